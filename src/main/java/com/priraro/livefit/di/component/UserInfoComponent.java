/*
 * Dagger component that fills the @Inject members of the user-info activity from UserInfoModule's
 * bindings plus AppComponent's exposed objects; ActivityScope objects are shared within one built
 * component.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.di.module.UserInfoModule;
import com.priraro.livefit.mvp.contract.UserInfoContract;
import com.priraro.livefit.mvp.ui.mine.UserInfoActivity;
import com.priraro.themvp.di.component.AppComponent;
import com.priraro.themvp.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Injects UserInfoActivity; built with its view and the AppComponent.
 */
@ActivityScope
@Component(dependencies = AppComponent.class,
        modules = {UserInfoModule.class})
public interface UserInfoComponent {

    void inject(UserInfoActivity userInfoActivity);

    @Component.Builder
    interface Builder {

        /**
         * Bindings needing UserInfoContract.View get this exact object; build() throws unless both
         * view and appComponent were supplied.
         */
        @BindsInstance
        Builder view(UserInfoContract.View view);

        Builder appComponent(AppComponent appComponent);

        UserInfoComponent build();
    }
}
