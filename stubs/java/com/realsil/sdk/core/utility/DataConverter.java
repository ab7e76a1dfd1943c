/* Stand-in for Realtek's core SDK DataConverter (com.realsil.sdk.core.utility), which can't be had here: bytes to upper-case hex and back. */
package com.realsil.sdk.core.utility;

public final class DataConverter {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private DataConverter() {
    }

    public static String bytes2Hex(byte[] data) {
        if (data == null) {
            return null;
        }
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[2 * i] = HEX[(data[i] >> 4) & 0x0F];
            out[2 * i + 1] = HEX[data[i] & 0x0F];
        }
        return new String(out);
    }

    public static byte[] hex2Bytes(String hex) {
        if (hex == null) {
            return null;
        }
        String s = hex.replaceAll("[^0-9A-Fa-f]", "");
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }
}
