/* Stand-in for Realtek's support UI library RtkSettings (com.realsil.sdk.support.settings), which can't be had here: the tool's general switches, read from the default shared preferences. */
package com.realsil.sdk.support.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class RtkSettings {
    public static final String KEY_NAME_NULLABLE = "switch_scanner_name_nullable";
    public static final String KEY_DEBUG_ENABLED = "switch_debug_enabled";

    private static RtkSettings instance;
    private final SharedPreferences preferences;

    private RtkSettings(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static void initialize(Context context) {
        if (instance == null) {
            instance = new RtkSettings(context);
        }
    }

    public static RtkSettings getInstance() {
        return instance;
    }

    public boolean isNameNullable() {
        return preferences.getBoolean(KEY_NAME_NULLABLE, true);
    }

    public boolean isDebugEnabled() {
        return preferences.getBoolean(KEY_DEBUG_ENABLED, false);
    }
}
