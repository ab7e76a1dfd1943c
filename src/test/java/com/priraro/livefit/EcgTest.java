package com.priraro.livefit;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.priraro.livefit.host.LiveFitRunner;
import com.priraro.livefit.mvp.ui.device.EcgRecordingActivity;
import com.priraro.livefit.mvp.ui.device.EcgReportActivity;
import com.priraro.livefit.mvp.ui.home.MainActivity;
import com.priraro.livefit.service.BleService;
import com.priraro.livefit.util.SPUtils;
import com.priraro.livefit.watch.Watch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An ECG measurement: the watch streams samples while the switch is on, and the report shows what the ECG library made of them. */
@RunWith(LiveFitRunner.class)
public class EcgTest {

    private Application app;
    private Watch watch;
    private ActivityController<MainActivity> mainScreen;
    private ServiceController<BleService> bleService;

    @Before
    public void phoneWithWatch() throws Exception {
        app = RuntimeEnvironment.getApplication();
        for (Class<?> c : new Class<?>[]{androidx.localbroadcastmanager.content.LocalBroadcastManager.class, com.priraro.livefit.manager.CommandManager.class}) {
            java.lang.reflect.Field instance = c.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        watch = Watch.install(app);
        bleService = Robolectric.buildService(BleService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleService.class), bleService.get().onBind(new Intent(app, BleService.class)));
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        SPUtils.putLong(app, "latest_sync_data_time_" + watch.address(), System.currentTimeMillis());
        SPUtils.putInt(app, "num", watch.maker());
        AppApplication.getInstance().getBleService().connect(watch.address(), false);
        Waits.until(() -> AppApplication.getInstance().isConnected && !watch.frames(0x13).isEmpty() && !AppApplication.getInstance().isRefreshing, 40);
    }

    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
        mainScreen.pause().stop().destroy();
        bleService.destroy();
        timber.log.Timber.uprootAll();
        ShadowLooper.idleMainLooper();
    }

    /**
     * A wearer at 75 bpm: the report shows that rate, and stress and heart age worked out from the beats' spread, where
     * no samples left all three at 0.
     */
    @Test
    public void reportShowsTheRateAndStressOfTheStreamedBeats() throws Exception {
        watch.ecgHeartRate = 75;
        ActivityController<EcgRecordingActivity> recording = Robolectric.buildActivity(EcgRecordingActivity.class).setup();
        recording.get().findViewById(R.id.tv_measuring2).performClick();
        Waits.until(() -> watch.ecgRate == 256 && watch.ecgGain == 13 && !watch.frames(0x27).isEmpty());
        // Twenty seconds of the watch's clock, then the minute is up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        java.lang.reflect.Field time = EcgRecordingActivity.class.getDeclaredField("time");
        time.setAccessible(true);
        time.setInt(recording.get(), 60);
        Waits.until(() -> recording.get().isFinishing());
        Intent next = shadowOf(recording.get()).getNextStartedActivity();
        assertEquals(EcgReportActivity.class.getName(), next.getComponent().getClassName());

        EcgReportActivity report = Robolectric.buildActivity(EcgReportActivity.class, next).setup().get();
        assertEquals("Average heart rate: 75 bpm", ((TextView) report.findViewById(R.id.tv_avg_hr)).getText().toString());
        int stress = Integer.parseInt(((TextView) report.findViewById(R.id.tv_mental_stress)).getText().toString());
        int heartAge = Integer.parseInt(((TextView) report.findViewById(R.id.tv_heart_age)).getText().toString());
        assertTrue("stress " + stress, stress > 40 && stress < 80);
        assertTrue("heart age " + heartAge, heartAge > 20);
        recording.pause().stop().destroy();
    }
}
