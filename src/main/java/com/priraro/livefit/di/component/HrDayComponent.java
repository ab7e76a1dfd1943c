/*
 * Declares a fragment-scoped Dagger component that takes bindings from HrDataModule and from what
 * AppComponent exposes, with the builder's view bound as HrDataContract.View.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.di.module.HrDataModule;
import com.priraro.livefit.mvp.contract.HrDataContract;
import com.priraro.livefit.mvp.ui.data.HrDayFragment;
import com.priraro.themvp.di.component.AppComponent;
import com.priraro.themvp.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Injects HrDayFragment; built with its view and the AppComponent.
 */
@FragmentScope
@Component(dependencies = AppComponent.class,
        modules = {HrDataModule.class})
public interface HrDayComponent {

    void inject(HrDayFragment fragment);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(HrDataContract.View view);

        Builder appComponent(AppComponent appComponent);

        /**
         * Both view and appComponent must be set before build, or construction fails.
         */
        HrDayComponent build();
    }
}
