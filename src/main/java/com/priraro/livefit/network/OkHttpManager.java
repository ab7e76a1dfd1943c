/*
 * Lazily builds one shared OkHttp client with 10-second connect and read timeouts and hands it out
 * through a static getter.
 */
package com.priraro.livefit.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpManager {
    private static OkHttpClient okHttpClient;

    /**
     * The constructor works only by side effect: it stores the new client in the static field, and
     * the created instance itself is discarded.
     */
    private OkHttpManager() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS) //连接超时
                .readTimeout(10, TimeUnit.SECONDS) //读取超时
                .build();
    }

    public static OkHttpClient getOkHttpClient() {
        synchronized (OkHttpManager.class) {
            if (okHttpClient == null) {
                synchronized (OkHttpManager.class) {
                    if (okHttpClient == null) {
                        new OkHttpManager();
                    }
                }
            }
            return okHttpClient;
        }
    }
}
