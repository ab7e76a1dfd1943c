/* Host stand-in: the parts of the phone around the app on Robolectric - the system's Bluetooth and permission prompts
 * (a person agrees), and binding to the app's own services as Android would. */
package com.priraro.livefit.host;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import com.priraro.livefit.service.BleService;
import com.priraro.livefit.watch.Watch;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

public final class Phone {

    private static final Set<Object> answered = Collections.newSetFromMap(new IdentityHashMap<>());

    private Phone() {
    }

    /** The phone as the app finds it: Bluetooth on, its settings screen there, the watch in reach, BleService bindable. */
    public static Watch setUp(Application app) {
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "BluetoothRequest";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), settings);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Watch watch = Watch.install(app);
        bindable(app, BleService.class);
        return watch;
    }

    /** Lets bindService reach the real service, as Android would create it on the first bind. */
    public static <T extends Service> T bindable(Application app, Class<T> cls) {
        T service = Robolectric.buildService(cls).create().get();
        IBinder binder = service.onBind(new Intent(app, cls));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, cls), binder);
        return service;
    }

    /** Answers the system prompt the app started, as a person who agrees (true); false for any other screen. */
    public static boolean answer(Activity from, Intent next) {
        if (BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(next.getAction())) {
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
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
}
