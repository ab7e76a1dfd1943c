/* Stand-in for RxUtil2's RxJavaUtils (com.xuexiang.rxutil2), which can't be had here: runs a consumer on the main thread after a delay, on RxJava 2. */
package com.xuexiang.rxutil2.rxjava;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class RxJavaUtils {
    private RxJavaUtils() {
    }

    /** Calls consumer with 0 on the main thread after the given number of seconds. */
    public static Disposable delay(long seconds, Consumer<Long> consumer) {
        return Observable.timer(seconds, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.e("RxJavaUtils", "delay", throwable);
                    }
                });
    }
}
