/*
 * Declares an activity-scoped Dagger component that takes bindings from ClockModule and from what
 * AppComponent exposes, with the builder's view bound as ClockContract.View.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.di.module.ClockModule;
import com.priraro.livefit.mvp.contract.ClockContract;
import com.priraro.livefit.mvp.ui.device.ClockReminderActivity;
import com.priraro.themvp.di.component.AppComponent;
import com.priraro.themvp.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Injects ClockReminderActivity; built with its view and the AppComponent.
 */
@ActivityScope
@Component(dependencies = AppComponent.class,
        modules = {ClockModule.class})
public interface ClockReminderComponent {

    // Fills the activity's injectable fields; it has to be called before those fields are used.
    void inject(ClockReminderActivity clockReminderActivity);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(ClockContract.View view);

        Builder appComponent(AppComponent appComponent);

        /**
         * Both view and appComponent must be set before build, or construction fails.
         */
        ClockReminderComponent build();
    }
}
