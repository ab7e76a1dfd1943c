/*
 * Gives the picture picker one shared ImageEngine instance. The picker calls loadGridImage to fill
 * each thumbnail from a local file path through Glide.
 */
package com.priraro.livefit.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

import java.io.File;

/**
 * Loads the picture picker's grid thumbnails with Glide.
 */
public class GlideEngine implements ImageEngine {
    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadGridImage(Context context, String path, ImageView imageView) {
        // The path is read as a local file, not a uri, and centerCrop fills the cell by cropping
        // instead of letterboxing.
        Glide.with(context).load(new File(path)).centerCrop().into(imageView);
    }
}
