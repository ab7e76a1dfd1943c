/*
 * A Dagger component with one fragment-level scope that injects a YlMonthFragment through
 * YlDataModule and the parent AppComponent. Build one per fragment after setting its view and the
 * AppComponent, then call inject.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.di.module.YlDataModule;
import com.priraro.livefit.mvp.contract.YlDataContract;
import com.priraro.livefit.mvp.ui.data.YlMonthFragment;
import com.priraro.themvp.di.component.AppComponent;
import com.priraro.themvp.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 记录按本月点击后产生的界面
 */
@FragmentScope
@Component(dependencies = AppComponent.class,
        modules = {YlDataModule.class})
public interface YlMonthComponent {

    void inject(YlMonthFragment ylMonthFragment);

    @Component.Builder
    interface Builder{

        @BindsInstance
        Builder view(YlDataContract.View monthView);

        /**
         * Without it build() throws IllegalStateException.
         */
        Builder appComponent(AppComponent appComponent);

        YlMonthComponent build();
    }
}
