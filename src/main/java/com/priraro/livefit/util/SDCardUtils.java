/*
 * Returns absolute paths of app folders, preferring external storage and falling back to internal
 * storage when the external location is null, and creates each folder before returning it.
 */
package com.priraro.livefit.util;

import android.content.Context;

import java.io.File;

/**
 * The app's folders on external storage, falling back to internal storage; created when missing.
 */
public class SDCardUtils {

    public static String getSDCradFilesDir(Context context, String type) {
        File dir = context.getExternalFilesDir(type);
        if (dir == null) {
            dir = new File(context.getFilesDir(), type == null ? "" : type);
        }
        // Creates missing parents too; its boolean result is not checked, so the path is returned
        // either way.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getSDCradCacheDir(Context context, String name) {
        File cache = context.getExternalCacheDir();
        if (cache == null) {
            cache = context.getCacheDir();
        }
        File dir = new File(cache, name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
