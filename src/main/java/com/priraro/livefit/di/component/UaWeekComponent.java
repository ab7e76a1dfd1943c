/*
 * Dagger component that injects UaWeekFragment, reusing UaModule with AppComponent as its
 * dependency; FragmentScope objects are shared only inside one built component.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.di.module.UaModule;
import com.priraro.livefit.mvp.contract.UaDataContract;
import com.priraro.livefit.mvp.ui.data.UaWeekFragment;
import com.priraro.themvp.di.component.AppComponent;
import com.priraro.themvp.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Injects UaWeekFragment; built with its view and the AppComponent.
 */
@FragmentScope
@Component(dependencies = AppComponent.class,
        modules = {UaModule.class})
public interface UaWeekComponent {

    void inject(UaWeekFragment uaWeekFragment);

    @Component.Builder
    interface Builder {

        /**
         * Bindings needing UaDataContract.View get this exact object; build() throws unless both
         * view and appComponent were supplied.
         */
        @BindsInstance
        Builder view(UaDataContract.View view);

        Builder appComponent(AppComponent appComponent);

        UaWeekComponent build();
    }
}
