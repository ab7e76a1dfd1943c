/*
 * Declares an activity-scoped Dagger component that takes bindings from MainModule and from what
 * AppComponent exposes, with the builder's view bound as MainContract.View.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.di.module.MainModule;
import com.priraro.livefit.mvp.contract.MainContract;
import com.priraro.livefit.mvp.ui.home.MainActivity;
import com.priraro.themvp.di.component.AppComponent;
import com.priraro.themvp.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Injects MainActivity; built with its view and the AppComponent.
 */
@ActivityScope
@Component(dependencies = AppComponent.class,
        modules = {MainModule.class})
public interface MainComponent {

    void inject(MainActivity activity);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(MainContract.View view);

        Builder appComponent(AppComponent appComponent);

        /**
         * Both view and appComponent must be set before build, or construction fails.
         */
        MainComponent build();
    }
}
