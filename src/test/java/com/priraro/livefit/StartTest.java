/*
 * Drives the start-up screens under Robolectric by building activities, clicking their views and
 * reading which intent each one started, with values stored through SPUtils beforehand to choose
 * the branch. The splash test advances the looper's clock so delayed work can run. The register
 * and login tests use Waits.until because server replies come in from worker threads and are
 * delivered through the main looper. A helper walks the register form, which is built in code, to
 * find its inputs in order, and one test checks that an audio upload delivers its reply to a
 * handler.
 */
package com.priraro.livefit;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.priraro.livefit.host.LiveFitRunner;
import com.priraro.livefit.mvp.ui.WelcomeActivity;
import com.priraro.livefit.mvp.ui.home.LoginActivity;
import com.priraro.livefit.mvp.ui.home.MainActivity;
import com.priraro.livefit.mvp.ui.home.RegisterActivity;
import com.priraro.livefit.mvp.ui.mine.PrivacyPolicyActivity;
import com.priraro.livefit.util.HttpUtil;
import com.priraro.livefit.util.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: splash, privacy consent, register, log in and skip; and an audio upload to the app's server. */
@RunWith(LiveFitRunner.class)
public class StartTest {

    /** ButterKnife's click debounce is re-enabled by a posted task; run it before the next test. */
    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    private static Intent started(Activity activity) {
        // Pops the next started intent, so each call consumes one start; two calls in a row read
        // two successive starts, and null means nothing was started since the last read.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void splashOpensLoginWithoutUserAndMainWithOne() {
        Activity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Advances the main looper's clock by 1100 ms so the splash's delayed work runs; without
        // it started() returns null and getComponent() throws.
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(LoginActivity.class.getName(), started(splash).getComponent().getClassName());

        // With a stored user, the same splash must route to the main screen instead of login.
        SPUtils.putString(RuntimeEnvironment.getApplication(), "user", "{\"id\":1}");
        splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), started(splash).getComponent().getClassName());
    }

    @Test
    public void privacyDialogLinksAndAgreement() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The dialog is opened by the login screen itself as it starts, with no tap needed.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_user_agreement).performClick();
        Intent agreement = started(login);
        assertEquals(PrivacyPolicyActivity.class.getName(), agreement.getComponent().getClassName());
        // type 1 marks the user agreement and the next link expects 0 for the privacy policy; the
        // default of -1 distinguishes a missing extra from either value.
        assertEquals(1, agreement.getIntExtra("type", -1));
        dialog.findViewById(R.id.tv_privacy_policy).performClick();
        assertEquals(0, started(login).getIntExtra("type", -1));

        // Agreeing must close the dialog, tick the login screen's box and store the consent flag,
        // and all three are checked below.
        dialog.findViewById(R.id.tv_agree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(((CheckBox) login.findViewById(R.id.cb_agree)).isChecked());
        assertTrue(SPUtils.getBoolean(login, "reminder_privacy_policy"));
    }

    @Test
    public void registerThenLogIn() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The first registration of a new name must succeed and go on to login; the reply comes
        // from a worker thread, hence the wait.
        fillRegister(register, "alice", "secret1");
        Waits.until(() -> shadowOf(register).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), started(register).getComponent().getClassName());

        // A second registration with the same name must fail, which shows as a toast with no
        // screen started.
        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        fillRegister(again, "alice", "other");
        Waits.until(() -> ShadowToast.getLatestToast() != null);
        assertNull(started(again));

        SPUtils.putBoolean(RuntimeEnvironment.getApplication(), "reminder_privacy_policy", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        ((EditText) login.findViewById(R.id.et_username)).setText("alice");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("wrong");
        // Clears the toast left by the failed registration, so the wait below ends only on this
        // login's own toast.
        ShadowToast.reset();
        login.findViewById(R.id.tv_login).performClick();
        Waits.until(() -> ShadowToast.getLatestToast() != null);
        // A wrong password must produce the account-or-password error and must not leave the
        // screen.
        assertEquals(login.getString(R.string.Account_or_password_error), ShadowToast.getTextOfLatestToast());
        assertNull(started(login));

        ((EditText) login.findViewById(R.id.et_pwd)).setText("secret1");
        login.findViewById(R.id.tv_login).performClick();
        // A successful login opens the main screen and stores the token under authori-zation and
        // the user JSON, the same user key the splash test reads.
        Waits.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        assertNotNull(SPUtils.getString(login, "authori-zation"));
        assertTrue(SPUtils.getString(login, "user").contains("alice"));
    }

    /** The register form is built in code: the two fields, the agreement box and the button, in that order. */
    static void fillRegister(RegisterActivity register, String name, String password) {
        LinearLayout form = register.findViewById(R.id.layout_register);
        java.util.List<android.view.View> fields = new java.util.ArrayList<>();
        // The collection is depth-first, so it yields views in layout order and indexes 0 to 3 are
        // name, password, agreement box and button; reordering the form breaks these casts.
        collect(form, fields);
        ((EditText) fields.get(0)).setText(name);
        ((EditText) fields.get(1)).setText(password);
        ((CheckBox) fields.get(2)).setChecked(true);
        fields.get(3).performClick();
    }

    private static void collect(android.view.View v, java.util.List<android.view.View> out) {
        // A matching view is taken without looking inside it; only other view groups are descended
        // into, so plain labels and other widgets are ignored.
        if (v instanceof EditText || v instanceof CheckBox || v instanceof com.xuexiang.xui.widget.button.roundbutton.RoundButton) {
            out.add(v);
        } else if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** An audio upload hands the server's reply to the handler it was given. */
    @Test
    public void anAudioUploadHandsTheReplyToItsHandler() throws Exception {
        File audio = File.createTempFile("voice", ".wav");
        Files.write(audio.toPath(), new byte[]{1, 2, 3});
        List<Object> replies = new ArrayList<>();
        // The callback runs on the main looper, so a reply is recorded only when that looper is
        // idled.
        Handler handler = new Handler(Looper.getMainLooper(), message -> replies.add(message.obj));
        // The first argument is an empty string; the test asserts only that exactly one reply
        // arrives and that it is a parsed JSON object.
        HttpUtil.postAudio("", audio.getPath(), handler);
        ShadowLooper.idleMainLooper();
        assertEquals(1, replies.size());
        assertTrue(replies.get(0) instanceof JSONObject);
    }

    @Test
    public void skipNeedsTheAgreementTicked() {
        // The consent flag is stored first, so the skip tap's outcome depends only on the
        // checkbox, which is varied below.
        SPUtils.putBoolean(RuntimeEnvironment.getApplication(), "reminder_privacy_policy", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(false);
        login.findViewById(R.id.tv_skip_login).performClick();
        assertNull(started(login));
        assertEquals(login.getString(R.string.Please_check_the_user_agreement_and_privacy_policy_first), ShadowToast.getTextOfLatestToast());

        // Runs posted tasks, including the re-enable of the click debounce described on idle(), so
        // the second tap is not swallowed.
        ShadowLooper.idleMainLooper();
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        login.findViewById(R.id.tv_skip_login).performClick();
        // With the box ticked, the same tap must open the main screen.
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
    }
}
