/* Stand-in for the Jieli RCSP SDK's DeviceInfo (com.jieli.jl_rcsp.model.device), which can't be had here: the chip SDK type the watch reports. */
package com.jieli.jl_rcsp.model.device;

public class DeviceInfo {
    private final int sdkType;

    public DeviceInfo(int sdkType) {
        this.sdkType = sdkType;
    }

    public int getSdkType() {
        return sdkType;
    }
}
