/*
 * Wraps one private SharedPreferences file, SP_NAME, behind typed static getters and setters keyed
 * by strings. Every call looks the file up again through sp(context), so any Context of the app
 * reaches the same store. Writes use apply(), which updates the in-memory values at once and
 * writes to disk in the background, so a get right after a put already sees the new value. Getters
 * without a default return an empty string, 0, 0L or false for missing keys.
 */
package com.priraro.livefit.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's settings in the "HealthSport" preferences file.
 */
public class SPUtils {

    /**
     * Renaming this points every read at a different, empty preferences file, so all saved
     * settings would seem lost.
     */
    public static final String SP_NAME = "HealthSport";

    /**
     * Keys for values kept in this file; renaming one leaves the value saved under the old key
     * unreachable.
     */
    public static final String DIAL_STYLE = "DIAL_STYLE";
    public static final String DIAL_TIME_POSITION = "DIAL_TIME_POSITION";
    public static final String DIAL_TIME_ABOVE_CONTENT = "DIAL_TIME_ABOVE_CONTENT";
    public static final String DIAL_TIME_BELOW_CONTENT = "DIAL_TIME_BELOW_CONTENT";
    public static final String IS_FIRST_WHITELIST_REMIND = "IS_FIRST_WHITELIST_REMIND";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int defValue) {
        // If the key holds a value of another type, SharedPreferences throws ClassCastException
        // instead of returning the default.
        return sp(context).getInt(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        return getLong(context, key, 0L);
    }

    public static long getLong(Context context, String key, long defValue) {
        return sp(context).getLong(key, defValue);
    }

    public static void putFloat(Context context, String key, float value) {
        sp(context).edit().putFloat(key, value).apply();
    }

    /**
     * Unlike the other types there is no overload with an implied default, so callers always pass
     * one.
     */
    public static float getFloat(Context context, String key, float defValue) {
        return sp(context).getFloat(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }
}
