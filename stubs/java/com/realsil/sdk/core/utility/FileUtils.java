/* Stand-in for Realtek's core SDK FileUtils (com.realsil.sdk.core.utility), which can't be had here: folders under the external storage and asset copies. */
package com.realsil.sdk.core.utility;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {
    private FileUtils() {
    }

    /** The folder of this relative path under the external storage, made if missing. */
    public static String getSavePath(String relativePath) {
        File dir = new File(Environment.getExternalStorageDirectory(), relativePath);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static File getSaveFile(String relativePath, String fileName) {
        return new File(getSavePath(relativePath), fileName);
    }

    /** The extension after the last dot, without it; "" if none. */
    public static String getSuffix(String path) {
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf(File.separatorChar);
        return dot > slash ? path.substring(dot + 1) : "";
    }

    /** Copies an asset to a file; an existing file is kept unless overwrite. */
    public static boolean copyFromAssetsToSdcard(Context context, boolean overwrite, String assetPath, String destPath) {
        File dest = new File(destPath);
        if (dest.exists() && !overwrite) {
            return true;
        }
        if (dest.getParentFile() != null) {
            dest.getParentFile().mkdirs();
        }
        try (InputStream in = context.getAssets().open(assetPath); OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
