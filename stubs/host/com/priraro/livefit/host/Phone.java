/* Host stand-in: the parts of the phone around the app on Robolectric - the system's Bluetooth, permission and
 * notification-access prompts (a person agrees), binding to the app's own services as Android would, the phone's own
 * events that Android hands to the app (another app's notification, an incoming call, an SMS, a GPS fix), its files,
 * media store and contacts, and the system pickers (gallery, documents, camera, contacts) a person answers. */
package com.priraro.livefit.host;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Environment;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Locale;

import com.priraro.livefit.service.BleService;
import com.priraro.livefit.watch.Watch;
import com.zhihu.matisse.Matisse;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import android.provider.Settings;
import android.content.pm.PackageManager;
import java.util.Calendar;
import java.nio.charset.StandardCharsets;
import java.io.ByteArrayOutputStream;
import com.priraro.livefit.service.NotificationService;
import android.telephony.TelephonyManager;
import android.service.notification.StatusBarNotification;
import android.os.UserHandle;
import android.os.Process;
import android.app.Notification;

import static org.robolectric.Shadows.shadowOf;

public final class Phone {

    private static NotificationService listener;
    private static Application listenerApp;
    private static final Set<Object> answered = Collections.newSetFromMap(new IdentityHashMap<>());
    private static final Set<Object> surfaced = Collections.newSetFromMap(new java.util.WeakHashMap<>());
    /** The app's services that run, one each, as Android keeps them. */
    public static final java.util.Map<Class<?>, Service> running = new java.util.HashMap<>();
    /** A second watch in reach, a plain one (not JieLi). */
    public static Watch plain;

    private Phone() {
    }

