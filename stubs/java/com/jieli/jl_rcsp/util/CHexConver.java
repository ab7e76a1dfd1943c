/* Stand-in for the Jieli RCSP SDK's CHexConver (com.jieli.jl_rcsp.util), which can't be had here: hex text and little-endian numbers from bytes. */
package com.jieli.jl_rcsp.util;

public class CHexConver {
    /** "AA 01 FF" style text; an empty string for null. */
    public static String byte2HexStr(byte[] data) {
        if (data == null) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i > 0) sb.append(' ');
            sb.append(String.format("%02X", data[i] & 0xFF));
        }
        return sb.toString();
    }

    public static int bytesLittleToInt(byte[] data, int offset, int len) {
        int value = 0;
        for (int i = len - 1; i >= 0; i--) {
            value = (value << 8) | (data[offset + i] & 0xFF);
        }
        return value;
    }
}
