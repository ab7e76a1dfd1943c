/*
 * Declares a fragment-scoped Dagger component that takes bindings from BFModule and from what
 * AppComponent exposes, with the builder's view bound as BFDataContract.View.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.di.module.BFModule;
import com.priraro.livefit.mvp.contract.BFDataContract;
import com.priraro.livefit.mvp.ui.data.BFDayFragment;
import com.priraro.themvp.di.component.AppComponent;
import com.priraro.themvp.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Injects BFDayFragment; built with its view and the AppComponent.
 */
@FragmentScope
@Component(dependencies = AppComponent.class,
        modules = {BFModule.class})
public interface BFDayComponent {

    void inject(BFDayFragment fragment);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(BFDataContract.View view);

        Builder appComponent(AppComponent appComponent);

        /**
         * Both view and appComponent must be set before build, or construction fails.
         */
        BFDayComponent build();
    }
}
