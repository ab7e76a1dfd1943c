/* Stand-in for PictureSelector (com.luck.picture.lib), which can't be had here: starts picking a picture from a gallery list or the camera app. */
package com.luck.picture.lib;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public final class PictureSelector {
    final Activity activity;
    final FragmentManager fragmentManager;

    private PictureSelector(Activity activity, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, activity instanceof FragmentActivity
                ? ((FragmentActivity) activity).getSupportFragmentManager() : null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.requireActivity(), fragment.getChildFragmentManager());
    }

    /** A list of the pictures on the device to pick from. */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, false);
    }

    /** The phone's camera app takes the picture. */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, true);
    }
}
