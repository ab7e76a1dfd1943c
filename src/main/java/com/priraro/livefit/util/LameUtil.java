/*
 * Loads the native lamemp3 library when the class is first initialized.
 */
package com.priraro.livefit.util;

public class LameUtil {
    static {
        System.loadLibrary("lamemp3");
    }

}
