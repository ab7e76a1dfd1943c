/*
 * Drives the map screen. It asks for fine and coarse location permission and tells the view once
 * the permission is granted. It also runs a one-second timer that counts elapsed seconds into the
 * view. startTimer and stopTimer share the single mTimer field.
 */
package com.priraro.livefit.mvp.presenter;

import android.Manifest;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.priraro.livefit.mvp.contract.MapContract;
import com.priraro.livefit.util.PermissionUtils;
import com.priraro.themvp.mvp.BasePresenter;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class MapPresenter extends BasePresenter<MapContract.Model, MapContract.View> {
    private String[] permissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    private static final int REQUEST_PERMISSIONS_CODE = 1;

    /**
     * This value is never reset in this class. After stopTimer at 5, the next startTimer first
     * reports 6.
     */
    private long duration;//计时器时长
    private Timer mTimer;

    @Inject
    public MapPresenter(MapContract.View rootView) {
        super(rootView);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    public void requestPermissions() {
        // Passes request code 1 and both location permissions to PermissionUtils. Only the granted
        // callback forwards to the view, and the denied one does nothing.
        PermissionUtils.requestPermissions(mRootView.getActivity(), REQUEST_PERMISSIONS_CODE, permissions, new PermissionUtils.OnPermissionListener() {

            @Override
            public void onPermissionGranted() {
                mRootView.onPermissionGranted();
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions) {

            }
        });
    }

    /**
     * 开始计时
     */
    public void startTimer() {
        // Cancelling a running timer first keeps only one task alive. With two tasks, duration
        // would rise by 2 each second.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mTimer = new Timer();
        // The first tick comes after 1000 ms, then one every 1000 ms. The task runs on the Timer's
        // own background thread, not on the caller's thread.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                duration++;
                mRootView.updateUI(duration);
            }
        }, 1000L, 1000L);
    }

    /**
     * 停止计时
     */
    public void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
