/*
 * Declares an activity-scoped Dagger component that takes bindings from MyWeeklyModule and from
 * what AppComponent exposes, with the builder's view bound as MyWeeklyContract.View.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.di.module.MyWeeklyModule;
import com.priraro.livefit.mvp.contract.MyWeeklyContract;
import com.priraro.livefit.mvp.ui.mine.MyWeeklyActivity;
import com.priraro.themvp.di.component.AppComponent;
import com.priraro.themvp.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Injects MyWeeklyActivity; built with its view and the AppComponent.
 */
@ActivityScope
@Component(dependencies = AppComponent.class,
        modules = {MyWeeklyModule.class})
public interface MyWeeklyComponent {

    // Fills the activity's injectable fields; call it before those fields are read.
    void inject(MyWeeklyActivity activity);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(MyWeeklyContract.View view);

        Builder appComponent(AppComponent appComponent);

        /**
         * Both view and appComponent must be set before build, or construction fails.
         */
        MyWeeklyComponent build();
    }
}
