/*
 * A Dagger module for the Hx data screens that supplies HxEntryDao from the DAO session under a
 * method named provideDBEntryDao, and binds HxDataContract.Model to HxModel.
 */
package com.priraro.livefit.di.module;

import com.priraro.livefit.AppApplication;
import com.priraro.livefit.db.HxEntryDao;
import com.priraro.livefit.mvp.contract.HxDataContract;
import com.priraro.livefit.mvp.model.HxModel;
import com.priraro.themvp.di.scope.FragmentScope;

import dagger.Binds;
import dagger.Provides;

@dagger.Module
public abstract class HxDataModule {

    /**
     * Fragment-scoped, so there is one HxEntryDao per component.
     */
    @FragmentScope
    @Provides
    static HxEntryDao provideDBEntryDao(){
        return AppApplication.getInstance().getDaoSession().getHxEntryDao();
    }

    @Binds
    abstract HxDataContract.Model bindHxModel(HxModel model);
}
