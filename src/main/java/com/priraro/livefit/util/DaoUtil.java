package com.priraro.livefit.util;

import android.content.Context;

public class DaoUtil {

    /**
     * Saves the watch's screen brightness grade.
     */
    public static void updateLight(Context context, int grade) {
        SPUtils.putInt(context, "SCREEN_LIGHT_GRADE", grade);
    }
}
