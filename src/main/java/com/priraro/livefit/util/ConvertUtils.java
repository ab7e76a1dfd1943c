/*
 * Static conversions between screen units, between byte arrays and hex text, from text to UTF-16
 * hex, from little-endian byte groups to ints, and from bitmaps to RGB565 bytes. It also looks up
 * the watch screen size through UiUtil. No state is shared between the methods.
 */
package com.priraro.livefit.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Conversions between units, bytes, hex text and pixel formats. Multi-byte values from the watch
 * are little-endian: the first byte is the lowest.
 */
public class ConvertUtils {

    public static int dp2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds half up for positive values: 10 dp at density 2.75
        // is 27.5, giving 28 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        // scaledDensity follows the user's font size setting, unlike density.
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static String bytes2HexString(byte[] bytes) {
        if (bytes == null) return "";
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xFF stops negative bytes from printing sign-extended, so (byte) 0xAB
            // gives "AB".
            sb.append(String.format(Locale.ROOT, "%02X", b & 0xFF));
        }
        return sb.toString();
    }

    public static byte[] hexString2Bytes(String hex) {
        // An odd-length string loses its last digit, and a non-hex pair throws
        // NumberFormatException.
        int len = hex.length() / 2;
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /**
     * Each UTF-16 unit as four hex digits, high byte first: "中A" gives "4E2D0041".
     */
    public static String string2Unicode(String string) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < string.length(); i++) {
            sb.append(String.format(Locale.ROOT, "%04X", (int) string.charAt(i)));
        }
        return sb.toString();
    }

    public static int low2BytesToInt(byte b1, byte b2) {
        // Example: bytes 0x34 then 0x12 give 0x1234, which is 4660.
        return (b1 & 0xFF) | (b2 & 0xFF) << 8;
    }

    public static int low3BytesToInt(byte b1, byte b2, byte b3) {
        return (b1 & 0xFF) | (b2 & 0xFF) << 8 | (b3 & 0xFF) << 16;
    }

    public static int low4BytesToInt(byte b1, byte b2, byte b3, byte b4) {
        // The fourth byte lands in the sign bit, so a value of 0x80 or more there gives a negative
        // int.
        return (b1 & 0xFF) | (b2 & 0xFF) << 8 | (b3 & 0xFF) << 16 | (b4 & 0xFF) << 24;
    }

    /**
     * The connected watch's screen size, keys "width" and "height".
     */
    public static Map<String, Integer> getWidthAndHeight() {
        UiUtil ui = UiUtil.getUi();
        Map<String, Integer> map = new HashMap<>();
        map.put("width", ui.getWidth());
        map.put("height", ui.getHeight());
        return map;
    }

    /**
     * The bitmap's pixels as RGB565, two bytes each, high byte first.
     */
    public static byte[] bitmap2RGB565(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] bytes = new byte[pixels.length * 2];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // Keeps the top 5 bits of red, 6 of green and 5 of blue and drops alpha: opaque pure
            // red 0xFFFF0000 becomes 0xF800.
            int rgb565 = ((p >> 8) & 0xF800) | ((p >> 5) & 0x07E0) | ((p >> 3) & 0x001F);
            // With the high byte first, 0xF800 is stored as F8 then 00.
            bytes[2 * i] = (byte) (rgb565 >> 8);
            bytes[2 * i + 1] = (byte) rgb565;
        }
        return bytes;
    }
}
