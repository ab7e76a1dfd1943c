/*
 * Robolectric tests that drive the main screen. Some build MainActivity and check which fragment
 * each tab button shows, which services start, and that Back leaves the activity running. One
 * posts EventBus events and reads the steps-to-goal text, and another destroys the screen before
 * the application reports device functions. The last calls MainPresenter's private weatherList by
 * reflection and has a second call land in the middle of the first. Tests share no fields; each
 * builds its own activity or presenter, and idle() drains the main looper after every test.
 */
package com.priraro.livefit;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.priraro.livefit.host.LiveFitRunner;
import com.priraro.livefit.host.Phone;
import com.priraro.livefit.mvp.model.entity.BaseEvent;
import com.priraro.livefit.mvp.model.entity.CurrentDataEntry;
import com.priraro.livefit.mvp.model.entity.WeatherEntry;
import com.priraro.livefit.mvp.presenter.MainPresenter;
import com.priraro.livefit.mvp.ui.home.DeviceFragment;
import com.priraro.livefit.mvp.ui.home.HomeFragment;
import com.priraro.livefit.mvp.ui.home.MainActivity;
import com.priraro.livefit.mvp.ui.home.MineFragment;
import com.priraro.livefit.mvp.ui.home.SportFragment;
import com.priraro.livefit.service.BleService;
import com.priraro.livefit.service.WebSocketService;
import com.priraro.livefit.service.WhiteService;
import com.priraro.livefit.util.TimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: its four tabs, the services it starts, Back, the steps on Home and the weather it fetches. */
@RunWith(LiveFitRunner.class)
public class MainScreenTest {

    /**
     * Runs whatever the test left posted on the main looper before the test ends, so that work
     * does not carry into the next test.
     */
    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * Gives the class of the only fragment that is not hidden, or null when every fragment is
     * hidden.
     */
    private static Class<?> shown(MainActivity main) {
        Class<?> visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                // A second visible fragment finds visible already set, so this assertion fails.
                assertEquals("one tab at a time", null, visible);
                visible = f.getClass();
            }
        }
        return visible;
    }

    private static Class<?> tab(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // The click's fragment transaction is posted, so the looper must run before the visible
        // fragment is read.
        ShadowLooper.idleMainLooper();
        return shown(main);
    }

    @Test
    public void tabsSwitchTheirScreens() {
        Phone.setUp(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(HomeFragment.class, shown(main));
        assertEquals(SportFragment.class, tab(main, R.id.rb_sport));
        assertEquals(DeviceFragment.class, tab(main, R.id.rb_device));
        assertEquals(MineFragment.class, tab(main, R.id.rb_mine));
        assertEquals(HomeFragment.class, tab(main, R.id.rb_home));
    }

    @Test
    public void startsItsServicesAndBackKeepsThemRunning() {
        BleService ble = Phone.bindable(RuntimeEnvironment.getApplication(), BleService.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The application must hold the very BleService instance that binding handed back.
        assertSame(ble, AppApplication.getInstance().getBleService());
        Set<String> started = new HashSet<>();
        Intent service;
        // Each call takes one queued start intent, and null means the queue is empty; a Set keeps
        // every service class name once even if it was started twice.
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            started.add(service.getComponent().getClassName());
        }
        assertTrue(started.contains(WhiteService.class.getName()));
        assertTrue(started.contains(WebSocketService.class.getName()));

        // A full press sends both the down and the up event; the activity must still not be
        // finishing afterwards.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
    }

    @Test
    public void homeShowsTheStepsLeftToTheGoal() {
        Phone.setUp(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        BaseEvent steps = new BaseEvent(BaseEvent.EventType.UPDATE_REAL_TIME_DATA);
        // The fourth argument, 2749, is the step count the expected text is based on: the default
        // goal of 8000 minus 2749 gives 5251.
        steps.setObject(new CurrentDataEntry(null, "", "", 2749, 1900, 80, 0, 0));
        EventBus.getDefault().post(steps);
        ShadowLooper.idleMainLooper();
        // The goal is 8000 steps until the user sets one.
        TextView toGoal = main.findViewById(R.id.homeStepView).findViewById(R.id.tv_target_value);
        assertEquals("5251 steps to goal", toGoal.getText().toString());
        BaseEvent goal = new BaseEvent(BaseEvent.EventType.UPDATE_TARGET_STEP);
        // With a goal of 12000 and the same 2749 steps, 12000 minus 2749 gives 9251.
        goal.setObject(12000);
        EventBus.getDefault().post(goal);
        ShadowLooper.idleMainLooper();
        assertEquals("a new goal counts from the same steps", "9251 steps to goal", toGoal.getText().toString());
    }

    /** The watch's functions, reported after the main screen has closed, reach no closed Home tab. */
    @Test
    public void aClosedHomeTabTakesNoDeviceFunctions() {
        Phone.setUp(RuntimeEnvironment.getApplication());
        // Takes the activity through destroy, so its Home fragment is gone before the application
        // is told the functions. The test passes when no exception is thrown.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        AppApplication.getInstance().setDeviceFuncs(1);
        ShadowLooper.idleMainLooper();
    }

    /** A forecast of the weather service: one item at each time. */
    private static JSONObject forecast(JSONArray list, long... times) throws JSONException {
        for (long time : times) {
            // The "dt" field is in seconds, so the milliseconds are divided by 1000. Every item
            // has the same temperatures and weather id, so only the day can tell items apart.
            list.put(new JSONObject().put("dt", time / 1000)
                    .put("main", new JSONObject().put("temp_max", 20).put("temp_min", 10))
                    .put("weather", new JSONArray().put(new JSONObject().put("id", 800))));
        }
        return new JSONObject().put("list", list);
    }

    @Test
    public void aForecastFoldedWhileAnotherIsHandsOnItsOwnDays() throws Exception {
        // Null arguments are enough here, because only weatherList and weatherEntries are used.
        MainPresenter presenter = new MainPresenter(null, null);
        Method weatherList = MainPresenter.class.getDeclaredMethod("weatherList", JSONObject.class);
        weatherList.setAccessible(true);
        Calendar nine = Calendar.getInstance();
        nine.set(Calendar.HOUR_OF_DAY, 9);
        // Items are placed at 09:00, so today plus 3 hours (12:00) still falls on the same
        // calendar day. One day is 86,400,000 ms.
        long today = nine.getTimeInMillis(), day = 24 * 3600_000L;
        JSONObject other = forecast(new JSONArray(), today + 5 * day);
        // The other fetch folds its forecast while this one is between two items of its first day.
        JSONObject first = forecast(new JSONArray() {
            @Override
            public JSONObject getJSONObject(int index) throws JSONException {
                try {
                    if (index == 1) weatherList.invoke(presenter, other);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
                return super.getJSONObject(index);
            }
        }, today, today + 3 * 3600_000L, today + day);
        weatherList.invoke(presenter, first);
        List<String> days = new ArrayList<>();
        // The test reads the presenter's weatherEntries field directly after the outer call
        // returns.
        for (WeatherEntry entry : presenter.weatherEntries) days.add(entry.getDate());
        // Expected: today's two items become one entry, followed by tomorrow's entry. The day five
        // days ahead, from the nested fold, must not appear.
        assertEquals(Arrays.asList(TimeUtils.getYYYYMMdd(today), TimeUtils.getYYYYMMdd(today + day)), days);
    }
}
