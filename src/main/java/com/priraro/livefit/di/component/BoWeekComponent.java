/*
 * Declares a fragment-scoped Dagger component that takes bindings from BoDataModule and from what
 * AppComponent exposes, with the builder's view bound as BoDataContract.View.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.di.module.BoDataModule;
import com.priraro.livefit.mvp.contract.BoDataContract;
import com.priraro.livefit.mvp.ui.data.BoWeekFragment;
import com.priraro.themvp.di.component.AppComponent;
import com.priraro.themvp.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Injects BoWeekFragment; built with its view and the AppComponent.
 */
@FragmentScope
@Component(dependencies = AppComponent.class,
        modules = {BoDataModule.class})
public interface BoWeekComponent {

    void inject(BoWeekFragment homeFragment);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(BoDataContract.View view);

        Builder appComponent(AppComponent appComponent);

        /**
         * Both view and appComponent must be set before build, or construction fails.
         */
        BoWeekComponent build();
    }
}
