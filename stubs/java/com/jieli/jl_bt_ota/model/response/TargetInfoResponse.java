/* Stand-in for the Jieli OTA SDK's TargetInfoResponse (com.jieli.jl_bt_ota.model.response), which can't be had here: the firmware version the watch reports. */
package com.jieli.jl_bt_ota.model.response;

public class TargetInfoResponse {
    private final int versionCode;
    private final String versionName;

    public TargetInfoResponse(int versionCode, String versionName) {
        this.versionCode = versionCode;
        this.versionName = versionName;
    }

    @Override
    public String toString() {
        return "TargetInfoResponse{versionCode=" + versionCode + ", versionName='" + versionName + "'}";
    }
}
