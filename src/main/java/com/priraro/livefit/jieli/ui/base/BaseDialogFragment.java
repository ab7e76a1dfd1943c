/*
 * Base for the app's dialogs with screen-size helpers; both read display metrics via
 * requireContext(), so they throw IllegalStateException when the fragment is not attached.
 */
package com.priraro.livefit.jieli.ui.base;

import android.util.DisplayMetrics;

import androidx.fragment.app.DialogFragment;

/**
 * 弹窗基类
 */
public class BaseDialogFragment extends DialogFragment {

    public int getScreenWidth() {
        DisplayMetrics metrics = requireContext().getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public int getScreenHeight() {
        DisplayMetrics metrics = requireContext().getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
