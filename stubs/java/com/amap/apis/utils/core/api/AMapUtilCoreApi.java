/* Stand-in for AMap's AMapUtilCoreApi (com.amap.apis.utils.core), which can't be had here: the stand-in collects nothing, so the switch is only kept. */
package com.amap.apis.utils.core.api;

public final class AMapUtilCoreApi {
    private static boolean collectInfoEnable = true;

    private AMapUtilCoreApi() {
    }

    public static void setCollectInfoEnable(boolean enable) {
        collectInfoEnable = enable;
    }
}
