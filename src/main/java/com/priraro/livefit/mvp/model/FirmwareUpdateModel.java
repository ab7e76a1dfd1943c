/*
 * Model for the firmware update screen, scoped to its activity; it exposes no data methods.
 */
package com.priraro.livefit.mvp.model;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.priraro.livefit.mvp.contract.FirmwareUpdateContract;
import com.priraro.themvp.di.scope.ActivityScope;
import com.priraro.themvp.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class FirmwareUpdateModel extends BaseModel implements FirmwareUpdateContract.Model {

    @Inject
    public FirmwareUpdateModel() {
    }

    /**
     * Runs on ON_PAUSE for any lifecycle that observes this model; the body does nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {

    }
}
