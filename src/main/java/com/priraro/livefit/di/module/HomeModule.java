/*
 * A Dagger module for the home screen that supplies three DAOs from the application's DAO session
 * (general entries, current data and sport) and binds HomeContract.Model to HomeModel. Each DAO is
 * fragment-scoped, so one component instance fetches each DAO once.
 */
package com.priraro.livefit.di.module;

import com.priraro.livefit.AppApplication;
import com.priraro.livefit.db.CurrentDataEntryDao;
import com.priraro.livefit.db.DBEntryDao;
import com.priraro.livefit.db.SportEntryDao;
import com.priraro.livefit.mvp.contract.HomeContract;
import com.priraro.livefit.mvp.model.HomeModel;
import com.priraro.themvp.di.scope.FragmentScope;

import dagger.Binds;
import dagger.Provides;

@dagger.Module
public abstract class HomeModule {

    @FragmentScope
    @Provides
    static DBEntryDao provideDBEntryDao(){
        return AppApplication.getInstance().getDaoSession().getDBEntryDao();
    }

    @FragmentScope
    @Provides
    static CurrentDataEntryDao provideCurrentDataEntryDao(){
        return AppApplication.getInstance().getDaoSession().getCurrentDataEntryDao();
    }

    @FragmentScope
    @Provides
    static SportEntryDao provideSportEntryDao(){
        return AppApplication.getInstance().getDaoSession().getSportEntryDao();
    }

    /**
     * HomeModel can take these DAOs through injection, and callers see only the contract type.
     */
    @Binds
    abstract HomeContract.Model bindHomeModel(HomeModel mModel);
}
