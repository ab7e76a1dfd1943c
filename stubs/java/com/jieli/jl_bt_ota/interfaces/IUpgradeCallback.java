/* Stand-in for the Jieli OTA SDK's IUpgradeCallback (com.jieli.jl_bt_ota.interfaces), which can't be had here: OTA progress. */
package com.jieli.jl_bt_ota.interfaces;

import com.jieli.jl_bt_ota.model.base.BaseError;

public interface IUpgradeCallback {
    void onStartOTA();

    void onNeedReconnect(String address, boolean isNewReconnectWay);

    /** type 0: checking the file, 1: upgrading; progress 0..100. */
    void onProgress(int type, float progress);

    void onStopOTA();

    void onCancelOTA();

    void onError(BaseError error);
}
