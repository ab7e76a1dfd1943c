/*
 * Binds SleepContract.Model to SleepModel. It also provides the SleepOriginalEntryDao from the
 * DaoSession held by AppApplication.
 */
package com.priraro.livefit.di.module;

import com.priraro.livefit.AppApplication;
import com.priraro.livefit.db.SleepOriginalEntryDao;
import com.priraro.livefit.mvp.contract.SleepContract;
import com.priraro.livefit.mvp.model.SleepModel;
import com.priraro.themvp.di.scope.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class SleepModule {
    @Binds
    abstract SleepContract.Model bindSleepModel(SleepModel sleepModel);

    /**
     * Fragment-scoped, so one DAO is cached per component instance. The application's DaoSession
     * must exist before this is first called.
     */
    @FragmentScope
    @Provides
    static SleepOriginalEntryDao provideSleepEntryDao() {
        return AppApplication.getInstance().getDaoSession().getSleepOriginalEntryDao();
    }
}
