/*
 * Binds TwDataContract.Model to TwDataModel. It provides the TwEntryDao from the DaoSession held
 * by AppApplication.
 */
package com.priraro.livefit.di.module;

import com.priraro.livefit.AppApplication;
import com.priraro.livefit.db.TwEntryDao;
import com.priraro.livefit.mvp.contract.TwDataContract;
import com.priraro.livefit.mvp.model.TwDataModel;
import com.priraro.themvp.di.scope.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class TwDataModule {
    @Binds
    abstract TwDataContract.Model bindDataModle(TwDataModel dataModel);

    /**
     * Fragment-scoped, so one DAO per component instance. Requires the application's DaoSession to
     * be initialized.
     */
    @FragmentScope
    @Provides
    static TwEntryDao provideDBEntryDao() {
        return AppApplication.getInstance().getDaoSession().getTwEntryDao();
    }
}
