/*
 * Drives the app against a simulated watch on Robolectric: binding from the scan list, syncing
 * into the database and the Home tab, Device-tab commands, forwarded alerts, pushed measurements,
 * weather and the frame checksum. The tests share PhoneTest's fields (app, main, mainScreen,
 * watch), and most of them start from connected(). Assertions then read the DAO session, the
 * values SPUtils stored, Main's views and what the watch recorded. The app answers on its own
 * threads, so tests poll with Waits.until instead of asserting straight after an action.
 */
package com.priraro.livefit;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.contrarywind.view.WheelView;
import com.priraro.livefit.db.CurrentDataEntryDao;
import com.priraro.livefit.db.DaoSession;
import com.priraro.livefit.host.Phone;
import com.priraro.livefit.mvp.model.entity.CurrentDataEntry;
import com.priraro.livefit.mvp.ui.device.ScanDeviceActivity;
import com.priraro.livefit.mvp.ui.home.MainActivity;
import com.priraro.livefit.service.BleService;
import com.priraro.livefit.util.SPUtils;
import com.priraro.livefit.util.TimeUtils;
import com.priraro.livefit.watch.Watch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The watch through the app: bind, sync into the database and the Home tab, the Device tab's commands, forwarded alerts. */
public class WatchTest extends PhoneTest {

    /** Connected as a tap on the scan list connects, with the Home tab's first sync done. */
    private void connected() {
        // The app last synced ten days ago, so the first sync asks for eleven days of details.
        connected(System.currentTimeMillis() - 10 * 24 * 3600 * 1000L);
    }

    /**
     * Idling the main looper after the click lets the work it posted to the main thread run before
     * the caller reads views or dialogs.
     */
    private static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Fetched from the application on every call, so queries go through whatever session the app
     * holds at that moment.
     */
    private DaoSession db() {
        return AppApplication.getInstance().getDaoSession();
    }

