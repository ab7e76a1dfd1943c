/*
 * Only gives the presenter the view's AppCompatActivity; no model methods are declared.
 */
package com.priraro.livefit.mvp.contract;

import androidx.appcompat.app.AppCompatActivity;

import com.priraro.themvp.mvp.IModel;
import com.priraro.themvp.mvp.IView;

/**
 * 説明: 注册契约类
 */
public interface RegisterContract {
    interface View extends IView {
        AppCompatActivity getActivity();
    }

    interface Model extends IModel {

    }
}
