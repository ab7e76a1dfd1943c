package com.priraro.livefit.mvp.model.entity;

/**
 * Latest app release on the server: version code, APK download URL and the update notes.
 */
public class AppInfo {
    private int version;
    private String url;
    private String upContent;

    public int getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getUpContent() {
        return upContent;
    }

    @Override
    public String toString() {
        return "AppInfo{version=" + version + ", url='" + url + "', upContent='" + upContent + "'}";
    }
}
