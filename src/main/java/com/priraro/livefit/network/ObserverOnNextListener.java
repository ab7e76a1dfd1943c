/*
 * Callback pair that MyObserver forwards each emitted item and each error to.
 */
package com.priraro.livefit.network;

public interface ObserverOnNextListener<T> {
    void onNext(T t);

    void onError(Throwable e);
}
