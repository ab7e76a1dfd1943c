/* Stand-in for PictureSelector's OnResultCallbackListener (com.luck.picture.lib), which can't be had here: told what was picked, or that picking was cancelled. */
package com.luck.picture.lib.listener;

import java.util.List;

public interface OnResultCallbackListener<T> {
    void onResult(List<T> result);

    void onCancel();
}
