/* Stand-in for Realtek's BBPro SDK DeviceInfo (com.realsil.sdk.bbpro.model), which can't be had here: what the earbud told about itself. */
package com.realsil.sdk.bbpro.model;

public class DeviceInfo {
    public String leAddr;
    public String leName;
    public String legacyName;
}
