/* Stand-in for AMap's CameraUpdate (com.amap.api.maps), which can't be had here: a new zoom or a new centre for the map. */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
    final Float zoom;
    final LatLng target;

    CameraUpdate(Float zoom, LatLng target) {
        this.zoom = zoom;
        this.target = target;
    }
}
