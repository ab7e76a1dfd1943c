/*
 * Runs against a simulated watch set up by PhoneTest. Before each test, the watch's maker and the
 * auth flag are stored, the app's BLE service connects, and the test waits until the app reports a
 * connection, a product id and an initialised watch manager. The face tests tap Install buttons
 * found by their visible text and wait after each tap until the watch holds that many .BIN files
 * and no image send is running. The book test logs in through direct HTTP calls to the app's host,
 * then creates the services the app asked for while it waits. Other tests check row binding in the
 * album list and that the music screen's worker threads stop after it is destroyed.
 */
package com.priraro.livefit;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priraro.livefit.mvp.ui.device.DialActivity;
import com.priraro.livefit.mvp.ui.device.DialCenterActivity;
import com.priraro.livefit.mvp.ui.device.NetMusicActivity;
import com.priraro.livefit.mvp.ui.device.OnlineBookActivity;
import com.priraro.livefit.service.BleService;
import com.priraro.livefit.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Files the app puts on the JieLi watch: watch faces, and what the online lists download. */
public class WatchFilesTest extends PhoneTest {

    @Before
    public void boundJieliWatch() {
        // As a tap on the scan list stores it for a JieLi watch that asks for the auth handshake.
        SPUtils.putInt(app, "num", watch.maker());
        SPUtils.putBoolean(app, "USE_JL_DEVICE_AUTH", true);
        AppApplication.getInstance().getBleService().connect(watch.address(), false);
        // The wait is 20 s because the connection, the product id and the watch manager's init
        // must all be in place, each read from the app singleton.
        Waits.until(() -> AppApplication.getInstance().isConnected && AppApplication.getInstance().productId != null
                && AppApplication.getInstance().watchManagerTest.isSystemInit, 20);
    }

    /** Two recommended faces land as two files, each named after its download. */
    @Test
    public void eachFaceLandsAsItsOwnFile() {
        DialCenterActivity dials = Robolectric.buildActivity(DialCenterActivity.class).setup().get();
        String install = app.getString(R.string.install);
        // Waits for at least two Install buttons, since the loop below taps the first two.
        Waits.until(() -> shown(dials, install).size() > 1);
        List<View> buttons = shown(dials, install);
        for (int i = 0; i < 2; i++) {
            buttons.get(i).performClick();
            // Copied into an effectively final local so the lambda can read it; tap i is done when
            // i + 1 faces exist and no image send is running.
            int files = i + 1;
            Waits.until(() -> faces().size() == files && !com.priraro.livefit.manager.CommandManager.isDrawableSending);
        }
        // faces() is a sorted set, so the expected names are listed in sorted order, not tap
        // order.
        assertArrayEquals(new String[]{"DIAL_1_240X280.BIN", "DIAL_2_240X280.BIN"}, faces().toArray(new String[0]));
    }

    /** "More" opens a category's faces; a tap on each Install button puts that face on the watch. */
    @Test
    public void moreInstallsTheTappedFaces() {
        DialCenterActivity dials = Robolectric.buildActivity(DialCenterActivity.class).setup().get();
        Waits.until(() -> !shown(dials, app.getString(R.string.more)).isEmpty());
        // The "More" text view may not handle clicks itself; the loop below walks up to the first
        // clickable ancestor, which is the item that does.
        View more = shown(dials, app.getString(R.string.more)).get(0);
        while (!more.isClickable()) more = (View) more.getParent();
        more.performClick();
        // Robolectric only records the started intent, so it is replayed into a DialActivity built
        // here.
        DialActivity category = Robolectric.buildActivity(DialActivity.class, shadowOf(dials).getNextStartedActivity()).setup().get();
        List<View> buttons = shown(category, app.getString(R.string.install));
        for (int i = 0; i < 2; i++) {
            buttons.get(i).performClick();
            int files = i + 1;
            Waits.until(() -> faces().size() == files && !com.priraro.livefit.manager.CommandManager.isDrawableSending);
        }
        // The second button's text changing to the success string shows the screen updated that
        // row after the send finished.
        assertEquals(app.getString(R.string.install_success), ((TextView) buttons.get(1)).getText().toString());
    }

    /** An online book downloads through FileDownloader and lands on the watch as sent. */
    @Test
    public void anOnlineBookLandsOnTheWatch() throws Exception {
        // The online lists need a token, so the user is registered and logged in against the
        // server before the screen opens.
        loggedIn("reader", "secret1");
        OnlineBookActivity books = Robolectric.buildActivity(OnlineBookActivity.class).setup().get();
        String install = app.getString(R.string.install);
        Waits.until(() -> !shown(books, install).isEmpty());
        shown(books, install).get(0).performClick();
        Waits.until(() -> {
            // Robolectric only records service starts, so the download's services are created here
            // on each poll until the book is on the watch.
            startServices();
            return watch.files().containsKey("walking_guide.txt");
        }, 20);
        assertTrue(watch.files().get("walking_guide.txt").length > 0);
    }

