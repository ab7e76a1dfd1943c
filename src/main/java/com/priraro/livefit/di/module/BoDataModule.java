/*
 * A Dagger module that gives the Bo data screens the DBEntryDao from the application's DAO session
 * and binds BoDataContract.Model to BoDataModel.
 */
package com.priraro.livefit.di.module;

import com.priraro.livefit.AppApplication;
import com.priraro.livefit.db.DBEntryDao;
import com.priraro.livefit.mvp.contract.BoDataContract;
import com.priraro.livefit.mvp.model.BoDataModel;
import com.priraro.themvp.di.scope.FragmentScope;

import dagger.Binds;
import dagger.Provides;

@dagger.Module
public abstract class BoDataModule {

    /**
     * Scoped per fragment component, so the session is asked once per component.
     */
    @FragmentScope
    @Provides
    static DBEntryDao provideDBEntryDao(){
        return AppApplication.getInstance().getDaoSession().getDBEntryDao();
    }

    @Binds
    abstract BoDataContract.Model bindBoDataModle(BoDataModel model);
}
