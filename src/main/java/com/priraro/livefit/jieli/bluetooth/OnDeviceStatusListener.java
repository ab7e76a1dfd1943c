package com.priraro.livefit.jieli.bluetooth;

/**
 * When registered through DeviceStatusCb, both callbacks arrive on the main thread.
 */
public interface OnDeviceStatusListener {

    /**
     * 设备连接状态改变
     * @param device 设备mac
     * @param status 连接状态
     */
    void onConnectionChange(String device, int status);

    /**
     * 设备数据接收回调
     *
     * @param device 设备mac
     * @param datas  接收到的数据
     */
    void onReceiveData(String device, byte[] datas);
}
