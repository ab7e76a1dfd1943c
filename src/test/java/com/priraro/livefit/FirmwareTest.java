/*
 * Robolectric tests of the firmware-update screen against a simulated watch. The first test opens
 * the screen once per product id and checks the file name and content the OTA download writes. The
 * other two connect either a JieLi watch or a plain watch, press Update, start the background
 * service the screen launched, and wait for the watch to hold the new image and version.
 * openUpdateScreen and update are shared steps, and the @After hook destroys whatever screen a
 * test left in updateScreen.
 */
package com.priraro.livefit;

import android.content.Intent;
import android.widget.TextView;

import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;
import com.priraro.livefit.jieli.bluetooth.JLBluetoothHelper;
import com.priraro.livefit.mvp.ui.device.FirmwareUpdateActivity;
import com.priraro.livefit.service.BackGroundService;
import com.priraro.livefit.util.SPUtils;
import com.priraro.livefit.watch.Watch;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Firmware update: the file the download keeps for each kind of watch, and the update reaching a JieLi and a plain watch. */
public class FirmwareTest extends PhoneTest {

    /**
     * Kept in a field so closeUpdateScreen can tear the screen down even when an assertion fails
     * midway. A test that closes the screen itself sets this back to null.
     */
    private ActivityController<FirmwareUpdateActivity> updateScreen;

    @After
    public void closeUpdateScreen() {
        // Main-looper tasks still queued are run before the screen is destroyed.
        ShadowLooper.idleMainLooper();
        if (updateScreen != null) updateScreen.pause().stop().destroy();
    }

    /** The firmware screen, once the server's firmware info has come. */
    private FirmwareUpdateActivity openUpdateScreen() {
        // Cleared so the version text waited on below cannot come from info an earlier test left
        // cached.
        AppApplication.getInstance().mFirmwareInfo = null;
        updateScreen = Robolectric.buildActivity(FirmwareUpdateActivity.class).setup();
        FirmwareUpdateActivity screen = updateScreen.get();
        // The screen counts as ready only once its version text reads V12.0.3, the version both
        // update tests expect to end on.
        Waits.until(() -> "V12.0.3".contentEquals(((TextView) screen.findViewById(R.id.tv_version)).getText()));
        return screen;
    }

