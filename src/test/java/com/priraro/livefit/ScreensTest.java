package com.priraro.livefit;

import android.app.Activity;

import com.priraro.livefit.host.LiveFitRunner;
import com.priraro.livefit.host.Phone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Declared screens that nothing in the app starts: each opens and closes without error. */
@RunWith(LiveFitRunner.class)
public class ScreensTest {

    private static final String[] SCREENS = {
            "mvp.ui.device.AddMusic2Activity", "mvp.ui.device.AddMusicListActivity", "mvp.ui.device.DuanshipinActivity",
            "mvp.ui.device.HesuanmaActivity", "mvp.ui.device.HuxiActivity", "mvp.ui.device.KabaoActivity",
            "mvp.ui.device.LocalMusicActivity1", "mvp.ui.device.NetMusicActivity", "mvp.ui.device.RenshengkuActivity",
            "mvp.ui.device.UseGuideActivity", "mvp.ui.device.ViewAlbumActivity", "mvp.ui.device.YinyongshichangActivity",
            "mvp.ui.device.ZhumiankuActivity", "mvp.ui.device.LingshengkuActivity", "mvp.ui.device.DialMarketActivity",
            "mvp.ui.sport.GoogleMapActivity",
    };

    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void eachOpens() throws Exception {
        Phone.setUp(RuntimeEnvironment.getApplication());
        List<String> failed = new ArrayList<>();
        for (String name : SCREENS) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName("com.priraro.livefit." + name);
                ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls).setup();
                ShadowLooper.idleMainLooper();
                screen.pause().stop().destroy();
                ShadowLooper.idleMainLooper();
            } catch (Throwable e) {
                failed.add(name + ": " + e);
            }
        }
        assertEquals(new ArrayList<String>(), failed);
    }
}
