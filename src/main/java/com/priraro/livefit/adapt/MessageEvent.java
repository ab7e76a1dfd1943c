package com.priraro.livefit.adapt;

/**
 * EventBus message: a text, a code and a type. typeEnum3..9 == 3..9. typeEnum1 is the
 * classic-Bluetooth type 2: MainPresenter posts the device-info byte under it, BleService posts the
 * bond under 2, and DeviceFragment reads both as type 0x02.
 */
public class MessageEvent {
    public static final int typeEnum1 = 2;
    public static final int typeEnum3 = 3;
    public static final int typeEnum4 = 4;
    public static final int typeEnum5 = 5;
    public static final int typeEnum6 = 6;
    public static final int typeEnum7 = 7;
    public static final int typeEnum8 = 8;
    public static final int typeEnum9 = 9;

    private final String message;
    private final int code;
    private final int type;

    public MessageEvent(String message, int code, int type) {
        this.message = message;
        this.code = code;
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public int getType() {
        return type;
    }
}
