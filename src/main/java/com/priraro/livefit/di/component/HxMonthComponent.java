/*
 * Declares a fragment-scoped Dagger component that takes bindings from HxDataModule and from what
 * AppComponent exposes, with the builder's view bound as HxDataContract.View.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.di.module.HxDataModule;
import com.priraro.livefit.mvp.contract.HxDataContract;
import com.priraro.livefit.mvp.ui.data.HxMonthFragment;
import com.priraro.themvp.di.component.AppComponent;
import com.priraro.themvp.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Injects HxMonthFragment; built with its view and the AppComponent.
 */
@FragmentScope
@Component(dependencies = AppComponent.class,
        modules = {HxDataModule.class})
public interface HxMonthComponent {

    void inject(HxMonthFragment fragment);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(HxDataContract.View view);

        Builder appComponent(AppComponent appComponent);

        /**
         * Both view and appComponent must be set before build, or construction fails.
         */
        HxMonthComponent build();
    }
}
