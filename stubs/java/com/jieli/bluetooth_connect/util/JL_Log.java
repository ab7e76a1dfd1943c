/* Stand-in for the Jieli bluetooth_connect SDK's JL_Log (com.jieli.bluetooth_connect.util), which can't be had here: keeps the log switch and the output the app sets (this stand-in logs nothing). */
package com.jieli.bluetooth_connect.util;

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
}
