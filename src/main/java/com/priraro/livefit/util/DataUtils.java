package com.priraro.livefit.util;

import android.content.Context;

import java.math.BigDecimal;

public class DataUtils {

    /**
     * value cut (not rounded) to the given number of decimals: 3.107 with 2 gives 3.1.
     */
    public static float getFloatRoundFloor(int scale, float value) {
        return new BigDecimal(Float.toString(value)).setScale(scale, BigDecimal.ROUND_FLOOR).floatValue();
    }

    /**
     * The language code used for the city name and weather text.
     */
    public static String getLanguage2(Context context) {
        return SettingUtils.systemLanguage(context);
    }
}
