/* Stand-in for AMap's BitmapDescriptor (com.amap.api.maps.model), which can't be had here: a marker's picture, as a drawable resource. */
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
