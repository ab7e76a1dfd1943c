/* Stand-in for PictureSelector's ImageEngine (com.luck.picture.lib), which can't be had here: loads a picture file into a grid cell. */
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadGridImage(Context context, String path, ImageView imageView);
}
