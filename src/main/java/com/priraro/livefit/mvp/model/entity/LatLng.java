package com.priraro.livefit.mvp.model.entity;

import java.io.Serializable;

/**
 * One GPS point of a sport track (SportEntry.pathLine), in degrees. Serializable so the entry can
 * be stored and passed in a Bundle.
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
