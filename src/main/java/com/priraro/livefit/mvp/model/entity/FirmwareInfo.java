package com.priraro.livefit.mvp.model.entity;

/**
 * Latest firmware on the server for a product: version as a number (e.g. 1203 for 12.0.3) and the
 * download URL of the image.
 */
public class FirmwareInfo {
    private int version;
    private String url;

    public int getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "FirmwareInfo{version=" + version + ", url='" + url + "'}";
    }
}
