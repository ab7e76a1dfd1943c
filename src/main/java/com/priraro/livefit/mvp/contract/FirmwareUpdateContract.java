/*
 * Exposes the concrete FirmwareUpdateActivity from the view, which ties the presenter to that
 * class, and lets the presenter push a FirmwareInfo back to it; the model is empty.
 */
package com.priraro.livefit.mvp.contract;

import com.priraro.livefit.mvp.model.entity.FirmwareInfo;
import com.priraro.livefit.mvp.ui.device.FirmwareUpdateActivity;
import com.priraro.themvp.mvp.IModel;
import com.priraro.themvp.mvp.IView;

public interface FirmwareUpdateContract {

    interface View extends IView {
        FirmwareUpdateActivity getActivity();

        void updateFirmwareInfo(FirmwareInfo firmwareInfo);
    }

    interface Model extends IModel {

    }
}