    /** The album list binds its rows once it sits in a list on screen. */
    @Test
    public void theAlbumListBindsItsRows() {
        // The list is built in code with main as its context and given an exact 1080×2280 measure
        // and layout, so the layout manager binds rows without being attached to a window.
        androidx.recyclerview.widget.RecyclerView list = new androidx.recyclerview.widget.RecyclerView(main);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(main));
        List<com.jieli.jl_filebrowse.bean.FileStruct> files = new ArrayList<>();
        files.add(new com.jieli.jl_filebrowse.bean.FileStruct("a.jpg", 1, "/DOWNLOAD/a.jpg"));
        list.setAdapter(new com.priraro.livefit.mvp.ui.adapter.AlbumAdapter(main, files));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2280);
        // One FileStruct given to the adapter must produce exactly one child row.
        assertEquals(1, list.getChildCount());
    }

    /** The music screen, left while the watch's card is still empty, stops reading it. */
    @Test
    public void theMusicScreenLeftOnAnEmptyCardStopsReadingIt() {
        com.jieli.jl_filebrowse.FileBrowseManager files = com.jieli.jl_filebrowse.FileBrowseManager.getInstance();
        List<com.jieli.jl_filebrowse.bean.FileStruct> download = new ArrayList<>();
        download.add(new com.jieli.jl_filebrowse.bean.FileStruct("DOWNLOAD", 0, "/DOWNLOAD"));
        // Deletes the DOWNLOAD folder on the first online device so the card the music screen
        // reads is empty.
        files.deleteFile(files.getOnlineDev().get(0), download, false, null);
        org.robolectric.android.controller.ActivityController<NetMusicActivity> music = Robolectric.buildActivity(NetMusicActivity.class).setup();
        // Waits until a worker thread is running the screen's code, so the check after destroy
        // shows that reading actually stopped.
        Waits.until(() -> reading(NetMusicActivity.class));
        music.pause().stop().destroy();
        Waits.until(() -> !reading(NetMusicActivity.class));
    }

    /** Whether a worker thread runs code of the screen. */
    private static boolean reading(Class<?> screen) {
        // Scans every live thread's stack for a frame of an inner or anonymous class of the screen
        // (its name followed by $); frames of the screen's own methods do not match.
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) if (frame.getClassName().startsWith(screen.getName() + "$")) return true;
        }
        return false;
    }

    /** The online lists are for a logged-in user: registered, then logged in, the token kept as the login screen keeps it. */
    private void loggedIn(String name, String password) throws Exception {
        com.alibaba.fastjson.JSONObject user = new com.alibaba.fastjson.JSONObject();
        user.put("username", name);
        user.put("password", password);
        post("modeluser/register", user);
        // The token sits at data.token in the login reply; a reply without data throws a
        // NullPointerException here and fails the test.
        String token = post("modeluser/login1", user).getJSONObject("data").getString("token");
        SPUtils.putString(app, "authori-zation", token);
    }

    private static com.alibaba.fastjson.JSONObject post(String path, com.alibaba.fastjson.JSONObject body) throws Exception {
        // Each path is appended to HttpUtil.host and the body is sent as UTF-8 JSON; a reply with
        // an error status makes getInputStream throw, which fails the test.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(com.priraro.livefit.util.HttpUtil.host + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        c.getOutputStream().write(body.toJSONString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        try (java.io.InputStream in = c.getInputStream()) {
            return com.alibaba.fastjson.JSONObject.parseObject(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
        }
    }

    private TreeSet<String> faces() {
        TreeSet<String> names = new TreeSet<>();
        // Only names ending in .BIN count, and the TreeSet drops duplicates and sorts the names.
        for (String name : watch.files().keySet()) if (name.endsWith(".BIN")) names.add(name);
        return names;
    }

    /** The services the app started, created as Android would: those its manifest declares. */
    @SuppressWarnings("unchecked")
    private void startServices() {
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            // Intents the package manager cannot resolve, meaning services the manifest does not
            // declare, are dropped.
            if (app.getPackageManager().resolveService(service, 0) == null) continue;
            try {
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(service.getComponent().getClassName());
                // BleService is left out; every other resolved service is created and sent one
                // start command with start id 1.
                if (cls != BleService.class) Robolectric.buildService(cls, service).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static List<View> shown(Activity activity, String text) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), text, found);
        return found;
    }

    private static void collect(View v, String text, List<View> found) {
        // A view that is not visible is skipped along with its whole subtree, so hidden buttons
        // are never returned.
        if (v.getVisibility() != View.VISIBLE) return;
        // contentEquals compares against the displayed CharSequence, styled text included, without
        // converting it to a String first.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), text, found);
        }
    }
}
