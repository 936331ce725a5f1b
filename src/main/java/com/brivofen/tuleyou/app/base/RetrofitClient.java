/*
 * Holds one lazily built OkHttp client and Retrofit instance for the app. They are set up with the
 * constant base URL, default device headers, persisted cookies, header, cache, request and logging
 * interceptors, 30-second timeouts, Gson conversion and RxJava2 call adapters. create turns a
 * service interface into a working implementation backed by that Retrofit.
 */
package com.brivofen.tuleyou.app.base;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.brivofen.tuleyou.app.constant.AppConstant;
import com.brivofen.tuleyou.data.source.http.RequestInterceptor;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.http.cookie.CookieJarImpl;
import me.goldze.mvvmhabit.http.cookie.store.PersistentCookieStore;
import me.goldze.mvvmhabit.http.interceptor.BaseInterceptor;
import me.goldze.mvvmhabit.http.interceptor.CacheInterceptor;
import me.goldze.mvvmhabit.http.interceptor.logging.Level;
import me.goldze.mvvmhabit.http.interceptor.logging.LoggingInterceptor;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.Utils;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    /**
     * In seconds; used for the connect, read and write timeouts and for how long idle pooled
     * connections are kept.
     */
    private static final int DEFAULT_TIMEOUT = 30;
    //缓存大小
    private static final int CACHE_TIMEOUT = 10 * 1024 * 1024;

    public static String getBaseUrl() {
        return AppConstant.HmCloudConstant.baseurl;
    }

    public static RetrofitClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private File httpCacheDirectory;
    /**
     * These are static but assigned in the constructor; because only SingletonHolder constructs
     * this class, they are set once.
     */
    private static OkHttpClient okHttpClient = null;
    private static Retrofit retrofit = null;
    /**
     * Read when the class is initialized, so the context has to be available by the first
     * getInstance call; the constructor uses it for the cache directory, the cookie store and the
     * cache interceptor.
     */
    private static final Context mContext = Utils.getContext();
    private Cache cache = null;

    private RetrofitClient() {
        this(getBaseUrl(), null);
    }

    private RetrofitClient(String url, Map<String, String> headers) {
        // A null or empty URL falls back to the constant base URL.
        if (TextUtils.isEmpty(url)) {
            url = getBaseUrl();
        }
        if (httpCacheDirectory == null)
            httpCacheDirectory = new File(mContext.getCacheDir(), "goldze_cache");

        try {
            if (cache == null)
                cache = new Cache(httpCacheDirectory, CACHE_TIMEOUT);
        } catch (Exception e) {
            KLog.e("Could not create http cache", e);
        }
        // The no-argument constructor always passes null, so every request gets these default
        // headers: device model, deviceType "1", and the app version.
        if (headers == null) {
            headers = new HashMap<>();
            headers.put("model", Build.MODEL);//手机设备型号
            headers.put("deviceType", "1");
            headers.put("version", App.versionName);
        }

        // Application interceptors run in the order added, so headers are attached before the
        // cache, request and logging interceptors see the request.
        okHttpClient = new OkHttpClient
                .Builder()
                .cookieJar(new CookieJarImpl(new PersistentCookieStore(mContext)))
                //添加头部信息的拦截器
                .addInterceptor(new BaseInterceptor(headers))
                //根据网络状况获取缓存的拦截器
                .addInterceptor(new CacheInterceptor(mContext))
                .addInterceptor(new RequestInterceptor())
                .addInterceptor(new LoggingInterceptor.Builder()//构建者模式
                        .loggable(true) //是否开启日志打印
                        .setLevel(Level.BASIC) //打印的等级
                        .log(android.util.Log.INFO) // 打印类型
                        .request("Request") // request的Tag
                        .response("Response")// Response的Tag
                        .addHeader("log-header", "I am the log request header.")
                        .build()
                )                        //添加打印日志拦截器
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(8, DEFAULT_TIMEOUT, TimeUnit.SECONDS))
                .build();

        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(url)
                .build();

        Log.e("RetrofitClient","RetrofitClient-url:"+url);
    }

    /**
     * Api网络接口管理者
     *
     * @param service 接口Class
     * @param <T>     接口
     * @return 实现了该接口的对象
     */
    public <T> T create(final Class<T> service) {
        // Reject a null interface with a clear message before it reaches Retrofit.
        if (service == null) {
            throw new RuntimeException("Api service is null!");
        }
        return retrofit.create(service);
    }


    /**
     * The JVM initializes this holder class only on the first getInstance call, which makes
     * construction lazy and thread-safe without locking.
     */
    private static class SingletonHolder {
        private static final RetrofitClient INSTANCE = new RetrofitClient();
    }

}
