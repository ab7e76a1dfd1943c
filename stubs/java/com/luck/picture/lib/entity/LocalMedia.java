/* Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib), which can't be had here: one picked picture with its cropped and compressed copies. */
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private final String cutPath;
    private final String compressPath;

    public LocalMedia(String path, String cutPath, String compressPath) {
        this.path = path;
        this.cutPath = cutPath;
        this.compressPath = compressPath;
    }

    public String getPath() {
        return path;
    }

    /** The cropped copy, or null when cropping was off. */
    public String getCutPath() {
        return cutPath;
    }

    /** The compressed copy, or null when compression was off. */
    public String getCompressPath() {
        return compressPath;
    }
}
