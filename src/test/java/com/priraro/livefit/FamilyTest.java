package com.priraro.livefit;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.priraro.livefit.host.LiveFitRunner;
import com.priraro.livefit.host.Phone;
import com.priraro.livefit.mvp.ui.data.Assistant1_Location_Activity;
import com.priraro.livefit.mvp.ui.data.Assistant_Location_Activity;
import com.priraro.livefit.mvp.ui.data.Member1Activity;
import com.priraro.livefit.mvp.ui.data.MemberActiviy;
import com.priraro.livefit.mvp.ui.data.ScanQrActiviy;
import com.priraro.livefit.mvp.ui.home.LoginActivity;
import com.priraro.livefit.mvp.ui.home.RegisterActivity;
import com.priraro.livefit.service.WebSocketService;
import com.priraro.livefit.util.SPUtils;
import com.priraro.livefit.util.ThreadPoolUtil;
import com.xuexiang.xqrcode.XQRCode;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Family and friends: two users on the server stand-in. */
@RunWith(LiveFitRunner.class)
public class FamilyTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<WebSocketService> webSocket;

    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
        if (webSocket != null) webSocket.destroy();
    }

    private void register(String name) {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        StartTest.fillRegister(register, name, "secret1");
        Waits.until(() -> shadowOf(register).peekNextStartedActivity() != null);
    }

    /** Logs in on the login screen, as a person does; returns the stored user. */
    private JSONObject logIn(String name) {
        SPUtils.putBoolean(app, "reminder_privacy_policy", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        ((EditText) login.findViewById(R.id.et_username)).setText(name);
        ((EditText) login.findViewById(R.id.et_pwd)).setText("secret1");
        login.findViewById(R.id.tv_login).performClick();
        Waits.until(() -> SPUtils.getString(app, "user").contains("\"" + name + "\""));
        return JSONObject.parseObject(SPUtils.getString(app, "user"));
    }

    /** The user with this token asks, from a phone of their own, to follow the user with this id. */
    private static void follow(String token, int id) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + System.getProperty("livefit.server") + "/dev1/modelUserFriendApply/gz?fid=" + id).openConnection();
        c.setRequestProperty("Authorization", token);
        try (InputStream in = c.getInputStream()) {
            in.readAllBytes();
        }
    }

    /** The member screen, once its pending list came back empty. */
    private MemberActiviy members() {
        MemberActiviy members = Robolectric.buildActivity(MemberActiviy.class).setup().get();
        Waits.until(() -> PhoneTest.find(members.getWindow().getDecorView(), members.getString(R.string.No_pending_process)) != null);
        return members;
    }

    /**
     * The first user was signed in when the app opened its websocket, and a request to them shows at once; the
     * second logs in on the same phone. A request to the
     * second, made while their member screen is open, shows there at once, with the asker's name and a button to agree.
     */
    @Test
    public void requestsReachWhoeverIsSignedInNow() throws Exception {
        String suffix = String.valueOf(System.nanoTime() % 100000);
        register("ann" + suffix);
        register("bob" + suffix);
        JSONObject bob = logIn("bob" + suffix);
        String bobToken = SPUtils.getString(app, "authori-zation");
        JSONObject ann = logIn("ann" + suffix);
        String annToken = SPUtils.getString(app, "authori-zation");
        webSocket = Robolectric.buildService(WebSocketService.class).create().startCommand(0, 1);
        View annScreen = members().getWindow().getDecorView();
        follow(bobToken, ann.getInteger("id"));
        Waits.until(() -> PhoneTest.find(annScreen, bob.getString("name")) != null);

        logIn("bob" + suffix);
        View bobScreen = members().getWindow().getDecorView();
        follow(annToken, bob.getInteger("id"));
        Waits.until(() -> PhoneTest.find(bobScreen, Button.class) != null && PhoneTest.find(bobScreen, ann.getString("name")) != null);
    }

    /** Registers and signs in the user, allows location with the phone in Shenzhen, and opens the family location screen once it shows the place. */
    private ActivityController<Assistant_Location_Activity> openLocated(String name) {
        register(name);
        logIn(name);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Phone.at(app, 22.55, 114.10);
        ActivityController<Assistant_Location_Activity> screen = Robolectric.buildActivity(Assistant_Location_Activity.class).setup();
        Waits.until(() -> PhoneTest.find(screen.get().getWindow().getDecorView(), "Shenzhen") != null);
        return screen;
    }

    /** The family location screen locates once, with location allowed, and leaves nothing locating once it is closed. */
    @Test
    public void theLocationScreenStopsLocatingWhenClosed() {
        ActivityController<Assistant_Location_Activity> screen = openLocated("eve" + System.nanoTime() % 100000);
        screen.pause().stop().destroy();
        assertTrue(shadowOf(app.getSystemService(LocationManager.class)).getLocationUpdateListeners().isEmpty());
    }

    /** Picks Delete member in the member screen's add menu. */
    private static void deleteMember(Assistant1_Location_Activity screen) {
        PhoneTest.find(PhoneTest.find(screen.getWindow().getDecorView(), TitleBar.class), ImageView.class).performClick();
        ListView menu = (ListView) shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, 1, 1);
    }

    /**
     * A member is deleted only once the server agrees: while the session has expired the member screen stays and says
     * nothing of success; signed in again, the delete goes through and the screen closes.
     */
    @Test
    public void aMemberIsDeletedOnlyWhenTheServerAgrees() {
        String suffix = String.valueOf(System.nanoTime() % 100000);
        register("gus" + suffix);
        register("hal" + suffix);
        JSONObject hal = logIn("hal" + suffix);
        logIn("gus" + suffix);
        String token = SPUtils.getString(app, "authori-zation");
        SPUtils.putString(app, "authori-zation", "expired");
        Intent intent = new Intent(app, Assistant1_Location_Activity.class).putExtra("user", hal.toString());
        Assistant1_Location_Activity screen = Robolectric.buildActivity(Assistant1_Location_Activity.class, intent).setup().get();
        long done = ThreadPoolUtil.threadPoolExecutor.getCompletedTaskCount();
        deleteMember(screen);
        Waits.until(() -> ThreadPoolUtil.threadPoolExecutor.getCompletedTaskCount() > done);
        ShadowLooper.idleMainLooper();
        assertFalse(screen.isFinishing());
        assertNotEquals(app.getString(R.string.Successfully_deleted), ShadowToast.getTextOfLatestToast());

        SPUtils.putString(app, "authori-zation", token);
        deleteMember(screen);
        Waits.until(screen::isFinishing);
        assertEquals(app.getString(R.string.Successfully_deleted), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The family location screen uploads and shows the phone's place; signed in again later with location no longer
     * allowed, the fix fails and the screen still shows the place last uploaded.
     */
    @Test
    public void aFailedFixLeavesTheLastAddressShown() {
        String name = "ivy" + System.nanoTime() % 100000;
        ActivityController<Assistant_Location_Activity> first = openLocated(name);
        Waits.until(() -> ThreadPoolUtil.threadPoolExecutor.getActiveCount() == 0);
        first.pause().stop().destroy();
        SPUtils.putString(app, "user", "");
        logIn(name);
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        View screen = Robolectric.buildActivity(Assistant_Location_Activity.class).setup().get().getWindow().getDecorView();
        Waits.until(() -> PhoneTest.find(screen, app.getString(R.string.Invite)) != null);
        assertTrue(PhoneTest.find(screen, "Shenzhen") != null);
    }

    /** A member's screen keeps the member's address when this phone's own fix fails (location not allowed). */
    @Test
    public void aFailedFixLeavesTheMembersAddressShown() {
        String suffix = String.valueOf(System.nanoTime() % 100000);
        register("kim" + suffix);
        register("lea" + suffix);
        JSONObject lea = logIn("lea" + suffix);
        logIn("kim" + suffix);
        lea.put("addr", "Futian");
        Intent intent = new Intent(app, Assistant1_Location_Activity.class).putExtra("user", lea.toString());
        View screen = Robolectric.buildActivity(Assistant1_Location_Activity.class, intent).setup().get().getWindow().getDecorView();
        ShadowLooper.idleMainLooper();
        assertTrue(PhoneTest.find(screen, "Futian") != null);
    }

    /** The scan-to-follow screen opens the scanner; a scanned member code opens that member's page. */
    @Test
    public void aScannedCodeOpensTheMember() {
        ScanQrActiviy screen = Robolectric.buildActivity(ScanQrActiviy.class).setup().get();
        Intent scan = shadowOf(screen).getNextStartedActivity();
        Intent result = new Intent().putExtra(XQRCode.RESULT_TYPE, XQRCode.RESULT_SUCCESS).putExtra(XQRCode.RESULT_DATA, "ModelHealth://bob");
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, result);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(Member1Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("bob", next.getStringExtra("username"));
    }
}
