/* Stand-in for AMap's AMapLocation (com.amap.api.location), which can't be had here: an Android Location with an error code and the address found for it. */
package com.amap.api.location;

import android.location.Location;
import android.location.LocationManager;

/**
 * An Android Location carrying an error code, error text and address fields that the client fills
 * in; unlike AMap's class, the city code is always empty here, and the address fields hold only
 * what Android's Geocoder returned.
 */
public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    /** No location permission was granted. */
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    /** No location provider is switched on. */
    public static final int ERROR_CODE_FAILURE_NOENOUGHSATELLITES = 13;
    public static final int LOCATION_TYPE_GPS = 1;
    public static final int LOCATION_TYPE_NETWORK = 2;
    public static final int LOCATION_TYPE_OTHER = 3;

    int errorCode;
    String errorInfo = "success";
    String locationDetail = "";
    String country = "";
    String province = "";
    String city = "";
    String cityCode = "";
    String district = "";
    String adCode = "";
    String address = "";
    String poiName = "";
    final AMapLocationQualityReport qualityReport = new AMapLocationQualityReport();

    AMapLocation(Location fix) {
        super(fix);
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.locationDetail = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public int getLocationType() {
        if (LocationManager.GPS_PROVIDER.equals(getProvider())) {
            return LOCATION_TYPE_GPS;
        }
        return LocationManager.NETWORK_PROVIDER.equals(getProvider()) ? LOCATION_TYPE_NETWORK : LOCATION_TYPE_OTHER;
    }

    /** Satellites used for a GPS fix, as its provider reported them (0 when unknown). */
    public int getSatellites() {
        return getExtras() != null ? getExtras().getInt("satellites", 0) : 0;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAddress() {
        return address;
    }

    public String getPoiName() {
        return poiName;
    }

    public AMapLocationQualityReport getLocationQualityReport() {
        return qualityReport;
    }
}
