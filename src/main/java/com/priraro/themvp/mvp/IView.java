package com.priraro.themvp.mvp;

/**
 * Every MVP view can show a short message to the user.
 */
public interface IView {

    void showMessage(String message);
}
