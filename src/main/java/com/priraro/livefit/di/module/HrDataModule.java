/*
 * A Dagger module for the Hr data screens that supplies DBEntryDao from the DAO session and binds
 * HrDataContract.Model to HrDataModel.
 */
package com.priraro.livefit.di.module;

import com.priraro.livefit.AppApplication;
import com.priraro.livefit.db.DBEntryDao;
import com.priraro.livefit.mvp.contract.HrDataContract;
import com.priraro.livefit.mvp.model.HrDataModel;
import com.priraro.themvp.di.scope.FragmentScope;

import dagger.Binds;
import dagger.Provides;

@dagger.Module
public abstract class HrDataModule {

    /**
     * Fragment-scoped: fetched once per component.
     */
    @FragmentScope
    @Provides
    static DBEntryDao provideDBEntryDao(){
        return AppApplication.getInstance().getDaoSession().getDBEntryDao();
    }

    @Binds
    abstract HrDataContract.Model bindHrDataModle(HrDataModel mModle);
}
