package com.priraro.themvp.util;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.priraro.themvp.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;

import io.reactivex.Observable;

/**
 * Binds an Rx stream to the lifecycle of a view: the stream ends when the view (activity or
 * fragment) is destroyed, so no result is delivered to a dead view.
 */
public class RxLifecycleUtils {

    private RxLifecycleUtils() {
    }

    /**
     * The view must be a LifecycleOwner (every BaseMvpActivity and BaseMvpFragment is one). Must
     * be called and subscribed on the main thread.
     */
    public static <T> LifecycleTransformer<T> bindToLifecycle(IView view) {
        if (!(view instanceof LifecycleOwner)) {
            throw new IllegalArgumentException("view isn't a LifecycleOwner");
        }
        return RxLifecycle.bind(destroyEvent(((LifecycleOwner) view).getLifecycle()));
    }

    /**
     * Emits once, when the lifecycle reaches ON_DESTROY.
     */
    private static Observable<Lifecycle.Event> destroyEvent(Lifecycle lifecycle) {
        return Observable.create(emitter -> {
            LifecycleEventObserver observer = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    emitter.onNext(event);
                }
            };
            lifecycle.addObserver(observer);
            emitter.setCancellable(() -> {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    lifecycle.removeObserver(observer);
                } else {
                    new Handler(Looper.getMainLooper()).post(() -> lifecycle.removeObserver(observer));
                }
            });
        });
    }
}
