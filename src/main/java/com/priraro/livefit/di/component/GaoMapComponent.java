/*
 * Declares an activity-scoped Dagger component with no modules; bindings come from AppComponent's
 * exposed objects, the bound MapContract.View and classes with injectable constructors.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.mvp.contract.MapContract;
import com.priraro.livefit.mvp.ui.sport.GaoMapActivity;
import com.priraro.themvp.di.component.AppComponent;
import com.priraro.themvp.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Injects GaoMapActivity; built with its view and the AppComponent.
 */
@ActivityScope
@Component(dependencies = AppComponent.class)
public interface GaoMapComponent {

    void inject(GaoMapActivity activity);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(MapContract.View view);

        Builder appComponent(AppComponent appComponent);

        /**
         * Both values must be set before build.
         */
        GaoMapComponent build();
    }
}
