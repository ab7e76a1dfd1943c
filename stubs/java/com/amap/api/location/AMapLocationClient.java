/* Stand-in for AMap's AMapLocationClient (com.amap.api.location), which can't be had here: takes its fixes from Android's LocationManager and their addresses from Android's Geocoder. */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Locates with Android's LocationManager in place of AMap's own location service. startLocation
 * checks permission and enabled providers, may hand on the freshest cached fix, then registers for
 * updates on the main looper. handle drops fixes that come too soon after the last one, or that
 * come from the network shortly after a GPS fix. When an address is wanted, it is looked up
 * through Android's Geocoder on one background thread, and the result is then posted to the
 * listener on the main thread.
 */
public class AMapLocationClient {
    private final Context context;
    private final LocationManager locationManager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private ExecutorService addressLookup;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    private long lastDeliveredAt;
    private long lastGpsAt;

    private final LocationListener fixListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            handle(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) throws Exception {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    private boolean hasPermission() {
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private List<String> providers() {
        List<String> wanted = new ArrayList<>();
        if (option.locationMode != AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
            wanted.add(LocationManager.GPS_PROVIDER);
        }
        if (option.locationMode != AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
            wanted.add(LocationManager.NETWORK_PROVIDER);
        }
        List<String> enabled = new ArrayList<>();
        for (String provider : wanted) {
            if (locationManager != null && locationManager.getAllProviders().contains(provider)
                    && locationManager.isProviderEnabled(provider)) {
                enabled.add(provider);
            }
        }
        return enabled;
    }

    /** Starts locating; the listener gets each fix, or one AMapLocation whose error code says why none can come. */
    public void startLocation() {
        stopLocation();
        if (!hasPermission()) {
            fail(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "location permission not granted");
            return;
        }
        List<String> providers = providers();
        if (providers.isEmpty()) {
            fail(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES, "no location provider is enabled");
            return;
        }
        started = true;
        lastDeliveredAt = 0;
        try {
            if (option.locationCacheEnable) {
                Location best = null;
                for (String provider : providers) {
                    Location last = locationManager.getLastKnownLocation(provider);
                    if (last != null && (best == null || last.getTime() > best.getTime())) {
                        best = last;
                    }
                }
                if (best != null) {
                    handle(best);
                }
            }
            if (!started) {
                return;
            }
            for (String provider : providers) {
                locationManager.requestLocationUpdates(provider, option.interval, 0f, fixListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            stopLocation();
            fail(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, e.getMessage());
        }
    }

    public void stopLocation() {
        started = false;
        if (locationManager != null) {
            locationManager.removeUpdates(fixListener);
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
        if (addressLookup != null) {
            addressLookup.shutdownNow();
            addressLookup = null;
        }
    }

    private void fail(int code, String info) {
        AMapLocation failure = new AMapLocation(code, info);
        fillQuality(failure);
        main.post(() -> deliver(failure));
    }

    private void handle(Location fix) {
        if (!started) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        boolean gps = LocationManager.GPS_PROVIDER.equals(fix.getProvider());
        if (gps) {
            lastGpsAt = now;
        } else if (option.gpsFirst && lastGpsAt != 0 && now - lastGpsAt < option.interval * 2) {
            // A GPS fix came lately, so this network fix is left out.
            return;
        }
        if (lastDeliveredAt != 0 && now - lastDeliveredAt < option.interval / 2) {
            // GPS and network both report; one fix per interval is handed on.
            return;
        }
        lastDeliveredAt = now;
        if (option.onceLocation || option.onceLocationLatest) {
            stopLocation();
        }
        AMapLocation location = new AMapLocation(fix);
        fillQuality(location);
        if (!option.needAddress || !Geocoder.isPresent()) {
            deliver(location);
            return;
        }
        if (addressLookup == null) {
            addressLookup = Executors.newSingleThreadExecutor();
        }
        addressLookup.execute(() -> {
            long start = SystemClock.elapsedRealtime();
            lookUpAddress(location);
            location.qualityReport.netUseTime = SystemClock.elapsedRealtime() - start;
            main.post(() -> deliver(location));
        });
    }

    private void lookUpAddress(AMapLocation location) {
        Locale locale = option.geoLanguage == AMapLocationClientOption.GeoLanguage.ZH ? Locale.CHINA
                : option.geoLanguage == AMapLocationClientOption.GeoLanguage.EN ? Locale.ENGLISH : Locale.getDefault();
        try {
            List<Address> found = new Geocoder(context, locale).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (found == null || found.isEmpty()) {
                return;
            }
            Address address = found.get(0);
            location.country = orEmpty(address.getCountryName());
            location.province = orEmpty(address.getAdminArea());
            location.city = orEmpty(address.getLocality());
            location.district = orEmpty(address.getSubLocality());
            // adCode receives the postal code here, whereas AMap's adCode is its administrative
            // region code.
            location.adCode = orEmpty(address.getPostalCode());
            location.poiName = orEmpty(address.getFeatureName());
            StringBuilder lines = new StringBuilder();
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                lines.append(address.getAddressLine(i));
            }
            location.address = lines.toString();
        } catch (Exception e) {
            location.locationDetail = "address lookup failed: " + e.getMessage();
        }
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private void fillQuality(AMapLocation location) {
        AMapLocationQualityReport report = location.qualityReport;
        report.gpsSatellites = location.getSatellites();
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            report.wifiAble = option.wifiScan && wifi != null && wifi.isWifiEnabled();
        } catch (SecurityException ignored) {
            report.wifiAble = false;
        }
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity == null ? null : connectivity.getActiveNetworkInfo();
            report.networkType = info == null ? "" : info.getTypeName();
        } catch (SecurityException ignored) {
            report.networkType = "";
        }
    }

    private void deliver(AMapLocation location) {
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
