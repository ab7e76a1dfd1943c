/*
 * Relays device events from EventBus to the device screen's view. Connection-state changes carry a
 * Boolean payload, while device-info and battery-level events only tell the view to refresh.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.mvp.contract.DeviceContract;
import com.priraro.livefit.mvp.model.entity.BaseEvent;
import com.priraro.themvp.mvp.BasePresenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class DevicePresenter extends BasePresenter<DeviceContract.Model, DeviceContract.View> {

    @Inject
    public DevicePresenter(DeviceContract.View rootView) {
        super(rootView);
    }

    /**
     * Uses EventBus's default POSTING mode, so it runs on whichever thread posted the event.
     */
    @Subscribe
    public void onEventMainThread(BaseEvent baseEvent) {
        switch (baseEvent.getEventType()) {
            case DEVICE_CONNECT_STATE_CHANGE:
                // A payload that is not a Boolean, including null, drops the event instead of
                // failing the cast.
                if (baseEvent.getObject() instanceof Boolean) {
                    mRootView.onConnectChange((boolean) baseEvent.getObject());
                }
                break;
            case UPDATE_DEVICE_INFO:
                mRootView.updateDeviceInfo();
                break;
            case UPDATE_BETTERY_LEVEL:
                mRootView.updateBatteryPrecent();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
