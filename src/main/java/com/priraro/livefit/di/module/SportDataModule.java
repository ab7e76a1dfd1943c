/*
 * Binds SportDataContract.Model to SportDataModel. It provides the SportEntryDao from the
 * DaoSession held by AppApplication.
 */
package com.priraro.livefit.di.module;

import com.priraro.livefit.AppApplication;
import com.priraro.livefit.db.SportEntryDao;
import com.priraro.livefit.mvp.contract.SportDataContract;
import com.priraro.livefit.mvp.model.SportDataModel;
import com.priraro.themvp.di.scope.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class SportDataModule {
    @Binds
    abstract SportDataContract.Model bindSportDataModel(SportDataModel sportDataModel);
    /**
     * Fragment-scoped: each component instance keeps one DAO. The DaoSession must already be set
     * up in AppApplication.
     */
    @FragmentScope
    @Provides
    static SportEntryDao provideSportEntryDao() {
        return AppApplication.getInstance().getDaoSession().getSportEntryDao();
    }


}
