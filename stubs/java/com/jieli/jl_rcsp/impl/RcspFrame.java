/* Stand-in for the Jieli RCSP SDK's packet layer (com.jieli.jl_rcsp), which can't be had here: the plain frame this stand-in puts on the watch link.
 * Frame: 'J' 'L' kind op sn lenLo lenHi payload[len]. kind 0 = command (phone to watch), 1 = reply (watch to phone, payload[0] = status),
 * 2 = notification (watch to phone), 3 = auth. */
package com.jieli.jl_rcsp.impl;

import java.util.Arrays;

public final class RcspFrame {
    public static final int KIND_CMD = 0;
    public static final int KIND_REPLY = 1;
    public static final int KIND_NOTIFY = 2;
    public static final int KIND_AUTH = 3;

    public static final int OP_DEVICE_INFO = 0x01;
    public static final int OP_EXT_FLASH_INFO = 0x02;
    public static final int OP_RECORD_START = 0x10;
    public static final int OP_RECORD_STOP = 0x11;
    public static final int OP_RECORD_DATA = 0x12;
    public static final int OP_FILE_BEGIN = 0x20;
    public static final int OP_FILE_DATA = 0x21;
    public static final int OP_FILE_END = 0x22;
    public static final int OP_FILE_DELETE = 0x23;
    public static final int OP_FORMAT = 0x24;
    public static final int OP_RESTORE_SYSTEM = 0x25;
    public static final int OP_CUSTOM = 0xFF;

    public final int kind;
    public final int op;
    public final int sn;
    public final byte[] payload;

    public RcspFrame(int kind, int op, int sn, byte[] payload) {
        this.kind = kind;
        this.op = op;
        this.sn = sn;
        this.payload = payload == null ? new byte[0] : payload;
    }

    public byte[] toBytes() {
        byte[] out = new byte[7 + payload.length];
        out[0] = 'J';
        out[1] = 'L';
        out[2] = (byte) kind;
        out[3] = (byte) op;
        out[4] = (byte) sn;
        out[5] = (byte) (payload.length & 0xFF);
        out[6] = (byte) ((payload.length >> 8) & 0xFF);
        System.arraycopy(payload, 0, out, 7, payload.length);
        return out;
    }

    /** Null when the bytes are not one whole frame. */
    public static RcspFrame parse(byte[] data) {
        if (data == null || data.length < 7 || data[0] != 'J' || data[1] != 'L') return null;
        int len = (data[5] & 0xFF) | ((data[6] & 0xFF) << 8);
        if (data.length < 7 + len) return null;
        return new RcspFrame(data[2] & 0xFF, data[3] & 0xFF, data[4] & 0xFF, Arrays.copyOfRange(data, 7, 7 + len));
    }
}
