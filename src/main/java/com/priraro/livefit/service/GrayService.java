package com.priraro.livefit.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Background keep-alive service without a notification; MainActivity stops it on exit.
 */
public class GrayService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
