/*
 * Adapts an RxJava Observer to the two-callback ObserverOnNextListener, forwarding items and
 * errors while ignoring subscription and completion.
 */
package com.priraro.livefit.network;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MyObserver<T> implements Observer<T> {
    private ObserverOnNextListener listener;

    /**
     * The listener may be null; then items and errors are dropped.
     */
    public MyObserver(ObserverOnNextListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        if (listener != null) {
            listener.onNext(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (listener != null) {
            listener.onError(e);
        }
    }

    @Override
    public void onComplete() {

    }
}
