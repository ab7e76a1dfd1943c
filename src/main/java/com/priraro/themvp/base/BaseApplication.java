package com.priraro.themvp.base;

import android.app.Application;

import com.priraro.themvp.di.component.AppComponent;
import com.priraro.themvp.di.component.DaggerAppComponent;

/**
 * Builds the app-wide AppComponent in onCreate; the screens reach it through
 * {@link App#getAppComponent()} to build their own components.
 */
public class BaseApplication extends Application implements App {
    private AppComponent mAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        mAppComponent = DaggerAppComponent.builder()
                .application(this)
                .build();
        mAppComponent.inject(this);
    }

    /**
     * Null until onCreate has run.
     */
    @Override
    public AppComponent getAppComponent() {
        return mAppComponent;
    }
}
