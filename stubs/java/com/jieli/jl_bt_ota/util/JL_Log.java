/* Stand-in for the Jieli OTA SDK's JL_Log (com.jieli.jl_bt_ota.util), which can't be had here: logs through android.util.Log and hands each line to the set output. */
package com.jieli.jl_bt_ota.util;

import android.util.Log;

public class JL_Log {
    public interface ILogOutput {
        void output(String log);
    }

    private static boolean sLog = true;
    private static ILogOutput sOutput;

    public static void setLog(boolean log) {
        sLog = log;
    }

    public static void setLogOutput(ILogOutput output) {
        sOutput = output;
    }

    private static void out(int level, String tag, String msg) {
        if (!sLog) return;
        Log.println(level, tag, String.valueOf(msg));
        if (sOutput != null) sOutput.output(tag + ": " + msg);
    }

    public static void d(String tag, String msg) { out(Log.DEBUG, tag, msg); }
}
