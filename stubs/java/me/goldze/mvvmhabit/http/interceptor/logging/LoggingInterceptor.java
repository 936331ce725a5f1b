// Stand-in for MVVMHabit (me.goldze.mvvmhabit) LoggingInterceptor: logs method, url and status
// (Level BASIC) and adds the builder's headers.
package me.goldze.mvvmhabit.http.interceptor.logging;

import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {
    private final Builder builder;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder rb = chain.request().newBuilder();
        for (Map.Entry<String, String> e : builder.headers.entrySet()) rb.addHeader(e.getKey(), e.getValue());
        Request request = rb.build();
        boolean log = builder.isDebug && builder.level != Level.NONE;
        // This stub logs just one line each way (method and URL, then status code and URL); the
        // library's interceptor prints fuller output, such as headers and bodies.
        if (log) Log.println(builder.type, builder.requestTag, request.method() + " " + request.url());
        Response response = chain.proceed(request);
        if (log) Log.println(builder.type, builder.responseTag, response.code() + " " + request.url());
        return response;
    }

    public static class Builder {
        private boolean isDebug;
        private Level level = Level.BASIC;
        private int type = Log.DEBUG;
        private String requestTag = "Request";
        private String responseTag = "Response";
        private final Map<String, String> headers = new HashMap<>();

        public Builder loggable(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        public Builder log(int type) {
            this.type = type;
            return this;
        }

        public Builder request(String tag) {
            this.requestTag = tag;
            return this;
        }

        public Builder response(String tag) {
            this.responseTag = tag;
            return this;
        }

        public Builder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
