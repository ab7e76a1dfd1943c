/* Stand-in for AMap's AMap (com.amap.api.maps), which can't be had here: the map of a MapView: camera, markers, lines and the own location. */
package com.amap.api.maps;

import android.animation.ValueAnimator;
import android.location.Location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the camera, markers, polylines and own location as plain fields that its MapView reads
 * when drawing, and every change only invalidates that view instead of rendering anything itself.
 */
public class AMap {
    public static final String CHINESE = "zh_cn";
    public static final String ENGLISH = "en";

    private final MapView mapView;
    private final UiSettings uiSettings;
    final List<Polyline> polylines = new ArrayList<>();
    final List<Marker> markers = new ArrayList<>();
    LatLng center;
    float zoom = 10f;
    Location myLocation;
    String language = CHINESE;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private LocationSource locationSource;
    private AMapLocationClient ownClient;
    private boolean myLocationEnabled;
    private ValueAnimator cameraAnimator;

    private final LocationSource.OnLocationChangedListener myLocationListener = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location == null) {
                return;
            }
            myLocation = location;
            // Every fix recentres the map unless the style type is LOCATION_TYPE_SHOW, which
            // recentres only while no centre is set yet; AMap's LOCATION_TYPE_LOCATE moves the
            // camera to the first fix only.
            if (center == null || myLocationStyle.getMyLocationType() != MyLocationStyle.LOCATION_TYPE_SHOW) {
                center = new LatLng(location.getLatitude(), location.getLongitude());
            }
            mapView.invalidate();
        }
    };

    AMap(MapView mapView) {
        this.mapView = mapView;
        this.uiSettings = new UiSettings(mapView);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setLocationSource(LocationSource source) {
        boolean wasEnabled = myLocationEnabled;
        setMyLocationEnabled(false);
        locationSource = source;
        setMyLocationEnabled(wasEnabled);
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        if (style != null) {
            myLocationStyle = style;
            mapView.invalidate();
        }
    }

    MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    /** Shows the own location: from the location source if one is set, else the map locates by itself. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (enabled) {
            if (locationSource != null) {
                locationSource.activate(myLocationListener);
            } else {
                try {
                    ownClient = new AMapLocationClient(mapView.getContext());
                    AMapLocationClientOption option = new AMapLocationClientOption();
                    option.setInterval(myLocationStyle.getInterval());
                    option.setNeedAddress(false);
                    ownClient.setLocationOption(option);
                    ownClient.setLocationListener(location -> {
                        if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                            myLocationListener.onLocationChanged(location);
                        }
                    });
                    ownClient.startLocation();
                } catch (Exception e) {
                    ownClient = null;
                }
            }
        } else {
            if (locationSource != null) {
                locationSource.deactivate();
            }
            if (ownClient != null) {
                ownClient.onDestroy();
                ownClient = null;
            }
        }
        mapView.invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        stopAnimation();
        if (update.zoom != null) {
            zoom = Math.max(3f, Math.min(20f, update.zoom));
        }
        if (update.target != null) {
            center = update.target;
        }
        mapView.invalidate();
    }

    /** Moves the camera there in 300 ms. */
    public void animateCamera(CameraUpdate update) {
        stopAnimation();
        final LatLng from = center;
        final float fromZoom = zoom;
        final LatLng to = update.target != null ? update.target : center;
        final float toZoom = update.zoom != null ? Math.max(3f, Math.min(20f, update.zoom)) : zoom;
        if (from == null || to == null) {
            moveCamera(update);
            return;
        }
        cameraAnimator = ValueAnimator.ofFloat(0f, 1f);
        cameraAnimator.setDuration(300);
        cameraAnimator.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            center = new LatLng(from.latitude + (to.latitude - from.latitude) * f,
                    from.longitude + (to.longitude - from.longitude) * f);
            zoom = fromZoom + (toZoom - fromZoom) * f;
            mapView.invalidate();
        });
        cameraAnimator.start();
    }

    /** Stops a camera move of animateCamera where it is. */
    public void stopAnimation() {
        if (cameraAnimator != null) {
            cameraAnimator.cancel();
            cameraAnimator = null;
        }
    }

    /** CHINESE or ENGLISH: the language of the map's own labels. */
    public void setMapLanguage(String language) {
        // Only MapView's scale bar reads this, to write its unit in Chinese or English; AMap's map
        // also relabels its tiles.
        this.language = language;
        mapView.invalidate();
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        mapView.invalidate();
        return polyline;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, mapView);
        markers.add(marker);
        mapView.invalidate();
        return marker;
    }
}
