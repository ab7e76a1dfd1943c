/*
 * Implements UserInfoContract.Model without state of its own: loadUser hands the caller's
 * UserEntryDao and user id to the DataManager singleton and returns the UserEntry it gives back,
 * so lookup rules live in DataManager.
 */
package com.priraro.livefit.mvp.model;

import android.content.Context;

import com.priraro.livefit.db.UserEntryDao;
import com.priraro.livefit.manager.DataManager;
import com.priraro.livefit.mvp.contract.UserInfoContract;
import com.priraro.livefit.mvp.model.entity.UserEntry;
import com.priraro.themvp.mvp.BaseModel;

import javax.inject.Inject;

public class UserInfoModel  extends BaseModel implements UserInfoContract.Model {
    @Inject
    public UserInfoModel(){
    }

    @Override
    public UserEntry loadUser(UserEntryDao userEntryDao, String userId, Context context) {
        return DataManager.getInstance().getUserEntry(userEntryDao,userId);
    }
}
