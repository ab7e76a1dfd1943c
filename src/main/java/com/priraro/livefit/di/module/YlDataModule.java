/*
 * Binds YlDataContract.Model to YlDataModel. It provides the YlEntryDao from the DaoSession held
 * by AppApplication.
 */
package com.priraro.livefit.di.module;

import com.priraro.livefit.AppApplication;
import com.priraro.livefit.db.YlEntryDao;
import com.priraro.livefit.mvp.contract.YlDataContract;
import com.priraro.livefit.mvp.model.YlDataModel;
import com.priraro.themvp.di.scope.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class YlDataModule {
    @Binds
    abstract YlDataContract.Model bindDataModle(YlDataModel dataModel);

    /**
     * One DAO is cached per fragment-scoped component. The DaoSession in AppApplication must
     * already be initialized.
     */
    @FragmentScope
    @Provides
    static YlEntryDao provideDBEntryDao() {
        return AppApplication.getInstance().getDaoSession().getYlEntryDao();
    }
}
