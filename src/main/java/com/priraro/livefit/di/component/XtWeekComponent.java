/*
 * A Dagger component with one fragment-level scope that injects an Xt2Fragment from XtDataModule
 * and the parent AppComponent. It reuses the same module and view contract as the other Xt
 * components; only the injected fragment type differs.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.di.module.XtDataModule;
import com.priraro.livefit.mvp.contract.XtDataContract;
import com.priraro.livefit.mvp.ui.data.Xt2Fragment;
import com.priraro.themvp.di.component.AppComponent;
import com.priraro.themvp.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 查询点击所产生的周的 数据界面组件
 */
@FragmentScope
@Component(dependencies = AppComponent.class,
        modules = {XtDataModule.class})
public interface XtWeekComponent {

    void inject(Xt2Fragment xt2Fragment);

    @Component.Builder
    interface Builder{

        /**
         * The view is bound directly and must not be null.
         */
        @BindsInstance
        Builder view(XtDataContract.View weekv);

        Builder appComponent(AppComponent appComponent);

        XtWeekComponent build();
    }
}
