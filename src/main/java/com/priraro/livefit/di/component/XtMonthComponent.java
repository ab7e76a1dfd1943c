/*
 * A Dagger component with one fragment-level scope that injects an Xt3Fragment, using XtDataModule
 * and the app-wide AppComponent. Callers set the view and the AppComponent on the builder, then
 * call build() and inject.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.di.module.XtDataModule;
import com.priraro.livefit.mvp.contract.XtDataContract;
import com.priraro.livefit.mvp.ui.data.Xt3Fragment;
import com.priraro.themvp.di.component.AppComponent;
import com.priraro.themvp.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 查询点击所产生的月的 数据界面组件
 */
@FragmentScope
@Component(dependencies = AppComponent.class,
        modules = {XtDataModule.class})
public interface XtMonthComponent {

    void inject(Xt3Fragment xt3Fragment);

    @Component.Builder
    interface Builder{

        @BindsInstance
        Builder view(XtDataContract.View xtView);

        /**
         * Must be set before build(), or Dagger's build() throws IllegalStateException.
         */
        Builder appComponent(AppComponent appComponent);

        XtMonthComponent build();
    }
}
