/* Stand-in for AMap's MyLocationStyle (com.amap.api.maps.model), which can't be had here: how the own location is located and shown. */
package com.amap.api.maps.model;

public class MyLocationStyle {
    /** The dot is shown and the map stays where it is (it is centred only when it had no place yet). */
    public static final int LOCATION_TYPE_SHOW = 0;
    /** The map follows the dot. */
    public static final int LOCATION_TYPE_FOLLOW = 2;

    private long interval = 2000;
    private int myLocationType = LOCATION_TYPE_FOLLOW;
    private boolean showMyLocation = true;

    /** Milliseconds between fixes when the map locates by itself. */
    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        showMyLocation = show;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public int getMyLocationType() {
        return myLocationType;
    }

    public boolean isMyLocationShowing() {
        return showMyLocation;
    }
}
