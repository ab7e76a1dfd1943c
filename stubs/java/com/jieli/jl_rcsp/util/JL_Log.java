/* Stand-in for the Jieli RCSP SDK's JL_Log (com.jieli.jl_rcsp.util), which can't be had here: logs through android.util.Log and hands each line to the added outputs. */
package com.jieli.jl_rcsp.util;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class JL_Log {
    public interface ILogOutput {
        void output(String log);
    }

    private static String sTagPrefix = "";
    private static boolean sLog = true;
    private static final List<ILogOutput> sOutputs = new CopyOnWriteArrayList<>();

    public static void setTagPrefix(String prefix) {
        sTagPrefix = prefix == null ? "" : prefix;
    }

    /** isDebug switches the logging on; the file flag is kept for the callers and writes nothing here. */
    public static void configureLog(Context context, boolean isDebug, boolean isSaveFile) {
        sLog = isDebug;
    }

    public static void setLog(boolean log) {
        sLog = log;
    }

    public static void setLogOutput(ILogOutput output) {
        sOutputs.clear();
        if (output != null) sOutputs.add(output);
    }

    public static void addLogOutput(ILogOutput output) {
        if (output != null) sOutputs.add(output);
    }

    /** A line from another logger, passed on to the outputs. */
    public static void addLogOutput(String log) {
        for (ILogOutput out : sOutputs) out.output(log);
    }

    private static String tag(String tag) {
        return sTagPrefix.isEmpty() ? tag : sTagPrefix + "_" + tag;
    }

    private static void out(int level, String tag, String msg) {
        if (!sLog) return;
        Log.println(level, tag(tag), String.valueOf(msg));
        for (ILogOutput o : sOutputs) o.output(tag(tag) + ": " + msg);
    }

    public static void d(String tag, String msg) { out(Log.DEBUG, tag, msg); }
    public static void i(String tag, String msg) { out(Log.INFO, tag, msg); }
    public static void w(String tag, String msg) { out(Log.WARN, tag, msg); }
    public static void e(String tag, String msg) { out(Log.ERROR, tag, msg); }
}
