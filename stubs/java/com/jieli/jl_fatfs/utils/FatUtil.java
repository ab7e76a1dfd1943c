/* Stand-in for the Jieli FatFs SDK's FatUtil (com.jieli.jl_fatfs.utils), which can't be had here: flash paths and the result codes of this stand-in. */
package com.jieli.jl_fatfs.utils;

import java.io.File;

public class FatUtil {
    public static final int ERR_NONE = 0;
    public static final int ERR_NOT_READY = 1;
    public static final int ERR_NO_FILE = 2;
    public static final int ERR_SEND = 3;
    public static final int ERR_NO_SPACE = 20;

    /** The path a local file gets on the watch flash: "/" + its name in capitals. */
    public static String getFatFilePath(String localPath) {
        if (localPath == null) return null;
        return "/" + new File(localPath).getName().toUpperCase();
    }

    public static String getFatFsErrorCodeMsg(int code) {
        switch (code) {
            case ERR_NONE: return "ok";
            case ERR_NOT_READY: return "watch not connected or its system not ready";
            case ERR_NO_FILE: return "file missing or empty";
            case ERR_SEND: return "sending to the watch failed";
            case ERR_NO_SPACE: return "not enough space on the watch";
            default: return "error " + code;
        }
    }
}
