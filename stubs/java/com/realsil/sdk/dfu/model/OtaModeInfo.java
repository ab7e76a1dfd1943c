/* Stand-in for Realtek's DFU SDK OtaModeInfo (com.realsil.sdk.dfu.model), which can't be had here: one OTA work mode a device supports. */
package com.realsil.sdk.dfu.model;

public class OtaModeInfo {
    private final int workmode;

    public OtaModeInfo(int workmode) {
        this.workmode = workmode;
    }

    public int getWorkmode() {
        return workmode;
    }
}
