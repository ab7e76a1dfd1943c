package com.priraro.themvp.mvp;

/**
 * Every model is released together with its presenter.
 */
public interface IModel {

    /**
     * Called by {@link BasePresenter#onDestroy()}.
     */
    void onDestroy();
}
