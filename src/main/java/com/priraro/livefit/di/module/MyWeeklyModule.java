/*
 * Makes the weekly model and two database DAOs available to Dagger. MyWeeklyContract.Model is
 * bound to MyWeeklyModel. The step and sleep DAOs are both taken from the single DaoSession held
 * by AppApplication.
 */
package com.priraro.livefit.di.module;

import com.priraro.livefit.AppApplication;
import com.priraro.livefit.db.SleepOriginalEntryDao;
import com.priraro.livefit.db.StepEntryDao;
import com.priraro.livefit.mvp.contract.MyWeeklyContract;
import com.priraro.livefit.mvp.model.entity.MyWeeklyModel;
import com.priraro.themvp.di.scope.ActivityScope;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class MyWeeklyModule {
    @Binds
    abstract MyWeeklyContract.Model bindMyWeeklyModel(MyWeeklyModel myWeeklyModel);

    /**
     * Activity-scoped, so each component instance caches one DAO. AppApplication.getInstance() and
     * its DaoSession must already exist when this first runs.
     */
    @ActivityScope
    @Provides
    static StepEntryDao provideStepEntryDao() {
        return AppApplication.getInstance().getDaoSession().getStepEntryDao();
    }

    /**
     * Uses the same shared DaoSession as the step DAO. A null here is rejected by the factory's
     * null check.
     */
    @ActivityScope
    @Provides
    static SleepOriginalEntryDao provideSleepEntryDao() {
        return AppApplication.getInstance().getDaoSession().getSleepOriginalEntryDao();
    }
}
