/* Stand-in for AMap's AMapLocationQualityReport (com.amap.api.location), which can't be had here: the conditions a fix was made under. */
package com.amap.api.location;

public class AMapLocationQualityReport {
    boolean wifiAble;
    int gpsSatellites;
    String networkType = "";
    long netUseTime;

    public boolean isWifiAble() {
        return wifiAble;
    }

    public int getGPSSatellites() {
        return gpsSatellites;
    }

    /** Name of the active network (e.g. WIFI, MOBILE), or empty without one. */
    public String getNetworkType() {
        return networkType;
    }

    /** Milliseconds spent looking up the address. */
    public long getNetUseTime() {
        return netUseTime;
    }
}
