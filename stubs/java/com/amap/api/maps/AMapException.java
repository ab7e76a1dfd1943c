/* Stand-in for AMap's AMapException (com.amap.api.maps), which can't be had here: a failure of the map SDK. */
package com.amap.api.maps;

public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}
