/*
 * A Dagger module for the Bp data screens that supplies DBEntryDao from the DAO session and binds
 * BpDataContract.Model to BpDataModel.
 */
package com.priraro.livefit.di.module;

import com.priraro.livefit.AppApplication;
import com.priraro.livefit.db.DBEntryDao;
import com.priraro.livefit.mvp.contract.BpDataContract;
import com.priraro.livefit.mvp.model.BpDataModel;
import com.priraro.themvp.di.scope.FragmentScope;

import dagger.Binds;
import dagger.Provides;

@dagger.Module
public abstract class BpDataModule {

    /**
     * Fragment-scoped: one DAO per component instance.
     */
    @FragmentScope
    @Provides
    static DBEntryDao provideDBEntryDao(){
        return AppApplication.getInstance().getDaoSession().getDBEntryDao();
    }

    @Binds
    abstract BpDataContract.Model bindBpDataModel(BpDataModel model);
}
