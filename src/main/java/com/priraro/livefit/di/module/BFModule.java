/*
 * A Dagger module that supplies the BfEntryDao from the application's DAO session and maps
 * BFDataContract.Model to BfDataModel.
 */
package com.priraro.livefit.di.module;

import com.priraro.livefit.AppApplication;
import com.priraro.livefit.db.BfEntryDao;
import com.priraro.livefit.mvp.contract.BFDataContract;
import com.priraro.livefit.mvp.model.BfDataModel;
import com.priraro.themvp.di.scope.FragmentScope;

import dagger.Binds;
import dagger.Provides;

@dagger.Module
public abstract class BFModule {

    /**
     * Fragment-scoped, so one component fetches the DAO once and reuses it.
     */
    @FragmentScope
    @Provides
    static BfEntryDao provideBfEntryDao(){
        return AppApplication.getInstance().getDaoSession().getBfEntryDao();
    }

    /**
     * Requests for the contract get a BfDataModel.
     */
    @Binds
    abstract BFDataContract.Model bindBfModel(BfDataModel model);
}
