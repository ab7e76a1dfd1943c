/*
 * Dagger component that fills the @Inject members of the scan-device activity from
 * ScanDeviceModule's bindings plus whatever AppComponent exposes; ActivityScope objects are shared
 * only within one built component.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.di.module.ScanDeviceModule;
import com.priraro.livefit.mvp.contract.ScanDeviceContract;
import com.priraro.livefit.mvp.ui.device.ScanDeviceActivity;
import com.priraro.themvp.di.component.AppComponent;
import com.priraro.themvp.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Injects ScanDeviceActivity; built with its view and the AppComponent.
 */
@ActivityScope
@Component(dependencies = AppComponent.class,
        modules = {ScanDeviceModule.class})
public interface ScanDeviceComponent {

    void inject(ScanDeviceActivity activity);

    @Component.Builder
    interface Builder {

        /**
         * Bound as an instance, so bindings needing ScanDeviceContract.View receive this object;
         * build() fails unless both view and appComponent were set.
         */
        @BindsInstance
        Builder view(ScanDeviceContract.View view);

        Builder appComponent(AppComponent appComponent);

        ScanDeviceComponent build();
    }
}
