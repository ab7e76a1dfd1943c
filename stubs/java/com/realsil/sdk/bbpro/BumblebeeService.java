/* Stand-in for Realtek's BBPro SDK BumblebeeService (com.realsil.sdk.bbpro), which can't be had here: the foreground service that keeps the earbud link alive. */
package com.realsil.sdk.bbpro;

import android.content.Intent;
import android.os.IBinder;

import com.realsil.sdk.core.base.BaseService;

public class BumblebeeService extends BaseService {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showNotification("Bumblebee", "earbud link", null,
                android.R.drawable.stat_sys_data_bluetooth, android.R.drawable.stat_sys_data_bluetooth);
        BeeProManager.getInstance(this).notifyServiceConnection(true);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        BeeProManager.getInstance(this).notifyServiceConnection(false);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
