/*
 * Declares a fragment-scoped Dagger component that takes bindings from BpDataModule and from what
 * AppComponent exposes, with the builder's view bound as BpDataContract.View.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.di.module.BpDataModule;
import com.priraro.livefit.mvp.contract.BpDataContract;
import com.priraro.livefit.mvp.ui.data.BpWeekFragment;
import com.priraro.themvp.di.component.AppComponent;
import com.priraro.themvp.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Injects BpWeekFragment; built with its view and the AppComponent.
 */
@FragmentScope
@Component(dependencies = AppComponent.class,
        modules = {BpDataModule.class})
public interface BpWeekComponent {

    void inject(BpWeekFragment homeFragment);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(BpDataContract.View view);

        Builder appComponent(AppComponent appComponent);

        /**
         * Both view and appComponent must be set before build, or construction fails.
         */
        BpWeekComponent build();
    }
}
