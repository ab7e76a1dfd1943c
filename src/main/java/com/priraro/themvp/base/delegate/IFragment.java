/*
 * BaseMvpFragment calls these in order: getContentView builds the root view,
 * setupFragmentComponent injects from the AppComponent, then init runs.
 */
package com.priraro.themvp.base.delegate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priraro.themvp.di.component.AppComponent;

public interface IFragment {
    View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    void setupFragmentComponent(AppComponent appComponent);

    void init();

    boolean useEventBus();
}
