/* Stand-in for Realtek's core SDK logger ZLogger (com.realsil.sdk.core.logger), which can't be had here: writes to Android's log and to WriteLog. */
package com.realsil.sdk.core.logger;

import android.util.Log;

public final class ZLogger {
    private static final String TAG = "Realsil";

    private ZLogger() {
    }

    private static void log(int level, String msg) {
        String m = String.valueOf(msg);
        Log.println(level, TAG, m);
        WriteLog.getInstance().write(m);
    }

    public static void v(String msg) { log(Log.VERBOSE, msg); }

    public static void d(String msg) { log(Log.DEBUG, msg); }

    public static void i(String msg) { log(Log.INFO, msg); }

    public static void w(String msg) { log(Log.WARN, msg); }

    public static void e(String msg) { log(Log.ERROR, msg); }

    public static void v(boolean enabled, String msg) { if (enabled) v(msg); }

    public static void d(boolean enabled, String msg) { if (enabled) d(msg); }

    public static void i(boolean enabled, String msg) { if (enabled) i(msg); }

    public static void w(boolean enabled, String msg) { if (enabled) w(msg); }

    public static void e(boolean enabled, String msg) { if (enabled) e(msg); }
}
