package com.priraro.themvp.mvp;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Base of the models. A model observes the lifecycle of its presenter's view (the presenter adds
 * it), so subclasses may use @OnLifecycleEvent.
 */
public class BaseModel implements IModel, LifecycleObserver {

    public BaseModel() {
    }

    @Override
    public void onDestroy() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
    }
}
