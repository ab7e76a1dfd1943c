/* Stand-in for Realtek's DFU SDK ImageValidateManager (com.realsil.sdk.dfu.image), which can't be had here: checks a loaded image against the connected target (0 = fine). */
package com.realsil.sdk.dfu.image;

import com.realsil.sdk.dfu.model.BinInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;

public class ImageValidateManager {
    public static final int ERROR_NO_IMAGE = 1;
    public static final int ERROR_IC_TYPE_MISMATCH = 2;

    public static int check(OtaDeviceInfo deviceInfo, BinInfo binInfo) {
        if (binInfo == null || binInfo.status != BinFactory.STATUS_OK || binInfo.supportBinInputStreams.isEmpty()) {
            return ERROR_NO_IMAGE;
        }
        if (deviceInfo != null && binInfo.icType != 0 && deviceInfo.icType != 0 && binInfo.icType != deviceInfo.icType) {
            return ERROR_IC_TYPE_MISMATCH;
        }
        return 0;
    }
}
