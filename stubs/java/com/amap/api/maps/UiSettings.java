/* Stand-in for AMap's UiSettings (com.amap.api.maps), which can't be had here: which controls the map view draws. */
package com.amap.api.maps;

public class UiSettings {
    private final MapView mapView;
    boolean myLocationButtonEnabled;
    boolean scaleControlsEnabled;
    boolean zoomControlsEnabled = true;
    int logoBottomMargin;

    UiSettings(MapView mapView) {
        this.mapView = mapView;
    }

    /** A button that centres the map on the own location. */
    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
        mapView.invalidate();
    }

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControlsEnabled = enabled;
        mapView.invalidate();
    }

    /** + and - buttons. */
    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        mapView.invalidate();
    }

    /** Gap in pixels under the map's name at the bottom left; a negative one moves it out of sight. */
    public void setLogoBottomMargin(int margin) {
        logoBottomMargin = margin;
        mapView.invalidate();
    }
}
