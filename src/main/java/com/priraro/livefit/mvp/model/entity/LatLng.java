package com.priraro.livefit.mvp.model.entity;

import java.io.Serializable;

/**
 * 经纬度（运动轨迹的一个点），可序列化，随SportEntry一起保存
 */
public class LatLng implements Serializable {
    private static final long serialVersionUID = 1L;

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
