/*
 * Dagger injects a UserModel wherever RegisterContract.Model is requested.
 */
package com.priraro.livefit.di.module;

import com.priraro.livefit.mvp.contract.RegisterContract;
import com.priraro.livefit.mvp.model.UserModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class RegisterModule {

    @Binds
    abstract RegisterContract.Model bindUserModel(UserModel userModel);

}
