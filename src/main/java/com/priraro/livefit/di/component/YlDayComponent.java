/*
 * A Dagger component with one fragment-level scope that injects a YlDayFragment, combining
 * YlDataModule bindings with objects exposed by AppComponent. The builder takes the view and the
 * AppComponent, and both are needed before build() returns a usable component.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.di.module.YlDataModule;
import com.priraro.livefit.mvp.contract.YlDataContract;
import com.priraro.livefit.mvp.ui.data.YlDayFragment;
import com.priraro.themvp.di.component.AppComponent;
import com.priraro.themvp.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 记录点击本日数据产生的界面
 */
@FragmentScope
@Component(dependencies = AppComponent.class,
        modules = {YlDataModule.class})
public interface YlDayComponent {

    void inject(YlDayFragment ylDayFragment);

    @Component.Builder
    interface Builder{

        /**
         * Supplies the YlDataContract.View that YlDataModule bindings can depend on.
         */
        @BindsInstance
        Builder view(YlDataContract.View dayView);

        Builder appComponent(AppComponent appComponent);

        YlDayComponent build();
    }
}
