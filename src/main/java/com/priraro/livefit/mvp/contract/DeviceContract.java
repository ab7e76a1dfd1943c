/*
 * Lets the presenter pass connection changes to the view as a flag, while the info and battery
 * refresh calls carry no values; the model is empty.
 */
package com.priraro.livefit.mvp.contract;

import com.priraro.themvp.mvp.IModel;
import com.priraro.themvp.mvp.IView;

/**
 * 説明: 设备契约类
 */
public interface DeviceContract {

    interface View extends IView {
        void updateDeviceInfo();
        void updateBatteryPrecent();
        void onConnectChange(boolean isConnected);
    }

    interface Model extends IModel {

    }
}
