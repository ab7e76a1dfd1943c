/* Stand-in for Realtek's core SDK BaseService (com.realsil.sdk.core.base), which can't be had here: a Service that can run in the foreground with a notification. */
package com.realsil.sdk.core.base;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;

public abstract class BaseService extends Service {
    private static final String CHANNEL_ID = "realsil_service";
    private static final int NOTIFICATION_ID = 0x5253;

    public void showNotification(String title, String text, PendingIntent intent, int smallIcon, int largeIcon) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setContentTitle(title)
                .setContentText(text)
                .setContentIntent(intent)
                .setSmallIcon(smallIcon)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), largeIcon))
                .setOngoing(true);
        startForeground(NOTIFICATION_ID, builder.build());
    }
}
