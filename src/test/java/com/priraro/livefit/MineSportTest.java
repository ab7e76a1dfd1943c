package com.priraro.livefit;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.priraro.livefit.mvp.model.entity.SportEntry;
import com.priraro.livefit.mvp.ui.home.MainActivity;
import com.priraro.livefit.mvp.ui.home.SportFragment;
import com.priraro.livefit.mvp.ui.mine.UserInfoActivity;
import com.priraro.livefit.mvp.ui.sport.GaoMapActivity;
import com.priraro.livefit.mvp.ui.sport.StartSportActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab's profile sent to the watch, and the Sport tab's outdoor workout: fixes, pace, saving and the total. */
public class MineSportTest extends PhoneTest {

    /** Metres along a meridian per 0.0025° of latitude, as a great circle of the Earth's mean radius gives them. */
    private static final double STEP_M = 2 * Math.PI * 6371008.8 * 0.0025 / 360;

    @Test
    public void theSexPickedInTheProfileReachesTheWatchAsItsOwnCode() {
        // Linked, with the first sync done, so no frame of the sync comes after the profile's.
        connected(System.currentTimeMillis());
        // Once linked, the app sends the user info (0x02) among its first commands.
        Waits.until(() -> !watch.frames(0x02).isEmpty(), 20);
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();

        // The profile lists female first, then male; the watch's byte is 0 for male and 1 for female.
        pickSex(profile, 0);
        assertEquals(1, watch.lastFrame(0x02)[3]);
        profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        pickSex(profile, 1);
        assertEquals(0, watch.lastFrame(0x02)[3]);
    }

    private void pickSex(UserInfoActivity profile, int index) {
        int sent = watch.frames(0x02).size();
        click(profile.findViewById(R.id.ir_sex));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        PhoneTest.<WheelView>find(picker, WheelView.class).setCurrentItem(index);
        click(find(picker, "OK"));
        click(profile.findViewById(R.id.iv_right));
        Waits.until(() -> watch.frames(0x02).size() > sent);
    }

    @Test
    public void theTrackerCountsDistanceAndPaceFromTheFixes() {
        GaoMapActivity tracker = Robolectric.buildActivity(GaoMapActivity.class, new Intent(app, GaoMapActivity.class).putExtra("sportType", 0)).setup().get();
        walk(tracker, 22.55, 22.5525, 22.555, 22.5575);

        assertEquals(3 * STEP_M / 1000, Double.parseDouble(text(tracker, R.id.tv_distance_value)), 0.005);
        // Let the clock run, then pause it: the pace shown is the time so far per kilometre of the route.
        Waits.until(() -> !text(tracker, R.id.tv_duration).startsWith("00:00") && !text(tracker, R.id.tv_duration).endsWith(":01"));
        click(tracker.findViewById(R.id.iv_sport_pause));
        ShadowLooper.idleMainLooper();
        String[] mmss = text(tracker, R.id.tv_duration).split(":");
        int seconds = Integer.parseInt(mmss[0]) * 60 + Integer.parseInt(mmss[1]);
        String[] pace = text(tracker, R.id.tv_speed).replace("''", "").split("'");
        assertEquals(1000 * seconds / (3 * STEP_M), Integer.parseInt(pace[0]) * 60 + Integer.parseInt(pace[1]), 1);
    }

    @Test
    public void aWorkoutStartedOnTheSportTabIsSavedAndTotalled() {
        click(main.findViewById(R.id.rb_sport));
        click(main.findViewById(R.id.iv_sport_start));
        Intent countdown = shadowOf(main).getNextStartedActivity();
        assertEquals(StartSportActivity.class.getName(), countdown.getComponent().getClassName());
        mainScreen.pause().stop();
        StartSportActivity start = Robolectric.buildActivity(StartSportActivity.class, countdown).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent workout = shadowOf(start).getNextStartedActivity();
        ActivityController<GaoMapActivity> trackerScreen = Robolectric.buildActivity(GaoMapActivity.class, workout).setup();
        GaoMapActivity tracker = trackerScreen.get();

        walk(tracker, 22.55, 22.5525, 22.555, 22.5575);
        click(tracker.findViewById(R.id.iv_sport_pause));
        click(tracker.findViewById(R.id.iv_sport_stop));
        List<SportEntry> saved = AppApplication.getInstance().getDaoSession().getSportEntryDao().loadAll();
        assertEquals(1, saved.size());
        assertEquals(0, saved.get(0).getSportType());
        assertEquals(4, saved.get(0).getPathLine().size());
        click(tracker.findViewById(R.id.iv_back));
        assertTrue(tracker.isFinishing());
        trackerScreen.pause().stop().destroy();

        mainScreen.restart().resume();
        TextView total = sportTab(main).getView().findViewById(R.id.tv_distance_value);
        Waits.until(() -> !"0.00".equals(total.getText().toString()));
        assertEquals(String.format(java.util.Locale.ROOT, "%.2f", (int) (3 * STEP_M) / 1000f), total.getText().toString());
    }

    /**
     * The phone's GPS moves north along a meridian, one fix each 5 s, with enough satellites for the tracker. The tracker
     * takes each fix once the phone's geocoder has named its place, on a thread of its own: its distance then counts it.
     */
    private void walk(GaoMapActivity tracker, double... latitudes) {
        for (int i = 0; i < latitudes.length; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(latitudes[i]);
            fix.setLongitude(114.10);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            Bundle extras = new Bundle();
            extras.putInt("satellites", 9);
            fix.setExtras(extras);
            shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
            double walked = i * STEP_M / 1000;
            Waits.until(() -> !text(tracker, R.id.tv_distance_value).isEmpty() && Math.abs(Double.parseDouble(text(tracker, R.id.tv_distance_value)) - walked) < 0.005);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
    }

    private static SportFragment sportTab(MainActivity main) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SportFragment) return (SportFragment) f;
        }
        throw new AssertionError("no Sport tab");
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }
}
