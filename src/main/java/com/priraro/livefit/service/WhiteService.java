/*
 * Becomes a foreground service as soon as it is created: makes a low-importance notification
 * channel, then shows a notification titled with the app name under a fixed id.
 */
package com.priraro.livefit.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.priraro.livefit.R;

/**
 * Foreground service that keeps the app alive for the watch link while it runs in the background.
 */
public class WhiteService extends Service {

    private static final String CHANNEL_ID = "livefit_foreground";
    private static final int NOTIFICATION_ID = 1001;

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Re-creating an existing channel id is allowed, so every creation can run this; low
        // importance keeps the notification silent.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name),
                NotificationManager.IMPORTANCE_LOW));
        Notification notification = new Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .build();
        // Called in onCreate, before any onStartCommand, so the service is in the foreground from
        // its start.
        startForeground(NOTIFICATION_ID, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
