/* Stand-in for the Jieli SDK's FileUtil (com.jieli.component.utils), which can't be had here: deletes a file or a folder tree. */
package com.jieli.component.utils;

import java.io.File;

public class FileUtil {
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) return false;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteFile(child);
        }
        return file.delete();
    }
}
