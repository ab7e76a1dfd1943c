package com.priraro.livefit.util;

import android.content.Context;
import android.os.Vibrator;

public class VibrationUtils {

    private static Vibrator vibrator;

    /**
     * pattern as Android takes it (delay, on, off, ...); isRepeat repeats it from the start.
     */
    public static void Vibrate(Context context, long[] pattern, boolean isRepeat) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(pattern, isRepeat ? 0 : -1);
        }
    }

    public static void StopVibrate() {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }
}
