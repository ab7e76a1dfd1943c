/*
 * The model loads a UserEntry by account string through a UserEntryDao and is also given a
 * Context; the view shows the user and learns whether permissions were granted or which ones were
 * denied.
 */
package com.priraro.livefit.mvp.contract;

import android.content.Context;

import com.priraro.livefit.db.UserEntryDao;
import com.priraro.livefit.mvp.model.entity.UserEntry;
import com.priraro.livefit.mvp.ui.mine.UserInfoActivity;
import com.priraro.themvp.mvp.IModel;
import com.priraro.themvp.mvp.IView;

/**
 * 用户信息管理契约类
 */

public interface UserInfoContract {

    interface View extends IView {
        UserInfoActivity getActivity();
        void updateUserInfo(UserEntry userEntryt);
        void onPermissionDenied(String[] permissions);
        void onPermissionGranted();
    }

    interface Model extends IModel {
        UserEntry loadUser(UserEntryDao userEntryDao, String account, Context context);
    }
}
