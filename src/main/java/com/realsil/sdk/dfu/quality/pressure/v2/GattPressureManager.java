package com.realsil.sdk.dfu.quality.pressure.v2;

import android.content.Context;

import com.realsil.sdk.core.logger.ZLogger;

/**
 * The pressure manager of the plain GATT screen (GattPressureActivity): PressureManager's own rounds
 * over an LE link to the chosen device, with no BR/EDR link and no key assistant (those are
 * GattPressureManagerImpl's, for BBPro devices).
 */
public class GattPressureManager extends PressureManager {
    public static volatile GattPressureManager instance;

    public GattPressureManager(Context context) {
        super(context);
    }

    public static void initialize(Context context) {
        if (instance == null) {
            synchronized (GattPressureManager.class) {
                if (instance == null) {
                    instance = new GattPressureManager(context.getApplicationContext());
                }
            }
        }
    }

    public static GattPressureManager getInstance() {
        if (instance == null) {
            ZLogger.w("not initialized, please call initialize(Context context) first");
        }
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Its worker thread has quit, so the next initialize builds a fresh instance.
        instance = null;
    }
}
