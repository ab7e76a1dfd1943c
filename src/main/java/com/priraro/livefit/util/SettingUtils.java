/*
 * Queries system state for this app: the primary locale's language, whether GPS or network
 * location is switched on, whether the app is an enabled notification listener, and whether it is
 * exempt from battery optimisations.
 */
package com.priraro.livefit.util;

import android.content.Context;
import android.location.LocationManager;
import android.os.PowerManager;

import androidx.core.app.NotificationManagerCompat;

public class SettingUtils {

    /**
     * The system language code, e.g. "zh" or "en".
     */
    public static String systemLanguage(Context context) {
        // Takes the first entry of the locale list, the one with the highest priority.
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    public static boolean isLocationServiceEnable(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static boolean isNotificationEnabled(Context context) {
        // Checks the notification-listener list, not whether the app may post notifications.
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    public static boolean isIgnoringBatteryOptimizations(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isIgnoringBatteryOptimizations(context.getPackageName());
    }
}
