/*
 * Binds XtDataContract.Model to XtDataModel. It provides the XtEntryDao from the DaoSession held
 * by AppApplication.
 */
package com.priraro.livefit.di.module;

import com.priraro.livefit.AppApplication;
import com.priraro.livefit.db.XtEntryDao;
import com.priraro.livefit.mvp.contract.XtDataContract;
import com.priraro.livefit.mvp.model.XtDataModel;
import com.priraro.themvp.di.scope.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class XtDataModule {
    @Binds
    abstract XtDataContract.Model bindDataModle(XtDataModel dataModel);

    /**
     * Fragment-scoped, so one DAO is cached per component instance. Needs the application's
     * DaoSession to exist.
     */
    @FragmentScope
    @Provides
    static XtEntryDao provideDBEntryDao() {
        return AppApplication.getInstance().getDaoSession().getXtEntryDao();
    }
}
