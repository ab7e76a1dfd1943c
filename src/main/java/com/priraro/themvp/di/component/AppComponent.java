/*
 * Singleton-scoped Dagger component built from AppModule; it receives the Application instance
 * through its builder and injects BaseApplication.
 */
package com.priraro.themvp.di.component;

import android.app.Application;

import com.priraro.themvp.base.BaseApplication;
import com.priraro.themvp.di.module.AppModule;

import dagger.BindsInstance;
import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        AppModule.class
})
public interface AppComponent {
    //注入 BaseApplication
    void inject(BaseApplication application);


    @Component.Builder
    interface Builder{
        /**
         * application must be called before build, and Dagger then lets the instance be injected
         * as Application.
         */
        @BindsInstance //作用：将application实例绑定到AppComponent中
        AppComponent.Builder application(Application application);
        AppComponent build();
    }


}
