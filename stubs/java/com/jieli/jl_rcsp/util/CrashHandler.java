/* Stand-in for the Jieli RCSP SDK's CrashHandler (com.jieli.jl_rcsp.util), which can't be had here: only its log tag is used. */
package com.jieli.jl_rcsp.util;

public class CrashHandler {
    public static final String TAG = "CrashHandler";
}
