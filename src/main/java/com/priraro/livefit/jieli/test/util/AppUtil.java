package com.priraro.livefit.jieli.test.util;

import android.content.Context;

import java.io.File;

public class AppUtil {

    /**
     * The folder app-files/dirNames[0]/dirNames[1]/..., created if missing, e.g. createFilePath(ctx, "watch", "BR23").
     */
    public static String createFilePath(Context context, String... dirNames) {
        File base = context.getExternalFilesDir(null);
        if (null == base) base = context.getFilesDir();
        File dir = base;
        for (String name : dirNames) {
            dir = new File(dir, name);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }

    /**
     * The first file in dirPath whose name ends with suffix (case ignored), or null.
     */
    public static String obtainUpdateFilePath(String dirPath, String suffix) {
        File[] files = new File(dirPath).listFiles();
        if (null == files) return null;
        for (File file : files) {
            if (file.isFile() && file.getName().toLowerCase().endsWith(suffix.toLowerCase())) {
                return file.getPath();
            }
        }
        return null;
    }
}
