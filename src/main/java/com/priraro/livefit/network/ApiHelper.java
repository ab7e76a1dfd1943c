/*
 * Wraps each backend request in one shared RxJava pipeline: the call runs on the IO scheduler, is
 * retried after failures, delivers results on the Android main thread and is bound to the given
 * view's lifecycle. Each public request method builds its Observable from Api.getService() and
 * hands it, with the caller's observer, to ApiSubscribe, so threading and retry policy live in one
 * place.
 */
package com.priraro.livefit.network;

import com.priraro.livefit.mvp.model.entity.AppInfo;
import com.priraro.livefit.mvp.model.entity.BaseResponse;
import com.priraro.livefit.mvp.model.entity.DialEntry;
import com.priraro.livefit.mvp.model.entity.FirmwareInfo;
import com.priraro.themvp.mvp.IView;
import com.priraro.themvp.util.RxLifecycleUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class ApiHelper {
    /**
     * Operator order matters: subscribeOn moves the network call onto an IO thread, and because
     * observeOn comes after retryWhen, only final results and errors reach the observer, on the
     * main thread.
     */
    public static void ApiSubscribe(IView iView, Observable observable, Observer observer) {
        observable.subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                //处理RxJava订阅生命周期
                .compose(RxLifecycleUtils.bindToLifecycle(iView))
                .subscribe(observer);
    }

    public static void get_app_info(IView iView, Observer<BaseResponse<AppInfo>> observer,
                                    String versionName, String platform, int version, String appName) {
        Observable<BaseResponse<AppInfo>> ob = Api.getService().get_app_info(versionName, platform, version, appName);
        ApiSubscribe(iView, ob, observer);
    }

    public static void get_firmware_info(IView iView, Observer<BaseResponse<FirmwareInfo>> observer,
                                          String version, String productId) {
        Observable<BaseResponse<FirmwareInfo>> ob = Api.getService().get_firmware_info(version, productId);
        ApiSubscribe(iView, ob, observer);
    }

    public static void get_dial_info(IView iView, Observer<BaseResponse<List<DialEntry>>> observer, String productId,
                                     int height, int width) {
        Observable<BaseResponse<List<DialEntry>>> ob = Api.getService().get_dial_info(productId, height, width);
        ApiSubscribe(iView, ob, observer);
    }

}
