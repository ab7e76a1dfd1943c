package com.realsil.sdk.dfu.quality.pressure;

import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.quality.TestResult;

/**
 * Events of a pressure (repeated OTA) test run, sent by PressureManager to its screen. Each has an
 * empty default, so a listener overrides only what it shows.
 */
public abstract class PressureManagerCallback {
    public void onPressureStateChanged(int state) {
    }

    public void onTestResultChanged(TestResult testResult) {
    }

    public void onOtaStateChanged(int state) {
    }

    public void onOtaProcessStateChanged(int processState) {
    }

    public void onOtaProgressChanged(DfuProgressInfo dfuProgressInfo) {
    }

    public void onAssistantStateChanged(int state) {
    }
}
