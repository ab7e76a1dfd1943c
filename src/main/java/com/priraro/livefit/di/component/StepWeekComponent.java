/*
 * Dagger component that injects the week step fragment, reusing StepModule with AppComponent as
 * its dependency; FragmentScope objects are shared only inside one built component.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.di.module.StepModule;
import com.priraro.livefit.mvp.contract.StepContract;
import com.priraro.livefit.mvp.ui.data.StepWeekFragment;
import com.priraro.themvp.di.component.AppComponent;
import com.priraro.themvp.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Injects StepWeekFragment; built with its view and the AppComponent.
 */
@FragmentScope
@Component(dependencies = AppComponent.class,
        modules = {StepModule.class})
public interface StepWeekComponent {

    void inject(StepWeekFragment fragment);

    @Component.Builder
    interface Builder {

        /**
         * Bindings needing StepContract.View get this exact object; build() throws unless both
         * view and appComponent were supplied.
         */
        @BindsInstance
        Builder view(StepContract.View view);

        Builder appComponent(AppComponent appComponent);

        StepWeekComponent build();
    }
}
