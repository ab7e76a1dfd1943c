/*
 * A single, eagerly created access point that forwards each call to the WatchManagerDemo held by
 * AppApplication. It looks that manager up again on every call, so it follows whichever manager is
 * current.
 */
package com.priraro.livefit.jieli.watch;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.interfaces.rcsp.RcspCommandCallback;
import com.jieli.jl_rcsp.model.base.CommandBase;
import com.priraro.livefit.AppApplication;
import com.priraro.livefit.jieli.WatchManagerDemo;

/**
 * The app's one watch manager is AppApplication's watchManagerTest.watchManager (WatchManagerDemo); this is its entry by the name
 * MusicActivity uses.
 */
public class WatchManager {
    private static final WatchManager instance = new WatchManager();

    private WatchManager() {
    }

    public static WatchManager getInstance() {
        return instance;
    }

    /**
     * The result is not null-checked, so the application's watch manager has to exist before
     * getTargetDevice or sendRcspCommand is called.
     */
    private WatchManagerDemo demo() {
        return AppApplication.getInstance().watchManagerTest.getWatchManager();
    }

    public BluetoothDevice getTargetDevice() {
        return demo().getTargetDevice();
    }

    public <T> void sendRcspCommand(BluetoothDevice device, CommandBase command, RcspCommandCallback<T> callback) {
        demo().sendRcspCommand(device, command, callback);
    }
}
