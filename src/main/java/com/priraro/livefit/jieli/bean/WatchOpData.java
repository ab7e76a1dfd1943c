/*
 * Immutable snapshot of one watch operation, built whole by the caller and read through getters;
 * the constants name the op and state values, but the constructor stores any int as given.
 */
package com.priraro.livefit.jieli.bean;

/**
 * 手表操作状态: op (255 = restore the watch system), state (1 start, 2 working, 3 end) and, at the end, the result (0 = success).
 */
public class WatchOpData {
    public static final int OP_RESTORE_SYS = 255;
    public static final int STATE_START = 1;
    public static final int STATE_WORKING = 2;
    public static final int STATE_END = 3;

    private final int op;
    private final int state;
    /**
     * Stored as passed; no range is enforced here, so callers must agree on its scale.
     */
    private final float progress;
    private final int result;

    public WatchOpData(int op, int state, float progress, int result) {
        this.op = op;
        this.state = state;
        this.progress = progress;
        this.result = result;
    }

    public int getOp() {
        return op;
    }

    public int getState() {
        return state;
    }

    public float getProgress() {
        return progress;
    }

    public int getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "WatchOpData{op=" + op + ", state=" + state + ", progress=" + progress + ", result=" + result + '}';
    }
}
