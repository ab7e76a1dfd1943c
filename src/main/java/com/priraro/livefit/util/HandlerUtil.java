/*
 * An OkHttp interceptor that reads the stored token on every request. When a token is present it
 * is set as the Authorization header before the request is passed on.
 */
package com.priraro.livefit.util;

import androidx.annotation.NonNull;

import com.priraro.livefit.AppApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the signed-in user's token (SP "authori-zation") to every request as the Authorization header.
 */
public class HandlerUtil implements Interceptor {

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        String token = SPUtils.getString(AppApplication.getInstance().getApplicationContext(), "authori-zation");
        Request request = chain.request();
        if (token != null && !token.isEmpty()) {
            // header() replaces any Authorization value already set; with no token the request
            // goes out unchanged.
            request = request.newBuilder().header("Authorization", token).build();
        }
        return chain.proceed(request);
    }
}
