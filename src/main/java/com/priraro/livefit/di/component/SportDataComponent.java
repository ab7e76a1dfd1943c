/*
 * Dagger component, scoped with FragmentScope, that fills the @Inject members of the sport-data
 * activity from SportDataModule's bindings and the objects AppComponent exposes.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.di.module.SportDataModule;
import com.priraro.livefit.mvp.contract.SportDataContract;
import com.priraro.livefit.mvp.ui.data.SportDataActivity;
import com.priraro.themvp.di.component.AppComponent;
import com.priraro.themvp.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Injects SportDataActivity; built with its view and the AppComponent.
 */
@FragmentScope
@Component(dependencies = AppComponent.class,
        modules = {SportDataModule.class})
public interface SportDataComponent {

    void inject(SportDataActivity activity);

    @Component.Builder
    interface Builder {

        /**
         * Bindings needing SportDataContract.View get this exact object; build() throws unless
         * both view and appComponent were supplied.
         */
        @BindsInstance
        Builder view(SportDataContract.View view);

        Builder appComponent(AppComponent appComponent);

        SportDataComponent build();
    }
}
