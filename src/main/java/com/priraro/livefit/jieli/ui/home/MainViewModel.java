/*
 * Bridges the watch manager's OnWatchCallback to LiveData for the home screen: the callback is
 * registered in the constructor and removed in onCleared, and events use postValue so any thread
 * can deliver them. Without a watch manager nothing is registered and the LiveData stay empty.
 */
package com.priraro.livefit.jieli.ui.home;

import android.bluetooth.BluetoothDevice;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jieli.jl_rcsp.interfaces.watch.OnWatchCallback;
import com.priraro.livefit.AppApplication;
import com.priraro.livefit.jieli.WatchManagerDemo;
import com.priraro.livefit.jieli.bean.WatchOpData;
import com.priraro.livefit.jieli.bluetooth.JLBluetoothHelper;

/**
 * 主页ViewModel: watch-system events of the app's watch manager as LiveData.
 */
public class MainViewModel extends ViewModel {
    //手表系统初始化结果, 0 为成功
    public final MutableLiveData<Integer> mWatchSysStatusMLD = new MutableLiveData<>();
    //恢复系统进度
    public final MutableLiveData<WatchOpData> mWatchRestoreSysMLD = new MutableLiveData<>();
    //资源更新未完成(系统异常)
    public final MutableLiveData<BluetoothDevice> mWatchUpdateExceptionMLD = new MutableLiveData<>();
    //强制升级
    public final MutableLiveData<BluetoothDevice> mMandatoryUpgradeMLD = new MutableLiveData<>();

    /**
     * Read once at creation and may be null; every method that uses it checks first.
     */
    private final WatchManagerDemo mWatchManager = AppApplication.getInstance().watchManagerTest.getWatchManager();

    private final OnWatchCallback mOnWatchCallback = new OnWatchCallback() {
        @Override
        public void onWatchSystemInit(int code) {
            mWatchSysStatusMLD.postValue(code);
        }

        @Override
        public void onMandatoryUpgrade(BluetoothDevice device) {
            mMandatoryUpgradeMLD.postValue(device);
        }

        @Override
        public void onWatchSystemException(BluetoothDevice device, int code) {
            // Only nonzero codes are forwarded, and then only the device, not the code.
            if (code != 0) {
                mWatchUpdateExceptionMLD.postValue(device);
            }
        }
    };

    public MainViewModel() {
        if (null != mWatchManager) {
            mWatchManager.registerOnWatchCallback(mOnWatchCallback);
            // The system may already be up when this screen starts.
            if (mWatchManager.isWatchSystemOk()) {
                // Seeds the success value 0 that onWatchSystemInit would post; setValue must run
                // on the main thread.
                mWatchSysStatusMLD.setValue(0);
            }
        }
    }

    public BluetoothDevice getConnectedDevice() {
        return null == mWatchManager ? null : mWatchManager.getConnectedDevice();
    }

    public void disconnect() {
        // Goes through the Bluetooth helper, so it works even when the watch manager is null.
        JLBluetoothHelper.getInstance().disconnectDevice();
    }

    public void destroy() {
        if (null != mWatchManager) {
            mWatchManager.unregisterOnWatchCallback(mOnWatchCallback);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Ties unregistering to the ViewModel's end of life; destroy() may also be called earlier,
        // and a second call repeats the unregister.
        destroy();
    }
}
