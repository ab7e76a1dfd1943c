package com.priraro.livefit.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.priraro.livefit.mvp.ui.device.FirmwareUpdateActivity;

/**
 * Started by FirmwareUpdateActivity when the server has newer firmware: runs the screen's
 * download, which starts the OTA once the file is complete.
 */
public class BackGroundService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        FirmwareUpdateActivity activity = FirmwareUpdateActivity.firmwareUpdateActivity;
        if (activity != null) {
            activity.new DownloadOtaTask().execute();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
