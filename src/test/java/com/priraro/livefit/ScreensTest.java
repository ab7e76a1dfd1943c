/*
 * Opens each listed screen by class name under Robolectric, runs it through its whole lifecycle,
 * and records every failure as text so one broken screen does not hide the rest. A second test
 * works the local documents provider on one file, trying only the operations the file's flags
 * advertise. An after-test step drains the main looper so tasks posted by one test do not run
 * inside the next.
 */
package com.priraro.livefit;

import android.Manifest;
import android.app.Activity;
import android.database.Cursor;
import android.os.Environment;
import android.provider.DocumentsContract.Document;

import com.priraro.livefit.host.LiveFitRunner;
import com.priraro.livefit.host.Phone;
import com.priraro.livefit.util.LocalStorageProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Declared screens that nothing in the app starts: each opens and closes without error; and the documents provider. */
@RunWith(LiveFitRunner.class)
public class ScreensTest {

    /**
     * Names are relative to the app package, and eachOpens prefixes them before loading; a
     * misspelt entry shows up as a ClassNotFoundException in the failure list rather than stopping
     * the loop.
     */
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
        // Runs once before the loop, so every screen below is built with the same host setup.
        Phone.setUp(RuntimeEnvironment.getApplication());
        List<String> failed = new ArrayList<>();
        for (String name : SCREENS) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName("com.priraro.livefit." + name);
                // setup() drives create, start, postCreate, resume and visible; the looper is then
                // drained so work posted during start-up runs before teardown.
                ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls).setup();
                ShadowLooper.idleMainLooper();
                // Tears down in lifecycle order; the second drain runs whatever was posted while
                // destroying, so its errors are charged to this screen.
                screen.pause().stop().destroy();
                ShadowLooper.idleMainLooper();
            } catch (Throwable e) {
                failed.add(name + ": " + e);
            }
        }
        // Comparing with an empty list makes a failure print every screen that failed together
        // with its error.
        assertEquals(new ArrayList<String>(), failed);
    }

    /** What the documents provider offers on a file of the phone's storage, it does. */
    @Test
    public void theDocumentsProviderDoesWhatItOffers() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocalStorageProvider provider = Robolectric.setupContentProvider(LocalStorageProvider.class);
        File file = new File(Environment.getExternalStorageDirectory(), "note.txt");
        Files.write(file.toPath(), new byte[]{1});
        // The document id is the file's path; the flags in the returned row decide which
        // operations below are tried, so an operation that is not advertised is skipped rather
        // than failed.
        Cursor row = provider.queryDocument(file.getPath(), null);
        row.moveToFirst();
        int flags = row.getInt(row.getColumnIndexOrThrow(Document.COLUMN_FLAGS));
        if ((flags & Document.FLAG_SUPPORTS_WRITE) != 0) assertNotNull(provider.openDocument(file.getPath(), "w", null));
        // After a rename, file is rebound to the returned id, so the delete below targets the new
        // name; without rename support it still points at note.txt.
        if ((flags & Document.FLAG_SUPPORTS_RENAME) != 0) file = new File(provider.renameDocument(file.getPath(), "renamed.txt"));
        if ((flags & Document.FLAG_SUPPORTS_DELETE) != 0) {
            provider.deleteDocument(file.getPath());
            assertFalse(file.exists());
        }
    }
}