    private static String text(FirmwareUpdateActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theDownloadKeepsTheFileEachKindOfWatchTakes() throws Exception {
        // The same directory is used for the deletes and the checks: the external cache when
        // present, otherwise the internal cache.
        File dir = app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir();
        String[][] kinds = {{"128F0A", "ota.ufw"}, {"131A05", "ota.bin"}};
        for (String[] kind : kinds) {
            // Both candidate files are removed before each kind, so a file left by the previous
            // round cannot satisfy the wait or the isFile check.
            for (String[] k : kinds) new File(dir, k[1]).delete();
            SPUtils.putString(app, "productId", kind[0]);
            FirmwareUpdateActivity screen = openUpdateScreen();
            screen.new DownloadOtaTask().execute();
            // The wait ends on either name reaching full size, so a download saved under the wrong
            // name fails the isFile assertion below instead of timing out.
            Waits.until(() -> new File(dir, kinds[0][1]).length() == 65536 || new File(dir, kinds[1][1]).length() == 65536);
            File ota = new File(dir, kind[1]);
            assertTrue(kind[0] + " keeps " + kind[1], ota.isFile());
            byte[] bytes = Files.readAllBytes(ota.toPath());
            assertEquals(65536, bytes.length);
            // The first 16 bytes must spell the image header the download is expected to carry.
            assertTrue(new String(bytes, 0, 16, StandardCharsets.US_ASCII).startsWith("LIVEFIT FW 1203 "));
            updateScreen.pause().stop().destroy();
            updateScreen = null;
        }
    }

    /**
     * Connected as a tap on the scan list connects, then Update on the firmware screen; the service it starts downloads. On a JieLi
     * watch, Update waits for the watch system to be up and for the OTA library to have asked the watch for its version.
     */
    private FirmwareUpdateActivity update(Watch w) {
        // The watch's maker sets three things the app reads: the stored num, the JieLi device-auth
        // flag, and productionType, which is 1 for JieLi and 2 otherwise.
        boolean jieli = w.maker() == Watch.MAKER_JIELI;
        SPUtils.putInt(app, "num", w.maker());
        SPUtils.putBoolean(app, "USE_JL_DEVICE_AUTH", jieli);
        AppApplication.getInstance().productionType = jieli ? 1 : 2;
        AppApplication.getInstance().getBleService().connect(w.address(), false);
        // The connection counts as done only with a firmware version read and the watch's own
        // battery level shown. The longer limit of 20 is passed to Waits.until here.
        Waits.until(() -> AppApplication.getInstance().isConnected && !AppApplication.getInstance().firmwareVersion.isEmpty()
                && AppApplication.getInstance().batteryPercent == w.battery, 20);
        FirmwareUpdateActivity screen = openUpdateScreen();
        // Only on a JieLi watch, Update is pressed after the OTA library has sent OP_TARGET_INFO
        // and the watch manager reports the watch system ready.
        if (jieli) Waits.until(() -> w.jlFrames().stream().anyMatch(f -> f.op == BluetoothOTAManager.OP_TARGET_INFO) && AppApplication.getInstance().watchManagerTest.getWatchManager() != null
                && AppApplication.getInstance().watchManagerTest.getWatchManager().isWatchSystemOk(), 20);
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.tv_update).performClick();
        ShadowLooper.idleMainLooper();
        Intent started;
        // Started services other than BackGroundService are skipped. The loop ends on null when
        // none was started, which the assertion reports along with the latest toast.
        do started = shadowOf(app).getNextStartedService(); while (started != null && !BackGroundService.class.getName().equals(started.getComponent().getClassName()));
        assertTrue("the update started: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), started != null);
        // Robolectric records started services without running them, so the test creates the
        // service from the captured intent and delivers its start command.
        Robolectric.buildService(BackGroundService.class, started).create().startCommand(0, 1);
        return screen;
    }

    /** The watch restarts on the new image; the app reads the new version from it, and a second Update finds nothing newer. */
    @Test
    public void aJieliWatchTakesTheUpdateThroughItsOtaLibrary() {
        FirmwareUpdateActivity screen = update(watch);
        Waits.until(() -> app.getString(R.string.upgrade_succeed).equals(text(screen, R.id.tv_update_state)), 20);
        assertEquals(1203, watch.firmware);
        assertEquals(65536, watch.firmwareImage().length);
        // After the restart the app has to reconnect and read 12.0.3 again. Only then does a
        // second Update answer with the latest_firmware toast.
        Waits.until(() -> "12.0.3".equals(AppApplication.getInstance().firmwareVersion) && AppApplication.getInstance().batteryPercent == watch.battery
                && JLBluetoothHelper.getInstance().isConnected() && AppApplication.getInstance().watchManagerTest.getWatchManager().isWatchSystemOk(), 20);
        screen.findViewById(R.id.tv_update).performClick();
        assertEquals(app.getString(R.string.latest_firmware), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPlainWatchTakesTheUpdateOverTheRealtekOtaService() {
        // The base test's watch is stopped before a plain watch is started in its place.
        watch.stop();
        Watch plain = Watch.plain(app);
        plain.firmware = 905; // 9.0.5 is older than the server's 12.0.3, though it sorts after it as text
        try {
            FirmwareUpdateActivity screen = update(plain);
            Waits.until(() -> app.getString(R.string.upgrade_succeed).equals(text(screen, R.id.tv_update_state)), 20);
            assertEquals(1203, plain.firmware);
            assertEquals(65536, plain.firmwareImage().length);
            assertTrue("the app's own link stays", plain.connected());
        } finally {
            plain.stop();
        }
    }
}
