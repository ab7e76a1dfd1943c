/*
 * Binds UserInfoContract.Model to UserInfoModel. It provides the UserEntryDao from the shared
 * DaoSession held by AppApplication.
 */
package com.priraro.livefit.di.module;

import com.priraro.livefit.AppApplication;
import com.priraro.livefit.db.UserEntryDao;
import com.priraro.livefit.mvp.contract.UserInfoContract;
import com.priraro.livefit.mvp.model.UserInfoModel;
import com.priraro.themvp.di.scope.ActivityScope;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class UserInfoModule {

    @Binds
    abstract UserInfoContract.Model bindUserInfoModel(UserInfoModel userInfoModel);

    /**
     * Activity-scoped, so each component instance keeps a single DAO. The application's DaoSession
     * must be ready before first use.
     */
    @ActivityScope
    @Provides
    static UserEntryDao provideUserEntryDao() {
        return AppApplication.getInstance().getDaoSession().getUserEntryDao();
    }
}
