/*
 * Binds StepContract.Model to StepModel. It provides the StepEntryDao from the shared DaoSession
 * held by AppApplication.
 */
package com.priraro.livefit.di.module;

import com.priraro.livefit.AppApplication;
import com.priraro.livefit.db.StepEntryDao;
import com.priraro.livefit.mvp.contract.StepContract;
import com.priraro.livefit.mvp.model.StepModel;
import com.priraro.themvp.di.scope.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class StepModule {
    @Binds
    abstract StepContract.Model bindStepModel(StepModel stepModel);
    /**
     * One DAO is cached per fragment-scoped component. AppApplication's DaoSession must already
     * exist.
     */
    @FragmentScope
    @Provides
    static StepEntryDao provideStepEntryDao() {
        return AppApplication.getInstance().getDaoSession().getStepEntryDao();
    }


}
