/* Stand-in for MPAndroidChart's Utils (com.github.mikephil.charting.utils), which can't be had here: SDK level, dp and number formatting. */
package com.github.mikephil.charting.utils;

import android.os.Build;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class Utils {
    private Utils() {
    }

    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }

    /** The number rounded to the given digits, with thousands separators if asked. */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        BigDecimal bd = new BigDecimal(Float.toString(number)).setScale(Math.max(0, digitCount), RoundingMode.HALF_UP);
        if (!separateThousands) {
            return bd.toPlainString();
        }
        java.text.DecimalFormat f = new java.text.DecimalFormat(digitCount > 0 ? "#,##0." + "0".repeat(digitCount) : "#,##0");
        return f.format(bd);
    }
}
