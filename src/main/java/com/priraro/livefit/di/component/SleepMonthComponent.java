/*
 * Dagger component that injects the month sleep fragment, reusing SleepModule with AppComponent as
 * its dependency; FragmentScope objects are shared only inside one built component.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.di.module.SleepModule;
import com.priraro.livefit.mvp.contract.SleepContract;
import com.priraro.livefit.mvp.ui.data.SleepMonthFragment;
import com.priraro.themvp.di.component.AppComponent;
import com.priraro.themvp.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Injects SleepMonthFragment; built with its view and the AppComponent.
 */
@FragmentScope
@Component(dependencies = AppComponent.class,
        modules = {SleepModule.class})
public interface SleepMonthComponent {

    void inject(SleepMonthFragment fragment);

    @Component.Builder
    interface Builder {

        /**
         * Bindings needing SleepContract.View get this exact object; build() throws unless both
         * view and appComponent were supplied.
         */
        @BindsInstance
        Builder view(SleepContract.View view);

        Builder appComponent(AppComponent appComponent);

        SleepMonthComponent build();
    }
}
