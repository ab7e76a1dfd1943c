/*
 * Lazily builds one Retrofit ApiService and shares it, using OkHttp with the HandlerUtil
 * interceptor, a Gson converter and the RxJava 2 call adapter.
 */
package com.priraro.livefit.network;

import com.priraro.livefit.util.HandlerUtil;
import com.priraro.livefit.util.HttpUtil;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit access to the app's server API (ApiService).
 */
public class Api {

    /**
     * Computed once at class load, so a later change to HttpUtil.server does not move requests; a
     * non-null server means plain http to that host.
     */
    public static final String BASE_URL = HttpUtil.server == null ? "https://prod.service.example/" : "http://" + HttpUtil.server + "/";

    private static ApiService service;

    /**
     * Synchronized so concurrent first calls build only one service.
     */
    public static synchronized ApiService getService() {
        if (service == null) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new HandlerUtil()).build();
            service = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }
}
