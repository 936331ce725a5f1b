// Stand-in for MVVMHabit (me.goldze.mvvmhabit) CacheInterceptor: passes requests through unchanged.
package me.goldze.mvvmhabit.http.interceptor;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class CacheInterceptor implements Interceptor {
    /**
     * The context is ignored, while the library uses it to check network state.
     */
    public CacheInterceptor(Context context) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
