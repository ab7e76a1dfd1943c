/*
 * A Dagger component with one fragment-level scope that fills the injected fields of an
 * Xt1Fragment. It draws its objects from XtDataModule and from the app-wide AppComponent it
 * depends on. Both must be passed to the builder before build().
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.di.module.XtDataModule;
import com.priraro.livefit.mvp.contract.XtDataContract;
import com.priraro.livefit.mvp.ui.data.Xt1Fragment;
import com.priraro.themvp.di.component.AppComponent;
import com.priraro.themvp.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * 查询点击所产生的日的 数据界面组件
 */
@FragmentScope
@Component(dependencies = AppComponent.class,
        modules = {XtDataModule.class})
public interface XtDayComponent {

    void inject(Xt1Fragment xt1Fragment);

    @Component.Builder
    interface Builder{

        /**
         * Puts the given view into the graph as it is, so anything in XtDataModule that needs an
         * XtDataContract.View gets this object.
         */
        @BindsInstance
        Builder view(XtDataContract.View day);

        Builder appComponent(AppComponent component);

        XtDayComponent build();
    }
}
