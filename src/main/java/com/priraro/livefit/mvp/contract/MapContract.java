/*
 * The view hands out its AppCompatActivity, redraws from a long time value, and is told when a
 * permission is granted; the model is empty.
 */
package com.priraro.livefit.mvp.contract;

import androidx.appcompat.app.AppCompatActivity;

import com.priraro.themvp.mvp.IModel;
import com.priraro.themvp.mvp.IView;

public interface MapContract {

    interface View extends IView {
        void updateUI(long time);
        AppCompatActivity getActivity();

        void onPermissionGranted();
    }

    interface Model extends IModel {
    }
}
