/*
 * A Dagger component with one fragment-level scope that injects a YlWeekFragment, pairing
 * YlDataModule with AppComponent. Its shape matches the other Yl components, so a change to
 * YlDataModule affects all three.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.di.module.YlDataModule;
import com.priraro.livefit.mvp.contract.YlDataContract;
import com.priraro.livefit.mvp.ui.data.YlWeekFragment;
import com.priraro.themvp.di.component.AppComponent;
import com.priraro.themvp.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 记录按周点击后产生的界面
 */
@FragmentScope
@Component(dependencies = AppComponent.class,
        modules = {YlDataModule.class})
public interface YlWeekComponent {

    void inject(YlWeekFragment ylWeekFragment);

    @Component.Builder
    interface Builder{

        /**
         * Binds the fragment's view instance into the graph; null is rejected.
         */
        @BindsInstance
        Builder view(YlDataContract.View month);

        Builder appComponent(AppComponent appComponent);

        YlWeekComponent build();
    }
}
