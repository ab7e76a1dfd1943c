/*
 * Lets the presenter reach the hosting AppCompatActivity through the view; the model declares no
 * methods.
 */
package com.priraro.livefit.mvp.contract;

import androidx.appcompat.app.AppCompatActivity;

import com.priraro.themvp.mvp.IModel;
import com.priraro.themvp.mvp.IView;

/**
 * 説明: 契约类
 */
public interface MainContract {

    interface View extends IView {
        AppCompatActivity getActivity();
    }

    interface Model extends IModel {

    }
}
