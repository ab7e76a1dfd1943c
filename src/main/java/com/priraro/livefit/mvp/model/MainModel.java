/*
 * Activity-scoped model for the main screen that holds no data and offers no query methods.
 */
package com.priraro.livefit.mvp.model;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.priraro.livefit.mvp.contract.MainContract;
import com.priraro.themvp.di.scope.ActivityScope;
import com.priraro.themvp.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class MainModel extends BaseModel implements MainContract.Model {

    @Inject
    public MainModel() {
    }

    /**
     * Empty ON_PAUSE observer method; pausing the lifecycle triggers no work here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {

    }
}
