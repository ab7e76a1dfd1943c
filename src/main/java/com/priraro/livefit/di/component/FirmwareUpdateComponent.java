/*
 * Declares an activity-scoped Dagger component with no modules, so its bindings come only from
 * AppComponent's exposed objects, the bound FirmwareUpdateContract.View and classes with
 * injectable constructors.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.mvp.contract.FirmwareUpdateContract;
import com.priraro.livefit.mvp.ui.device.FirmwareUpdateActivity;
import com.priraro.themvp.di.component.AppComponent;
import com.priraro.themvp.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Injects FirmwareUpdateActivity; built with its view and the AppComponent.
 */
@ActivityScope
@Component(dependencies = AppComponent.class)
public interface FirmwareUpdateComponent {

    void inject(FirmwareUpdateActivity activity);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(FirmwareUpdateContract.View view);

        Builder appComponent(AppComponent appComponent);

        /**
         * Both values must be set before build.
         */
        FirmwareUpdateComponent build();
    }
}
