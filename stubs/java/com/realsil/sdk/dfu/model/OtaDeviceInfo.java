/* Stand-in for Realtek's DFU SDK OtaDeviceInfo (com.realsil.sdk.dfu.model), which can't be had here: what is known of the device to update. */
package com.realsil.sdk.dfu.model;

public class OtaDeviceInfo {
    private final int protocolType;
    public int icType;
    public int otaVersion;
    public int mode;
    public int updateBankIndicator;
    public int appUiParameterVersion;
    public String address;

    public OtaDeviceInfo(int protocolType) {
        this.protocolType = protocolType;
    }

    public int getProtocolType() {
        return protocolType;
    }

    /** Dual-bank devices tell the bank to update; 0 means single bank. */
    public boolean isBankEnabled() {
        return updateBankIndicator != 0;
    }

    public int getAppUiParameterVersion() {
        return appUiParameterVersion;
    }

    @Override
    public String toString() {
        return "OtaDeviceInfo{address=" + address + ", protocolType=" + protocolType + ", icType=" + icType
                + ", otaVersion=" + otaVersion + ", mode=" + mode + ", bank=" + updateBankIndicator + "}";
    }
}
