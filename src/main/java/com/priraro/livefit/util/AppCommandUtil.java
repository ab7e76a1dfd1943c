package com.priraro.livefit.util;

public class AppCommandUtil {

    /**
     * ECG display scale: samples per grid unit are divided by it.
     */
    public static float offsetBS = 1f;
}
