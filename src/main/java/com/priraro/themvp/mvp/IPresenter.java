package com.priraro.themvp.mvp;

/**
 * The views release their presenter through onDestroy when they are destroyed.
 */
public interface IPresenter {

    /**
     * Frees what the presenter holds: event bus registration, model and view.
     */
    void onDestroy();
}
