/*
 * Binds UaDataContract.Model to UaDataModel. It provides the UaEntryDao from the DaoSession held
 * by AppApplication.
 */
package com.priraro.livefit.di.module;

import com.priraro.livefit.AppApplication;
import com.priraro.livefit.db.UaEntryDao;
import com.priraro.livefit.mvp.contract.UaDataContract;
import com.priraro.livefit.mvp.model.UaDataModel;
import com.priraro.themvp.di.scope.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class UaModule {
    @Binds
    abstract UaDataContract.Model bindUaModel(UaDataModel ua);
    /**
     * Each fragment-scoped component caches one DAO. The DaoSession must exist first.
     */
    @FragmentScope
    @Provides
    static UaEntryDao provideUAEntryDao() {
        return AppApplication.getInstance().getDaoSession().getUaEntryDao();
    }

}
