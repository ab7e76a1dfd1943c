/*
 * Declares the Retrofit endpoints for the app, firmware and dial info checks. Each method maps its
 * arguments to URL query parameters on a path relative to the client's base URL and returns an
 * Observable that ApiHelper subscribes.
 */
package com.priraro.livefit.network;

import com.priraro.livefit.mvp.model.entity.AppInfo;
import com.priraro.livefit.mvp.model.entity.BaseResponse;
import com.priraro.livefit.mvp.model.entity.DialEntry;
import com.priraro.livefit.mvp.model.entity.FirmwareInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {
    //version检查
    @GET("api/app/getInfo")
    Observable<BaseResponse<AppInfo>> get_app_info(
            @Query("versionName") String versionName,
            @Query("platform") String platform,
            @Query("version") int version,
            @Query("appName") String appName);

    //firmware检查
    @GET("api/firmware/getInfo")
    Observable<BaseResponse<FirmwareInfo>> get_firmware_info(
            @Query("version") String version,
            @Query("productId") String productId);

    //dial检查
    @POST("api/dial/getInfo")
    Observable<BaseResponse<List<DialEntry>>> get_dial_info(
            @Query("productId") String productId,
            @Query("height") int height,
            @Query("width") int width);
}
