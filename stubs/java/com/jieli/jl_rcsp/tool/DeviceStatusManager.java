/* Stand-in for the Jieli RCSP SDK's DeviceStatusManager (com.jieli.jl_rcsp.tool), which can't be had here: what each watch reported about itself. */
package com.jieli.jl_rcsp.tool;

import android.bluetooth.BluetoothDevice;

import com.jieli.jl_rcsp.model.response.ExternalFlashMsgResponse;

import java.util.HashMap;
import java.util.Map;

public class DeviceStatusManager {
    private static final DeviceStatusManager INSTANCE = new DeviceStatusManager();
    private final Map<String, ExternalFlashMsgResponse> mExtFlashMsg = new HashMap<>();

    public static DeviceStatusManager getInstance() {
        return INSTANCE;
    }

    /** Null until the watch has told its screen size. */
    public synchronized ExternalFlashMsgResponse getExtFlashMsg(BluetoothDevice device) {
        return device == null ? null : mExtFlashMsg.get(device.getAddress());
    }

    public synchronized void setExtFlashMsg(BluetoothDevice device, ExternalFlashMsgResponse response) {
        if (device != null) mExtFlashMsg.put(device.getAddress(), response);
    }
}
