package com.priraro.livefit.mvp.model.entity;

import java.io.Serializable;

/**
 * A watch face (or, in the ring-tone and music lists, a file): the file URL or path, its preview
 * image, its kind (type1) and the text shown for it (upContent).
 */
public class DialEntry implements Serializable {
    private String dialUrl;
    private String imageUrl;
    private int type1;
    private String upContent;

    public DialEntry() {
    }

    public String getDialUrl() {
        return dialUrl;
    }

    public void setDialUrl(String dialUrl) {
        this.dialUrl = dialUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getType1() {
        return type1;
    }

    public String getUpContent() {
        return upContent;
    }

    public void setUpContent(String upContent) {
        this.upContent = upContent;
    }

    @Override
    public String toString() {
        return "DialEntry{dialUrl='" + dialUrl + "', imageUrl='" + imageUrl + "', type1=" + type1
                + ", upContent='" + upContent + "'}";
    }
}
