/* Stand-in for AMap's AMapLocationListener (com.amap.api.location), which can't be had here: told each location fix or failure. */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
