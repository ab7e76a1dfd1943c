package com.priraro.livefit.util;

/**
 * What ScanDeviceActivity.parseData reads from a watch's advertising data.
 */
public class ParsedAd {

    public short manufacturer;
    public int type;
    public String com;

    public int getManufacturer() {
        return manufacturer;
    }
}
