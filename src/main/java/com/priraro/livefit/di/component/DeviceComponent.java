/*
 * Declares a fragment-scoped Dagger component that takes bindings from DeviceModule and from what
 * AppComponent exposes, with the builder's view bound as DeviceContract.View.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.di.module.DeviceModule;
import com.priraro.livefit.mvp.contract.DeviceContract;
import com.priraro.livefit.mvp.ui.home.DeviceFragment;
import com.priraro.themvp.di.component.AppComponent;
import com.priraro.themvp.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Injects DeviceFragment; built with its view and the AppComponent.
 */
@FragmentScope
@Component(dependencies = AppComponent.class,
        modules = {DeviceModule.class})
public interface DeviceComponent {

    void inject(DeviceFragment homeFragment);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(DeviceContract.View view);

        Builder appComponent(AppComponent appComponent);

        /**
         * Both view and appComponent must be set before build, or construction fails.
         */
        DeviceComponent build();
    }
}
