/*
 * Dagger component that injects TwWeekFragment, reusing TwDataModule with AppComponent as its
 * dependency; FragmentScope objects are shared only inside one built component.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.di.module.TwDataModule;
import com.priraro.livefit.mvp.contract.TwDataContract;
import com.priraro.livefit.mvp.ui.data.TwWeekFragment;
import com.priraro.themvp.di.component.AppComponent;
import com.priraro.themvp.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Injects TwWeekFragment; built with its view and the AppComponent.
 */
@FragmentScope
@Component(dependencies = AppComponent.class,
        modules = {TwDataModule.class})
public interface TwWeekComponent {

    void inject(TwWeekFragment fragment);

    @Component.Builder
    interface Builder {

        /**
         * Bindings needing TwDataContract.View get this exact object; build() throws unless both
         * view and appComponent were supplied.
         */
        @BindsInstance
        Builder view(TwDataContract.View view);

        Builder appComponent(AppComponent appComponent);

        TwWeekComponent build();
    }
}
