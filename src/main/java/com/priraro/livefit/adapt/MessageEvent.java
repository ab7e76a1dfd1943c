package com.priraro.livefit.adapt;

/**
 * EventBus message: a text, a code and a type; typeEnumN == N.
 */
public class MessageEvent {
    public static final int typeEnum1 = 1;
    public static final int typeEnum2 = 2;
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
