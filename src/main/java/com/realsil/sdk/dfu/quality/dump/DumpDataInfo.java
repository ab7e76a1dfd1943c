/*
 * Mutable record of one dump entry, made of a type byte, an address and its data bytes, with a
 * readable one-line form for logs.
 */
package com.realsil.sdk.dfu.quality.dump;

import androidx.annotation.NonNull;

import com.realsil.sdk.core.utility.DataConverter;

import java.util.Locale;

public class DumpDataInfo {
    public byte type;
    public int addr;
    public byte[] data;

    public DumpDataInfo(byte type, int addr, byte[] data) {
        this.type = type;
        this.addr = addr;
        this.data = data;
    }

    public int getAddr() {
        return addr;
    }

    public byte[] getData() {
        return data;
    }

    public byte getType() {
        return type;
    }

    public void setAddr(int addr) {
        this.addr = addr;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setType(byte type) {
        this.type = type;
    }

    @NonNull
    @Override
    public String toString() {
        // The type byte prints as two hex digits even when negative, so -1 gives FF. Example: type
        // 1 and addr 256 give "type=0x01,addr=0x00000100(256)", then a new line and the data as
        // hex.
        return String.format(Locale.US,
                "type=0x%02X,addr=0x%08X(%d)\ndata:%s",
                type,
                addr,
                addr,
                DataConverter.bytes2Hex(data));
    }
}
