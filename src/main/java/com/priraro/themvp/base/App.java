/*
 * Gives fragments the application-wide AppComponent through the Application object.
 */
package com.priraro.themvp.base;

import com.priraro.themvp.di.component.AppComponent;

public interface App {

    /**
     * 返回一个全局的appComponent
     */
    AppComponent getAppComponent();
}
