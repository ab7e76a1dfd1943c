package com.priraro.livefit;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.priraro.livefit.host.LiveFitRunner;
import com.priraro.livefit.mvp.ui.home.MainActivity;
import com.priraro.livefit.service.BleService;
import com.priraro.livefit.util.SPUtils;
import com.priraro.livefit.watch.Watch;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** The phone the watch tests start from: Bluetooth LE with its permissions, the watch in reach, BleService bindable, Main open. */
@RunWith(LiveFitRunner.class)
public abstract class PhoneTest {

    protected Application app;
    protected Watch watch;
    protected MainActivity main;
    protected ActivityController<MainActivity> mainScreen;
    protected ServiceController<BleService> bleService;

    @Before
    public void phoneWithWatch() throws Exception {
        app = RuntimeEnvironment.getApplication();
        afresh();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        watch = Watch.install(app);
        bleService = Robolectric.buildService(BleService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleService.class), bleService.get().onBind(new Intent(app, BleService.class)));
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainScreen.get();
    }

    /**
     * A phone runs one application per process; Robolectric makes one per test in the same JVM, so the process-wide
     * singletons made with an earlier test's application start afresh: the JieLi link's helper is made again as the
     * application makes it when its process starts.
     */
    protected void afresh() throws Exception {
        forget("mInstance", androidx.localbroadcastmanager.content.LocalBroadcastManager.class, com.priraro.livefit.manager.CommandManager.class);
        forget("instance", com.realsil.sdk.dfu.utils.GattDfuAdapter.class, com.priraro.livefit.jieli.bluetooth.JLBluetoothHelper.class);
        AppApplication.getInstance().watchManagerTest = new com.priraro.livefit.jieli.WatchManagerTest();
        AppApplication.getInstance().watchManagerTest.initTest(app);
    }

    /** Drops the singletons kept in each class's static field of that name, so their next use makes them afresh. */
    static void forget(String field, Class<?>... singletons) throws Exception {
        for (Class<?> c : singletons) {
            java.lang.reflect.Field instance = c.getDeclaredField(field);
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /**
     * ButterKnife's click debounce is re-enabled by a posted task; run it before the next test. The screen and the
     * service close, so their receivers leave the process-wide LocalBroadcastManager, and the log trees planted by
     * this test's application go.
     */
    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
        mainScreen.pause().stop().destroy();
        bleService.destroy();
        timber.log.Timber.uprootAll();
        ShadowLooper.idleMainLooper();
    }

    /** Connected as a tap on the scan list connects, with the Home tab's first sync since the given time done. */
    protected void connected(long lastSync) {
        SPUtils.putLong(app, "latest_sync_data_time_" + watch.address(), lastSync);
        SPUtils.putInt(app, "num", watch.maker());
        AppApplication.getInstance().getBleService().connect(watch.address(), false);
        // The Home tab's sync asks for the sport sessions last.
        Waits.until(() -> AppApplication.getInstance().isConnected && !watch.frames(0x13).isEmpty() && !AppApplication.getInstance().isRefreshing, 40);
    }

    /** The first view under v of the given class, or a text view showing the given text. */
    @SuppressWarnings("unchecked")
    static <T extends android.view.View> T find(android.view.View v, Object what) {
        if (what instanceof Class && ((Class<?>) what).isInstance(v)) return (T) v;
        if (what instanceof String && v instanceof android.widget.TextView && what.equals(((android.widget.TextView) v).getText().toString())) return (T) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) v).getChildAt(i), what);
                if (found != null) return found;
            }
        }
        return null;
    }
}
