/* Stand-in for the Jieli OTA SDK's BluetoothOTAConfigure (com.jieli.jl_bt_ota.model), which can't be had here: OTA settings and the firmware file. */
package com.jieli.jl_bt_ota.model;

public class BluetoothOTAConfigure {
    private int priority;
    private boolean needChangeMtu;
    private int mtu = 20;
    private boolean useAuthDevice;
    private boolean useReconnect;
    private String firmwareFilePath;

    public static BluetoothOTAConfigure createDefault() {
        return new BluetoothOTAConfigure();
    }

    public BluetoothOTAConfigure setPriority(int priority) { this.priority = priority; return this; }
    public BluetoothOTAConfigure setNeedChangeMtu(boolean needChangeMtu) { this.needChangeMtu = needChangeMtu; return this; }
    public BluetoothOTAConfigure setMtu(int mtu) { this.mtu = mtu; return this; }
    public BluetoothOTAConfigure setUseAuthDevice(boolean useAuthDevice) { this.useAuthDevice = useAuthDevice; return this; }
    public BluetoothOTAConfigure setUseReconnect(boolean useReconnect) { this.useReconnect = useReconnect; return this; }
    public BluetoothOTAConfigure setFirmwareFilePath(String path) { this.firmwareFilePath = path; return this; }

    public int getMtu() { return mtu; }
    public String getFirmwareFilePath() { return firmwareFilePath; }
}
