/*
 * Declares a fragment-scoped Dagger component that takes bindings from HomeModule and from what
 * AppComponent exposes, with the builder's view bound as HomeContract.View.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.di.module.HomeModule;
import com.priraro.livefit.mvp.contract.HomeContract;
import com.priraro.livefit.mvp.ui.home.HomeFragment;
import com.priraro.themvp.di.component.AppComponent;
import com.priraro.themvp.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Injects HomeFragment; built with its view and the AppComponent.
 */
@FragmentScope
@Component(dependencies = AppComponent.class,
        modules = {HomeModule.class})
public interface HomeComponent {

    void inject(HomeFragment fragment);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(HomeContract.View view);

        Builder appComponent(AppComponent appComponent);

        /**
         * Both view and appComponent must be set before build, or construction fails.
         */
        HomeComponent build();
    }
}