    @Test
    public void scanListsTheWatchAndATapBindsIt() {
        // Registers an activity for ACTION_REQUEST_ENABLE so the scan screen's request to turn
        // Bluetooth on resolves; the request is later taken from the started-for-result list and
        // answered.
        android.content.pm.ResolveInfo enableScreen = new android.content.pm.ResolveInfo();
        enableScreen.activityInfo = new android.content.pm.ActivityInfo();
        enableScreen.activityInfo.packageName = "com.android.settings";
        enableScreen.activityInfo.name = "BluetoothRequest";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE), enableScreen);
        ScanDeviceActivity scan = Robolectric.buildActivity(ScanDeviceActivity.class).setup().get();
        // The scan screen's permission note; Main's update offer may show beside it.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The shown-dialogs list also keeps dismissed dialogs, so only those still showing are
            // searched for an OK button.
            View ok = dialog.isShowing() ? find(dialog.getWindow().getDecorView(), "OK") : null;
            if (ok != null) click(ok);
        }
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(scan).getLastRequestedPermission();
        // The permissions are answered only if the screen asked for any. A fresh int array is all
        // zeros, and PERMISSION_GRANTED is 0, so every permission asked for is granted: asking for
        // three gives {0, 0, 0}.
        if (asked != null) scan.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        // The system's "turn Bluetooth on?" screen: on already, the person agrees.
        org.robolectric.shadows.ShadowActivity.IntentForResult enable = shadowOf(scan).getNextStartedActivityForResult();
        shadowOf(scan).receiveResult(enable.intent, android.app.Activity.RESULT_OK, null);
        RecyclerView list = scan.findViewById(R.id.recycler);
        // Scan results arrive asynchronously, so the test waits until the list has laid out at
        // least one row; the watch is expected to be the first row.
        Waits.until(() -> list.getChildCount() > 0);
        assertEquals(watch.name(), ((TextView) list.getChildAt(0).findViewById(R.id.tv_device_name)).getText().toString());

        list.getChildAt(0).performClick();
        Waits.until(scan::isFinishing);
        Intent next;
        // Intents without a component, such as the implicit system request, are skipped until the
        // explicit start of the next screen is found.
        do next = shadowOf(scan).getNextStartedActivity(); while (next.getComponent() == null);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(watch.connected());
        // Binding persists the watch's address, its name and its maker code in preferences; the
        // maker code is kept under "num".
        assertEquals(watch.address(), SPUtils.getString(app, "MAC_ADDRESS"));
        assertEquals(watch.name(), SPUtils.getString(app, "DEVICE_NAME_"));
        assertEquals(Watch.MAKER_JIELI, SPUtils.getInt(app, "num"));
        Waits.until(watch::jieliAuthed);
        Waits.until(() -> "Watch 1".equals(((TextView) main.findViewById(R.id.tv_connect_state)).getText().toString()));
    }

    /** The server's newer firmware is offered while the scan list covers Main: the app goes on, and the prompt shows when Main is back. */
    @Test
    public void aFirmwareOfferWhileMainIsCoveredShowsWhenMainComesBack() {
        // Main goes through the same steps as when another screen covers it: paused, state saved,
        // then stopped. The sync and the firmware offer below therefore happen while Main is
        // stopped.
        mainScreen.pause().saveInstanceState(new android.os.Bundle()).stop();
        connected();
        Waits.until(() -> AppApplication.getInstance().mFirmwareInfo != null, 20);
        // Bringing Main back and idling the looper lets the held-back prompt fragment commit under
        // its tag.
        mainScreen.restart().resume();
        ShadowLooper.idleMainLooper();
        androidx.fragment.app.DialogFragment prompt = (androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("notify_update_resource");
        assertTrue(prompt.getDialog().isShowing());
    }

    @Test
    public void pullToRefreshFillsTheDatabaseAndTheHomeCards() {
        connected();
        String mac = watch.address();
        String today = TimeUtils.getYYYYMMdd(System.currentTimeMillis());
        // The query runs again on each poll, because the sync writes and then updates the single
        // row for this watch's address and today's date.
        java.util.function.Supplier<CurrentDataEntry> current = () -> db().getCurrentDataEntryDao().queryBuilder()
                .where(CurrentDataEntryDao.Properties.MacAddress.eq(mac), CurrentDataEntryDao.Properties.Date.eq(today)).unique();
        Waits.until(() -> current.get() != null && !db().getSportEntryDao().loadAll().isEmpty()
                && current.get().getStep() == watch.stepsToday());
        assertFalse(db().getStepEntryDao().loadAll().isEmpty());
        assertFalse(db().getDBEntryDao().loadAll().isEmpty());
        StringBuilder states = new StringBuilder();
        // Sleep states are joined in load order, so "121" means three stored records with states
        // 1, 2 and 1.
        for (com.priraro.livefit.mvp.model.entity.SleepOriginalEntry e : db().getSleepOriginalEntryDao().loadAll()) states.append(e.getState());
        assertEquals("121", states.toString());
        assertFalse(db().getSportEntryDao().loadAll().isEmpty());
        assertEquals(String.valueOf(watch.stepsToday()), ((TextView) main.findViewById(R.id.tv_step_value)).getText().toString());
        RecyclerView cards = main.findViewById(R.id.rv_home);
        // Sport, blood oxygen, blood pressure, respiration, heart rate, sleep, blood sugar, stress, temperature, cycle,
        // uric acid, blood fat: the cards of the watch's function bits.
        assertEquals(12, cards.getAdapter().getItemCount());

        // Counts the frames of this id already sent before the refresh. The wait below can then
        // only pass once the refresh itself sends another, not on the first sync's frame.
        int before = watch.frames(0x05).size();
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) main.findViewById(R.id.refreshLayout)).autoRefresh();
        // The wait also needs isRefreshing to clear, so the refresh has finished before the other
        // frames are checked.
        Waits.until(() -> watch.frames(0x05).size() > before && !AppApplication.getInstance().isRefreshing, 40);
        assertFalse(watch.frames(0x01).isEmpty());
        assertFalse(watch.frames(0x12).isEmpty());
        assertFalse(watch.frames(0x10).isEmpty());

        // The first card is sport, as in the order listed above, so tapping it opens
        // SportDataActivity.
        click(cards.getChildAt(0));
        assertEquals(com.priraro.livefit.mvp.ui.data.SportDataActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deviceTabCommandsReachTheWatch() {
        connected();
        click(main.findViewById(R.id.rb_device));
        click(main.findViewById(R.id.ir_auto_sync));
        click(main.findViewById(R.id.ir_find_device));
        click(main.findViewById(R.id.ir_time_system));
        // Index 1 of the time-system wheel is the row that the label below shows as "12-hour".
        pick(1);
        click(main.findViewById(R.id.ir_vibrate_setting));
        // Index 4 of the vibration wheel is expected to reach the watch as a count of 5.
        pick(4);
        // A single wait covers all four results, since each command reaches the watch
        // asynchronously.
        Waits.until(() -> watch.autoSync && watch.findCount() == 1 && watch.hour12 && watch.vibrateCount == 5);
        assertEquals("12-hour", ((TextView) main.findViewById(R.id.ir_time_system).findViewById(R.id.tv_right)).getText().toString());

        click(main.findViewById(R.id.ir_restore_factory));
        // button1 is the alert dialog's positive button, which confirms the reset.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        Waits.until(() -> watch.factoryResets() == 1);

        click(main.findViewById(R.id.tv_unconnect));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_disconnect).performClick();
        Waits.until(() -> !watch.bound() && !watch.connected());
        // Unbinding leaves the stored address empty, and the add button shows again.
        assertEquals("", SPUtils.getString(app, "MAC_ADDRESS"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_add).getVisibility());
    }

    @Test
    public void aWatchWithoutTheDeviceInfoByteAsksForClassicPairingUntilBonded() {
        Watch plain = Watch.plain(app);
        click(main.findViewById(R.id.rb_device));
        // Stores the watch's maker before connecting, as a tap on the scan list does.
        SPUtils.putInt(app, "num", plain.maker());
        AppApplication.getInstance().getBleService().connect(plain.address(), false);
        Waits.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.connecting_to_Classic_Bluetooth)) != null);
        android.app.Dialog loader = ShadowDialog.getLatestDialog();
        // Ten seconds of main-looper time pass; within them the loading dialog must give way to
        // the repair prompt.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        android.app.Dialog prompt = ShadowDialog.getLatestDialog();
        assertFalse(loader.isShowing());
        assertTrue(prompt.isShowing());
        assertTrue(find(prompt.getWindow().getDecorView(), app.getString(R.string.repair)) != null);

        click(prompt.findViewById(android.R.id.button1));
        assertTrue(loader.isShowing());
        // Simulates the person accepting the pairing request for the device the service is
        // connecting to. Once the looper idles, both dialogs close and the classic link is up.
        Phone.bond(app, BleService.myDevice);
        ShadowLooper.idleMainLooper();
        assertFalse(loader.isShowing() || prompt.isShowing());
        assertTrue(BleService.sppConnected);
        // This watch was created by the test, so the test stops it itself.
        plain.stop();
    }

    /** A bottom picker: the row at index becomes the centre one, then OK. */
    private static void pick(int index) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        WheelView wheel = find(root, WheelView.class);
        // setCurrentItem makes the zero-based row the centre one directly, without a drag; OK then
        // confirms it.
        wheel.setCurrentItem(index);
        click(find(root, "OK"));
    }

    @Test
    public void chosenAppsCallsAndSmsAreForwarded() {
        connected();
        // Stores 7, the three kinds joined as a bit mask. The second notification's app is not
        // among them, so only three messages are expected.
        SPUtils.putInt(app, "APP_MSG_REMINDER_SELECTED_TYPE", 0x01 | 0x02 | 0x04);
        Phone.grantNotificationAccess(app);
        Phone.notify(app, "com.tencent.mm", "Alice", "See you at 6");
        Phone.notify(app, "com.twitter.android", "Bob", "not chosen");
        Phone.call(app, "+15551234");
        Phone.sms(app, "+15557777", "Running late");
        // The wait also requires the third entry's text, so the assertions never read it while it
        // is still empty.
        Waits.until(() -> watch.messages().size() == 3 && !watch.messages().get(2).text.isEmpty());
        assertEquals("3: Alice / See you at 6", watch.messages().get(0).toString());
        assertEquals("1: +15551234 / ", watch.messages().get(1).toString());
        assertEquals("2: +15557777 / Running late", watch.messages().get(2).toString());
    }

    @Test
    public void homeTabSendsTodaysMenstrualCycleFlag() {
        connected();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JSONObject cycle = new JSONObject();
        cycle.put("1", new JSONArray());
        // The cycle is stored as arrays of yyyy-MM-dd dates keyed "1" to "3". Today sits under
        // "2", so after the tab switch the Home tab should send flag 2.
        cycle.put("2", JSONArray.parseArray("[\"" + today + "\"]"));
        cycle.put("3", new JSONArray());
        SPUtils.putString(app, "slzq", cycle.toJSONString());
        click(main.findViewById(R.id.rb_device));
        click(main.findViewById(R.id.rb_home));
        Waits.until(() -> watch.cycleFlag == 2);
    }

    @Test
    public void measurementsTheWatchPushesAreStored() {
        connected();
        // The bytes 36 and 6 are expected to be stored as 36.6, and 5 and 8 below as "5.8": a
        // whole part followed by tenths.
        watch.send(Watch.frame(0x2b, 3, 0, 36, 6));
        watch.send(Watch.frame(0x2a, 2, 0, 42));
        watch.send(Watch.frame(0x2c, 3, 0, 5, 8));
        // The watch now runs on 40 %, charging, and says so itself; later battery answers agree.
        watch.battery = 40;
        watch.charging = true;
        watch.send(Watch.frame(0x03, 2, 40, 1));
        // The wait is on the last measurement sent and on the battery update.
        Waits.until(() -> !db().getXtEntryDao().loadAll().isEmpty() && AppApplication.getInstance().batteryPercent == 40);
        assertEquals(36.6f, db().getTwEntryDao().loadAll().get(0).getValue(), 0.001f);
        assertEquals("42", db().getYlEntryDao().loadAll().get(0).getValue());
        assertEquals("5.8", db().getXtEntryDao().loadAll().get(0).getValue());
        assertTrue(AppApplication.getInstance().isCharging);
    }

    /** The weather where the phone is, in the weather stand-in's polar winter (far north or far south by the season): below zero. */
    @Test
    public void theWeatherWhereThePhoneIsReachesTheWatchAndHome() {
        // The cosine is non-negative within about 91 days of day 15, so days 1 to 106 and 289
        // onward count as northern winter. For example, day 1 gives cos(−0.24) ≈ 0.97, while day
        // 196 gives cos(3.12) ≈ −1.
        boolean northernWinter = Math.cos(2 * Math.PI * (java.time.LocalDate.now().getDayOfYear() - 15) / 365.0) >= 0;
        String town = northernWinter ? "Moscow" : "Sydney";
        Phone.at(app, northernWinter ? 80 : -80, northernWinter ? 37.62 : 151.21);
        connected();
        // The forecast days follow today (the day after, when the forecast's first step is already tomorrow). The app
        // asks for the weather on several threads at once after a sync, and their sends may mix; one of them is whole.
        java.util.List<String> runs = new java.util.ArrayList<>();
        // Two candidate runs of three "M-D" dates are built, starting tomorrow or the day after.
        // On 30 January they are "1-31 2-1 2-2" and "2-1 2-2 2-3". MONTH counts from zero, hence
        // the +1.
        for (int first = 1; first <= 2; first++) {
            StringBuilder run = new StringBuilder();
            for (int i = 0; i < 3; i++) {
                java.util.Calendar c = java.util.Calendar.getInstance();
                c.add(java.util.Calendar.DAY_OF_MONTH, first + i);
                run.append(i > 0 ? " " : "").append(c.get(java.util.Calendar.MONTH) + 1).append('-').append(c.get(java.util.Calendar.DAY_OF_MONTH));
            }
            runs.add(run.toString());
        }
        Waits.until(() -> runs.stream().anyMatch(run -> watch.weatherReports.contains(town + ": " + run)), 30);
        // The watch decodes its below-zero byte (128 + |t|); Home shows the same degrees.
        assertTrue(watch.weatherTemp < 0);
        TextView home = main.findViewById(R.id.tv_weather_temp);
        // Home must show the watch's degrees with a "°C" suffix; for example, −12 reads "−12°C".
        Waits.until(() -> (watch.weatherTemp + "°C").equals(home.getText().toString()));
    }

    @Test
    public void framesCarryTheSumOfTheirDataBytes() {
        byte[] frame = new byte[20];
        frame[0] = (byte) 0xAA;
        frame[1] = 0x05;
        frame[2] = 0x11;
        // The sixteen data bytes start at 0x20 each; with byte 3 raised to 0x25, the sum is 37 +
        // 15 × 32 = 517.
        for (int i = 3; i < 19; i++) frame[i] = 0x20;
        frame[3] = 0x25;
        // Were this slot summed too, 517 + 0x77 = 636 would leave 0x7C rather than 0x05, so this
        // byte shows that the checksum slot is skipped.
        frame[19] = 0x77;
        // Bytes 3..18 sum to 0x205, cut to one byte; header, id, length and the old checksum are left out.
        assertEquals(0x05, com.priraro.livefit.manager.CommandManager.getInstance(app).checkSum(frame));
    }
}
