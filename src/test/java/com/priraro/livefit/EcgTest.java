package com.priraro.livefit;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.priraro.livefit.mvp.ui.device.EcgRecordingActivity;
import com.priraro.livefit.mvp.ui.device.EcgReportActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** An ECG measurement: the watch streams samples while the switch is on, and the report shows what the ECG library made of them. */
public class EcgTest extends PhoneTest {

    @Before
    public void connect() {
        connected(System.currentTimeMillis());
    }

    /** A wearer at 75 bpm: the report shows that rate. */
    @Test
    public void reportShowsTheRateOfTheStreamedBeats() throws Exception {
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
        recording.pause().stop().destroy();
    }
}
