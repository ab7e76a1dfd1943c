package com.realsil.sdk.dfu.quality.hrp.base;

import com.realsil.sdk.dfu.model.DfuProgressInfo;

/**
 * Events of an HRP test run, sent by BaseHrpManager to its screen. Empty defaults.
 */
public abstract class HrpManagerCallback {
    public void onStateChanged(int state) {
    }

    public void onHrpConnectionStateChanged(int state) {
    }

    public void onOtaStateChanged(int state) {
    }

    public void onDfuProgressChanged(DfuProgressInfo progressInfo) {
    }

    public void onError(int errorCode) {
    }
}
