/*
 * A mutable value describing one step of a firmware upgrade. It is created with a state code and
 * filled in through chained setters. Any field that no setter touches keeps its Java default, so a
 * stopped state built with only a result has otaType 0, otaProgress 0.0 and a null message.
 */
package com.priraro.livefit.jieli.ui.upgrade;

/**
 * OTA状态: state (0 none, 1 idle/ready, 2 reconnecting, 3 started, 4 upgrading, 5 stopped). While upgrading, otaType is the library's
 * progress type (3 = updating resources, with index/total), otaProgress 0..100. When stopped, stopResult is 1 success, 2 failed, 3 cancelled.
 */
public class OtaState {
    /**
     * The state codes are plain ints, and the class stores any value it is given, including ones
     * outside 0 to 5, without checking it.
     */
    public static final int OTA_STATE_NONE = 0;
    public static final int OTA_STATE_IDLE = 1;
    public static final int OTA_STATE_RECONNECT = 2;
    public static final int OTA_STATE_START = 3;
    public static final int OTA_STATE_WORKING = 4;
    public static final int OTA_STATE_STOP = 5;

    /**
     * These are the codes for stopResult. Its default of 0 matches none of them, which marks a
     * state whose result was never set.
     */
    public static final int OTA_RESULT_SUCCESS = 1;
    public static final int OTA_RESULT_FAILED = 2;
    public static final int OTA_RESULT_CANCEL = 3;

    private int state;
    private int otaType;
    private int otaIndex;
    private int otaTotal;
    private float otaProgress;
    private int stopResult;
    private String message;

    public OtaState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    /**
     * Each setter returns this, so a state can be built in one expression, such as new
     * OtaState(OTA_STATE_WORKING).setOtaType(type).setOtaProgress(progress).
     */
    public OtaState setState(int state) {
        this.state = state;
        return this;
    }

    public int getOtaType() {
        return otaType;
    }

    public OtaState setOtaType(int otaType) {
        this.otaType = otaType;
        return this;
    }

    public int getOtaIndex() {
        return otaIndex;
    }

    public OtaState setOtaIndex(int otaIndex) {
        this.otaIndex = otaIndex;
        return this;
    }

    public int getOtaTotal() {
        return otaTotal;
    }

    public OtaState setOtaTotal(int otaTotal) {
        this.otaTotal = otaTotal;
        return this;
    }

    public float getOtaProgress() {
        return otaProgress;
    }

    public OtaState setOtaProgress(float otaProgress) {
        this.otaProgress = otaProgress;
        return this;
    }

    public int getStopResult() {
        return stopResult;
    }

    public OtaState setStopResult(int stopResult) {
        this.stopResult = stopResult;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public OtaState setMessage(String message) {
        this.message = message;
        return this;
    }

    @Override
    public String toString() {
        // A null message prints as 'null' inside the quotes.
        return "OtaState{state=" + state + ", otaType=" + otaType + ", otaIndex=" + otaIndex + ", otaTotal=" + otaTotal
                + ", otaProgress=" + otaProgress + ", stopResult=" + stopResult + ", message='" + message + "'}";
    }
}
