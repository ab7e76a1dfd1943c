/* Stand-in for AMap's BitmapDescriptorFactory (com.amap.api.maps.model), which can't be had here: makes marker pictures. */
package com.amap.api.maps.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    /** The drawable resource is loaded by the map view that draws the marker. */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
