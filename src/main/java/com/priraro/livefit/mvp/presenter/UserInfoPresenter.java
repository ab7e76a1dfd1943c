/*
 * Requests camera and storage permissions and loads the stored user for an account.
 * requestCameraPermission asks for all three permissions in one batch and relays the outcome to
 * the view through a listener, and getUserInfo reads through the model and pushes the result to
 * the view. Both calls need the view to supply an Activity.
 */
package com.priraro.livefit.mvp.presenter;

import android.Manifest;

import com.priraro.livefit.db.UserEntryDao;
import com.priraro.livefit.mvp.contract.UserInfoContract;
import com.priraro.livefit.util.PermissionUtils;
import com.priraro.themvp.mvp.BasePresenter;

import javax.inject.Inject;

public class UserInfoPresenter extends BasePresenter<UserInfoContract.Model, UserInfoContract.View> {
    /**
     * Request code passed to PermissionUtils to tag this batch of permission requests.
     */
    private static final int REQUEST_CAMERA_PERMISSION_CODE = 1;

    @Inject
    public UserInfoPresenter(UserInfoContract.Model model, UserInfoContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    public void requestCameraPermission() {
        PermissionUtils.requestPermissions(mRootView.getActivity(), REQUEST_CAMERA_PERMISSION_CODE,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                new PermissionUtils.OnPermissionListener() {
                    // Both callbacks only forward to the view; the presenter keeps no permission
                    // state of its own.
                    @Override
                    public void onPermissionGranted() {
                        mRootView.onPermissionGranted();
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions) {
                        mRootView.onPermissionDenied(deniedPermissions);
                    }
                });
    }

    public void getUserInfo(UserEntryDao userEntryDao, String account) {
        // The view's Activity is handed to the model together with the DAO and account, and the
        // loaded result goes straight back to the view.
        mRootView.updateUserInfo(mModel.loadUser(userEntryDao, account, mRootView.getActivity()));
    }

}
