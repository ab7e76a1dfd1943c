/*
 * Dagger component that injects UaDayFragment from UaModule's bindings and AppComponent's exposed
 * objects; FragmentScope objects live as long as the built component.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.di.module.UaModule;
import com.priraro.livefit.mvp.contract.UaDataContract;
import com.priraro.livefit.mvp.ui.data.UaDayFragment;
import com.priraro.themvp.di.component.AppComponent;
import com.priraro.themvp.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Injects UaDayFragment; built with its view and the AppComponent.
 */
@FragmentScope
@Component(dependencies = AppComponent.class,
        modules = {UaModule.class})
public interface UaDayComponent {

    void inject(UaDayFragment fragment);

    @Component.Builder
    interface Builder {

        /**
         * Bindings needing UaDataContract.View get this exact object; build() throws unless both
         * view and appComponent were supplied.
         */
        @BindsInstance
        Builder view(UaDataContract.View view);

        Builder appComponent(AppComponent appComponent);

        UaDayComponent build();
    }
}
