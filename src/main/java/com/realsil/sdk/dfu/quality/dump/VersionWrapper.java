/*
 * Formats the version byte arrays of a dump's device info for display. Four fields always print as
 * dotted unsigned bytes. The two config-tool fields print as ASCII text when every byte before the
 * trailing zeros is printable, and otherwise fall back to the dotted form. Null or empty input
 * gives "NA".
 */
package com.realsil.sdk.dfu.quality.dump;

/**
 * Turns the raw version fields of a DumpDeviceInfo into text: bytes as dotted numbers, or as
 * text when the field holds printable characters.
 */
public final class VersionWrapper {
    private VersionWrapper() {
    }

    public static String formatAppVersion(byte[] data) {
        return dotted(data);
    }

    public static String formatPatchVersion(byte[] data) {
        return dotted(data);
    }

    public static String formatMcuConfigToolVersion(byte[] data) {
        return textOrDotted(data);
    }

    public static String formatDspConfigToolVersion(byte[] data) {
        return textOrDotted(data);
    }

    public static String formatDspAppVersion(byte[] data) {
        return dotted(data);
    }

    public static String formatDspSystemVersion(byte[] data) {
        return dotted(data);
    }

    static String dotted(byte[] data) {
        if (data == null || data.length == 0) {
            return "NA";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append('.');
            }
            // Masking reads each byte unsigned, so {1, 2, (byte) 0xC8} prints "1.2.200" rather
            // than a negative number.
            sb.append(data[i] & 0xFF);
        }
        return sb.toString();
    }

    static String textOrDotted(byte[] data) {
        if (data == null || data.length == 0) {
            return "NA";
        }
        int end = data.length;
        // Trailing zero bytes count as padding, so {'v', '1', 0, 0} ends with end = 2 and yields
        // "v1". An all-zero array falls back to dotted, e.g. "0.0".
        while (end > 0 && data[end - 1] == 0) {
            end--;
        }
        if (end == 0) {
            return dotted(data);
        }
        for (int i = 0; i < end; i++) {
            // Bytes are signed, so any value from 0x80 up is negative and fails the first test,
            // which also sends it to the dotted form.
            if (data[i] < 0x20 || data[i] > 0x7E) {
                return dotted(data);
            }
        }
        return new String(data, 0, end, java.nio.charset.StandardCharsets.US_ASCII).trim();
    }
}
