/*
 * A Dagger module for the clock feature that supplies ClockEntryDao from the DAO session and binds
 * ClockContract.Model to ClockModel.
 */
package com.priraro.livefit.di.module;

import com.priraro.livefit.AppApplication;
import com.priraro.livefit.db.ClockEntryDao;
import com.priraro.livefit.mvp.contract.ClockContract;
import com.priraro.livefit.mvp.model.ClockModel;
import com.priraro.themvp.di.scope.ActivityScope;

import dagger.Binds;
import dagger.Provides;

@dagger.Module
public abstract class ClockModule {

    /**
     * Uses activity scope, unlike the fragment-scoped data modules, so it needs an activity-scoped
     * component.
     */
    @ActivityScope
    @Provides
    static ClockEntryDao provideClockEntryDao(){
        return AppApplication.getInstance().getDaoSession().getClockEntryDao();
    }

    @Binds
    abstract ClockContract.Model bindClockModel(ClockModel model);
}