    /** The phone as the app finds it: Bluetooth on, its settings screen there, a GPS fix, the watch (and a plain one) in reach, BleService bindable. */
    public static Watch setUp(Application app) {
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "BluetoothRequest";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), settings);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), settings);
        // The system's pickers, which a person answers (the start's answer and contact steps).
        picker(app, "Chooser", Intent.ACTION_CHOOSER, null, null);
        picker(app, "Documents", Intent.ACTION_GET_CONTENT, "*/*", null);
        picker(app, "Gallery", Intent.ACTION_PICK, "image/*", null);
        picker(app, "Contacts", Intent.ACTION_PICK, null, PhoneStore.CONTACTS);
        picker(app, "Camera", MediaStore.ACTION_IMAGE_CAPTURE, null, null);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Watch watch = Watch.install(app);
        at(app, 22.55, 114.10);
        plain = Watch.plain(app);
        bindable(app, BleService.class);
        PhoneStore.install();
        PhoneCamera.install();
        return watch;
    }

    private static void picker(Application app, String name, String action, String type, String authority) {
        ComponentName screen = new ComponentName("com.android.system", name);
        android.content.IntentFilter filter = new android.content.IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            if (type != null) filter.addDataType(type);
        } catch (android.content.IntentFilter.MalformedMimeTypeException e) {
            throw new IllegalArgumentException(e);
        }
        if (authority != null) {
            filter.addDataScheme("content");
            filter.addDataAuthority(authority, null);
        }
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(screen);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(screen, filter);
    }

    /** The display gives each SurfaceView that shows its surface, once it is laid out, as the window manager does. */
    public static void surfaces(android.view.View v) {
        if (v instanceof android.view.SurfaceView && v.isShown() && v.getWidth() > 0 && surfaced.add(v)) {
            ((org.robolectric.shadows.ShadowSurfaceView) org.robolectric.shadow.api.Shadow.extract(v)).getFakeSurfaceHolder()
                    .emitSurfaceChanged(android.graphics.PixelFormat.RGBX_8888, v.getWidth(), v.getHeight());
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) surfaces(((android.view.ViewGroup) v).getChildAt(i));
        }
    }

    /** Lets bindService reach the real service, as Android would create it on the first bind; a bind gets the service its intent names. */
    public static <T extends Service> T bindable(Application app, Class<T> cls) {
        Intent intent = new Intent(app, cls);
        T service = Robolectric.buildService(cls, intent).create().get();
        running.put(cls, service);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.onBind(intent));
        return service;
    }

    /** Answers the system prompt the app started, as a person who agrees (true); false for any other screen. */
    public static boolean answer(Activity from, Intent next) {
        if (BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(next.getAction())) {
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
            shadowOf(from).receiveResult(next, Activity.RESULT_OK, null);
            return true;
        }
        if (Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS.equals(next.getAction())) {
            grantNotificationAccess(from.getApplication());
            shadowOf(from).receiveResult(next, Activity.RESULT_OK, null);
            return true;
        }
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            ShadowActivity.PermissionsRequest request = shadowOf(from).getLastRequestedPermission();
            if (request != null && answered.add(request)) {
                shadowOf(from.getApplication()).grantPermissions(request.requestedPermissions);
                from.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
            }
            return true;
        }
        return false;
    }

    /** The phone's GPS has a fix here, from 8 satellites (its geocoder, PhoneGeocoder, names the place). */
    public static void at(Application app, double latitude, double longitude) {
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        Bundle extras = new Bundle();
        extras.putInt("satellites", 8);
        fix.setExtras(extras);
        shadowOf(app.getSystemService(android.location.LocationManager.class)).simulateLocation(fix);
    }

    /**
     * The person copies a file onto the phone: a picture into Pictures, audio into Music, anything else into Download;
     * pictures and audio also go into the media store, as the phone's media scanner adds them. The file on the phone.
     */
    public static File put(Application app, String path) throws IOException {
        File from = new File(path);
        String name = from.getName(), lower = name.toLowerCase(Locale.ROOT);
        String type = java.net.URLConnection.guessContentTypeFromName(name);
        if (lower.endsWith(".mp3")) type = "audio/mpeg";
        boolean picture = type != null && type.startsWith("image/"), audio = type != null && type.startsWith("audio/");
        File dir = Environment.getExternalStoragePublicDirectory(picture ? Environment.DIRECTORY_PICTURES : audio ? Environment.DIRECTORY_MUSIC : Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        File to = new File(dir, name);
        Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        ContentValues row = new ContentValues();
        row.put("_data", to.getAbsolutePath());
        row.put("_display_name", name);
        row.put("title", name.replaceFirst("\\.[^.]*$", ""));
        row.put("title_key", name.toLowerCase(Locale.ROOT));
        row.put("mime_type", type);
        row.put("_size", to.length());
        row.put("date_added", to.lastModified() / 1000);
        row.put("date_modified", to.lastModified() / 1000);
        if (audio) {
            row.put("is_music", 1);
            row.put("duration", audioMillis(to));
            row.put("artist", "<unknown>");
        }
        Uri uri = picture ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : audio ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : MediaStore.Files.getContentUri("external");
        media.put(to.getAbsolutePath(), app.getContentResolver().insert(uri, row));
        return to;
    }

    /** An MP3's length from its first frame's bit rate (MPEG-1 layer III), as a media scanner would read it; 0 for others. */
    private static long audioMillis(File f) throws IOException {
        byte[] b = Files.readAllBytes(f.toPath());
        int[] kbps = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 0};
        int start = b.length > 10 && b[0] == 'I' && b[1] == 'D' && b[2] == '3' ? 10 + ((b[6] & 0x7F) << 21 | (b[7] & 0x7F) << 14 | (b[8] & 0x7F) << 7 | b[9] & 0x7F) : 0;
        for (int i = start; i + 2 < b.length; i++) {
            if ((b[i] & 0xFF) == 0xFF && (b[i + 1] & 0xFE) == 0xFA && kbps[(b[i + 2] & 0xF0) >> 4] > 0) {
                return (b.length - i) * 8L / kbps[(b[i + 2] & 0xF0) >> 4];
            }
        }
        return 0;
    }

    private static final java.util.Map<String, Uri> media = new java.util.HashMap<>();

    /** A contact in the phone's contacts: name and one mobile number. Its uri, as the contacts picker hands it back. */
    public static Uri contact(Application app, String name, String number) {
        ContentValues row = new ContentValues();
        row.put(ContactsContract.Contacts.DISPLAY_NAME, name);
        Uri contact = app.getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, row);
        ContentValues phone = new ContentValues();
        phone.put(ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContentUris.parseId(contact));
        phone.put(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, name);
        phone.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
        app.getContentResolver().insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phone);
        return contact;
    }

    /**
     * The result a system picker hands back for a file the person chose: a gallery or document pick gets the file's
     * media-store uri (its file uri when it isn't in the store) and, as a multi-picker does, its path in a list; the
     * camera writes the picture to the uri the app gave in EXTRA_OUTPUT (or returns a thumbnail).
     */
    public static Intent picked(Application app, Intent request, File file) throws IOException {
        if (Intent.ACTION_CHOOSER.equals(request.getAction())) request = request.getParcelableExtra(Intent.EXTRA_INTENT);
        Intent result = new Intent();
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction())) {
            Uri out = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (out == null) {
                result.putExtra("data", android.graphics.BitmapFactory.decodeFile(file.getPath()));
                return result;
            }
            try (java.io.OutputStream to = app.getContentResolver().openOutputStream(out)) {
                Files.copy(file.toPath(), to);
            }
            return result;
        }
        Uri uri = media.get(file.getAbsolutePath());
        result.setData(uri != null ? uri : Uri.fromFile(file));
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getAbsolutePath());
        result.putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths);
        return result;
    }

    /** The person accepts the system's pairing request: the phone's Bluetooth bonds the device and says so. */
    public static void bond(Application app, BluetoothDevice device) {
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED));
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
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(state, number);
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
