/* Host stand-in: the phone's own events that Android hands to the app (another app's notification, an incoming call, an SMS), as the system delivers them. */
package com.priraro.livefit.host;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Process;
import android.os.UserHandle;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;

import com.priraro.livefit.service.NotificationService;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import static org.robolectric.Shadows.shadowOf;

public final class Phone {
    private static NotificationService listener;
    private static Application listenerApp;

    private Phone() {
    }

    /** The person allows the app's notification listener in the system settings. */
    public static void grantNotificationAccess(Application app) {
        android.provider.Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new android.content.ComponentName(app, NotificationService.class).flattenToString());
    }

    /** Another app posts a notification; the system hands it to the app's notification listener once access is granted. */
    public static void notify(Application app, String packageName, String title, String text) {
        if (!androidx.core.app.NotificationManagerCompat.getEnabledListenerPackages(app).contains(app.getPackageName())) return;
        if (listener == null || listenerApp != app) {
            listener = Robolectric.buildService(NotificationService.class).create().get();
            listenerApp = app;
        }
        Notification n = new Notification();
        n.extras.putString(Notification.EXTRA_TITLE, title);
        n.extras.putCharSequence(Notification.EXTRA_TEXT, text);
        StatusBarNotification sbn = new StatusBarNotification(packageName, packageName, 1, null, 10123, 0, 0, n,
                UserHandle.getUserHandleForUid(Process.myUid()), System.currentTimeMillis());
        listener.onNotificationPosted(sbn);
    }

    /** The phone rings (or, with number null, the call ends): the call state changes and PHONE_STATE goes out. */
    public static void call(Application app, String number) {
        int state = number == null ? TelephonyManager.CALL_STATE_IDLE : TelephonyManager.CALL_STATE_RINGING;
        shadowOf((TelephonyManager) app.getSystemService(TelephonyManager.class)).setCallState(state, number);
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        intent.putExtra(TelephonyManager.EXTRA_STATE, number == null ? TelephonyManager.EXTRA_STATE_IDLE : TelephonyManager.EXTRA_STATE_RINGING);
        intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number == null ? "0" : number);
        app.sendBroadcast(intent);
    }

    /** An SMS arrives: SMS_RECEIVED with one GSM deliver PDU (UCS-2 text). */
    public static void sms(Application app, String number, String text) {
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        intent.putExtra("pdus", new Object[]{pdu(number, text)});
        intent.putExtra("format", "3gpp");
        app.sendBroadcast(intent);
    }

    private static byte[] pdu(String number, String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x00); // no service centre
        out.write(0x04); // SMS-DELIVER
        String digits = number.replace("+", "");
        out.write(digits.length());
        out.write(number.startsWith("+") ? 0x91 : 0x81);
        for (int i = 0; i < digits.length(); i += 2) {
            int lo = digits.charAt(i) - '0';
            int hi = i + 1 < digits.length() ? digits.charAt(i + 1) - '0' : 0xF;
            out.write(hi << 4 | lo);
        }
        out.write(0x00); // protocol
        out.write(0x08); // UCS-2
        Calendar c = Calendar.getInstance();
        int[] stamp = {c.get(Calendar.YEAR) % 100, c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND), 0};
        for (int v : stamp) out.write((v % 10) << 4 | v / 10);
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        out.write(body.length);
        out.write(body, 0, body.length);
        return out.toByteArray();
    }
}
