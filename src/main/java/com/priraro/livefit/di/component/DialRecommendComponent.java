/*
 * Declares a fragment-scoped Dagger component with no modules, so its bindings come only from
 * AppComponent's exposed objects, the bound DialRecommendContract.View and classes with injectable
 * constructors.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.mvp.contract.DialRecommendContract;
import com.priraro.livefit.mvp.ui.device.DialRecommendFragment;
import com.priraro.themvp.di.component.AppComponent;
import com.priraro.themvp.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Injects DialRecommendFragment; built with its view and the AppComponent.
 */
@FragmentScope
@Component(dependencies = AppComponent.class)
public interface DialRecommendComponent {

    void inject(DialRecommendFragment dialRecommendFragment);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(DialRecommendContract.View view);

        Builder appComponent(AppComponent appComponent);

        /**
         * Both values must be set before build.
         */
        DialRecommendComponent build();
    }
}
