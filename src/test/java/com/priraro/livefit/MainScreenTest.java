package com.priraro.livefit;

import android.content.Intent;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.priraro.livefit.host.LiveFitRunner;
import com.priraro.livefit.host.Phone;
import com.priraro.livefit.mvp.ui.home.DeviceFragment;
import com.priraro.livefit.mvp.ui.home.HomeFragment;
import com.priraro.livefit.mvp.ui.home.MainActivity;
import com.priraro.livefit.mvp.ui.home.MineFragment;
import com.priraro.livefit.mvp.ui.home.SportFragment;
import com.priraro.livefit.service.BleService;
import com.priraro.livefit.service.WebSocketService;
import com.priraro.livefit.service.WhiteService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: its four tabs, the services it starts, and Back. */
@RunWith(LiveFitRunner.class)
public class MainScreenTest {

    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    private static Class<?> shown(MainActivity main) {
        Class<?> visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                assertEquals("one tab at a time", null, visible);
                visible = f.getClass();
            }
        }
        return visible;
    }

    private static Class<?> tab(MainActivity main, int id) {
        main.findViewById(id).performClick();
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
        assertSame(ble, AppApplication.getInstance().getBleService());
        Set<String> started = new HashSet<>();
        Intent service;
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            started.add(service.getComponent().getClassName());
        }
        assertTrue(started.contains(WhiteService.class.getName()));
        assertTrue(started.contains(WebSocketService.class.getName()));

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
    }
}
