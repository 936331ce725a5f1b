/*
 * Builds the data layer in three steps: a Retrofit implementation of AppApiService, an HTTP data
 * source wrapping it, and the repository on top.
 */
package com.brivofen.tuleyou.app.base;

import com.brivofen.tuleyou.data.AppRepository;
import com.brivofen.tuleyou.data.source.http.HttpDataSourceImpl;
import com.brivofen.tuleyou.data.source.http.service.AppApiService;

/**
 * 用于注入请求相关
 */
public class Injection {
    /**
     * Each call asks Retrofit for a new service object, but the data source and the repository
     * come from their own getInstance methods.
     */
    public static AppRepository provideAppRepository() {
        //网络API服务
        AppApiService apiService = RetrofitClient.getInstance().create(AppApiService.class);
        //网络数据源
        HttpDataSourceImpl netWorkDataSource = HttpDataSourceImpl.getInstance(apiService);
        return AppRepository.getInstance(netWorkDataSource);
    }
}
