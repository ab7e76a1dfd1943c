/*
 * Parses and builds HRP transport frames, each a 6-byte header followed by a payload. builder
 * reads a received array into a packet, which the getters then expose. encode writes the same
 * header layout into a new array. Fed encode's output, builder reads back the same sequence
 * numbers, module id, flags byte and payload, with the sequence numbers as unsigned values.
 */
package com.realsil.sdk.hrp.core.transportlayer;

import com.realsil.sdk.core.utility.DataConverter;

import java.util.Locale;

/**
 * An HRP transport frame: txSeq, rxSeq, module id, flags (low 6 bits: type; bit 6: first; bit 7:
 * last), payload length (2 bytes, little-endian), payload.
 */
public class HrpTransportPacket {
    public static final int HEADER_LENGTH = 6;

    private int txSeq;
    private int rxSeq;
    private byte moduleId;
    private int flags;
    private byte[] payload;

    /** Returns null when bytes are shorter than the header or than the length it states. */
    public static HrpTransportPacket builder(byte[] bytes) {
        if (bytes == null || bytes.length < HEADER_LENGTH) {
            return null;
        }
        // The payload length is little-endian in bytes 4 and 5. For example, bytes 0x10 then 0x01
        // give 0x0110 = 272.
        int len = (bytes[4] & 0xFF) | ((bytes[5] & 0xFF) << 8);
        // Bytes beyond the stated payload are ignored; only an array too short for the header or
        // the payload is rejected.
        if (bytes.length < HEADER_LENGTH + len) {
            return null;
        }
        HrpTransportPacket packet = new HrpTransportPacket();
        // The sequence numbers and flags are masked to unsigned 0..255, while moduleId keeps its
        // signed byte value.
        packet.txSeq = bytes[0] & 0xFF;
        packet.rxSeq = bytes[1] & 0xFF;
        packet.moduleId = bytes[2];
        packet.flags = bytes[3] & 0xFF;
        packet.payload = new byte[len];
        System.arraycopy(bytes, HEADER_LENGTH, packet.payload, 0, len);
        return packet;
    }

    public static byte[] encode(byte txSeq, byte rxSeq, byte moduleId, byte type, boolean first, boolean last,
                                byte[] payload) {
        int len = payload == null ? 0 : payload.length;
        byte[] out = new byte[HEADER_LENGTH + len];
        out[0] = txSeq;
        out[1] = rxSeq;
        out[2] = moduleId;
        // Only the low 6 bits of type survive. For example, type 0x05 with first and last set
        // packs to 0x05 | 0x40 | 0x80 = 0xC5.
        out[3] = (byte) ((type & 0x3F) | (first ? 0x40 : 0) | (last ? 0x80 : 0));
        out[4] = (byte) (len & 0xFF);
        out[5] = (byte) ((len >> 8) & 0xFF);
        if (len > 0) {
            System.arraycopy(payload, 0, out, HEADER_LENGTH, len);
        }
        return out;
    }

    public byte getModuleId() {
        return moduleId;
    }

    public int getTxSeq() {
        return txSeq;
    }

    public int getRxSeq() {
        return rxSeq;
    }

    public byte[] getPayload() {
        return payload;
    }

    public HrpPayload getHrpPayload() {
        return HrpPayload.builder(payload);
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "txSeq=%d, rxSeq=%d, module=%d, flags=0x%02X, payload=%s", txSeq, rxSeq,
                moduleId, flags, DataConverter.bytes2Hex(payload));
    }
}
