/*
 * Dagger component with no module of its own: the weather activity can be injected only with the
 * bound view and what AppComponent exposes.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.mvp.contract.WeatherInfoContract;
import com.priraro.livefit.mvp.ui.data.WeatherInfoActivity;
import com.priraro.themvp.di.component.AppComponent;
import com.priraro.themvp.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Injects WeatherInfoActivity; built with its view and the AppComponent.
 */
@ActivityScope
@Component(dependencies = AppComponent.class)
public interface WeatherInfoComponent {

    void inject(WeatherInfoActivity weatherInfoActivity);

    @Component.Builder
    interface Builder {

        /**
         * Bindings needing WeatherInfoContract.View get this exact object; build() throws unless
         * both view and appComponent were supplied.
         */
        @BindsInstance
        Builder view(WeatherInfoContract.View view);

        Builder appComponent(AppComponent appComponent);

        WeatherInfoComponent build();
    }
}
