/* Stand-in for Realtek's DFU SDK DfuUtils (com.realsil.sdk.dfu.utils), which can't be had here: maps the speed-control setting to a throughput limit, and an IC type to its buffer-check level. */
package com.realsil.sdk.dfu.utils;

public class DfuUtils {
    /** Level 0 = no limit (0); levels 1.. limit to 10 KB/s per level. */
    public static int getControlSpeed(int level) {
        return level <= 0 ? 0 : level * 10;
    }

    /** Buffer checks (level 1) only for the older IC types below 5; 0 (off) for the rest. */
    public static int getRecommendBuffercheckLevel(int icType) {
        return icType > 0 && icType < 5 ? 1 : 0;
    }
}
