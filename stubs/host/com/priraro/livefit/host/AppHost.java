/* Host stand-in: the app's start on Robolectric. A person's steps come one a line from the file in
 * -Dlivefit.steps (or standard input): click <id|text|class>, type <id|hint> <text> (or type <hint> = <text>), back, wait <ms>, show, shot <file.png>;
 * and the phone's own events: notify <package> <title> = <text>, call <number> (call end <number> empty), sms <number> <text>,
 * pair (the person accepts the pairing request of the watch the app asked to bond). */
package com.priraro.livefit.host;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;



import com.priraro.livefit.mvp.ui.WelcomeActivity;
import com.priraro.livefit.watch.Watch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(LiveFitRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class AppHost {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    @Test
    public void run() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Phone.setUp(app);
        stack.add(first());
        settle(100);
        String file = System.getProperty("livefit.steps", "-");
        try (BufferedReader in = new BufferedReader("-".equals(file) ? new InputStreamReader(System.in) : new FileReader(file))) {
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                System.out.println("> " + line);
                try {
                    step(line);
                } catch (Exception e) {
                    System.out.println("! " + e);
                }
            }
        }
    }

    /** The first screen: the launcher, as Android starts it (another host opens its own). */
    protected ActivityController<? extends Activity> first() throws Exception {
        return Robolectric.buildActivity(WelcomeActivity.class).setup();
    }

    private void step(String line) throws Exception {
        String[] parts = line.split("\\s+", 3);
        switch (parts[0]) {
            case "click":
                View v = find(line.substring(6).trim());
                if (v == null) throw new IllegalArgumentException("no view " + parts[1]);
                v.performClick();
                settle(100);
                break;
            case "type":
                String rest = line.substring(5).trim();
                String[] typed = rest.contains(" = ") ? rest.split(" = ", 2) : rest.split("\\s+", 2);
                View field = find(typed[0]);
                if (!(field instanceof EditText)) throw new IllegalArgumentException("no field " + typed[0]);
                ((EditText) field).setText(typed.length > 1 ? typed[1] : "");
                settle(50);
                break;
            case "back":
                Dialog dialog = ShadowDialog.getLatestDialog();
                for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                    KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
                    if (dialog != null && dialog.isShowing()) dialog.dispatchKeyEvent(key);
                    else top().dispatchKeyEvent(key);
                }
                settle(100);
                break;
            case "wait":
                settle(Long.parseLong(parts[1]));
                break;
            case "show":
                show();
                break;
            case "shot":
                shot(parts[1]);
                break;
            case "notify":
                String[] posted = line.substring(7).trim().split("\\s+", 2);
                String[] titleText = posted[1].split(" = ", 2);
                Phone.notify(RuntimeEnvironment.getApplication(), posted[0], titleText[0], titleText.length > 1 ? titleText[1] : "");
                settle(100);
                break;
            case "call":
                Phone.call(RuntimeEnvironment.getApplication(), parts.length > 1 ? parts[1] : null);
                settle(100);
                break;
            case "sms":
                Phone.sms(RuntimeEnvironment.getApplication(), parts[1], parts.length > 2 ? parts[2] : "");
                settle(100);
                break;
            case "pair":
                if (com.priraro.livefit.service.BleService.myDevice == null) throw new IllegalStateException("no watch to pair");
                Phone.bond(RuntimeEnvironment.getApplication(), com.priraro.livefit.service.BleService.myDevice);
                settle(100);
                break;
            default:
                throw new IllegalArgumentException("unknown step " + parts[0]);
        }
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private View root() {
        return roots().get(0);
    }

    /** What is on screen, topmost first: the dialogs that show (the latest on top), then the top screen. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing() || dialog.getWindow() == null) continue;
            roots.remove(dialog.getWindow().getDecorView());
            roots.add(0, dialog.getWindow().getDecorView());
        }
        roots.add(top().getWindow().getDecorView());
        return roots;
    }

    /** A view by id name, else a shown view whose text (or a field's hint) is the given text, else one of that class. */
    private View find(String key) {
        Activity activity = top();
        int id = activity.getResources().getIdentifier(key, "id", activity.getPackageName());
        for (View root : roots()) {
            View v = id != 0 ? root.findViewById(id) : null;
            if (v == null) v = byText(root, key);
            if (v == null) v = byClass(root, key);
            if (v != null) return v;
        }
        return null;
    }

    /** The first shown view of that class (simple name), for views with neither id nor text. */
    private static View byClass(View v, String name) {
        if (v.getVisibility() != View.VISIBLE) return null;
        for (Class<?> c = v.getClass(); c != null; c = c.getSuperclass()) {
            if (c.getSimpleName().equals(name)) return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = byClass(g.getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View byText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof EditText && ((EditText) v).getHint() != null && text.contentEquals(((EditText) v).getHint())) return v;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            View clickable = v;
            while (!clickable.isClickable() && clickable.getParent() instanceof View) clickable = (View) clickable.getParent();
            return clickable.isClickable() ? clickable : v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = byText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the main looper for ms of app time, letting network and worker threads answer, and follows started screens and services. */
    private void settle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + Math.max(ms, 50);
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
            follow();
            Thread.sleep(25);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    @SuppressWarnings("unchecked")
    private void follow() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            try {
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(service.getComponent().getClassName());
                Robolectric.buildService(cls, service).create().startCommand(0, 1);
            } catch (Throwable e) {
                System.out.println("! service " + service.getComponent() + ": " + e);
            }
        }
        // Started screens come from one list for the whole app; the top screen is the one that asked.
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (Phone.answer(top(), next)) continue;
            if (next.getComponent() == null) {
                System.out.println("(system screen " + next.getAction() + ")");
            } else {
                try {
                    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                    if (reuse(cls, next)) continue;
                    stack.get(stack.size() - 1).pause().stop();
                    stack.add(Robolectric.buildActivity(cls, next).setup());
                } catch (Throwable e) {
                    System.out.println("! start " + next.getComponent() + ": " + e);
                }
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) {
                stack.remove(i);
                try {
                    c.pause().stop().destroy();
                } catch (Throwable ignored) {
                }
                if (i == stack.size() && !stack.isEmpty()) stack.get(stack.size() - 1).start().resume();
            }
        }
        if (stack.isEmpty()) throw new IllegalStateException("the app has closed");
    }

    /** singleTask (or singleTop on top): the screen already open takes the intent, and the ones above it close, as Android does. */
    private boolean reuse(Class<? extends Activity> cls, Intent intent) throws Exception {
        int mode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().getClass() != cls || stack.get(i).get().isFinishing()) continue;
            boolean onTop = i == stack.size() - 1;
            if (mode != ActivityInfo.LAUNCH_SINGLE_TASK && !(mode == ActivityInfo.LAUNCH_SINGLE_TOP && onTop)) return false;
            while (stack.size() > i + 1) {
                ActivityController<? extends Activity> above = stack.remove(stack.size() - 1);
                above.get().finish();
                try {
                    above.pause().stop().destroy();
                } catch (Throwable ignored) {
                }
            }
            ActivityController<? extends Activity> c = stack.get(i);
            if (onTop) c.pause();
            else c.restart();
            c.newIntent(intent).resume();
            return true;
        }
        return false;
    }

    private void show() {
        Activity a = top();
        System.out.println("[" + a.getClass().getSimpleName() + "]");
        print(a.getWindow().getDecorView(), "  ");
        List<View> roots = roots();
        for (int i = roots.size() - 2; i >= 0; i--) {
            System.out.println("[dialog]");
            print(roots.get(i), "  ");
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null) System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        for (Watch watch : new Watch[]{Watch.get(), Phone.plain}) {
            if (watch == null) continue;
            System.out.println("[" + watch.name() + "] " + (watch.connected() ? "connected" : "not connected") + (watch.bound() ? "" : ", unbound")
                    + (watch.bonded() ? ", paired" : "") + ", auto sync " + (watch.autoSync ? "on" : "off") + ", " + (watch.hour12 ? "12" : "24")
                    + "-hour, vibrates " + watch.vibrateCount + ", rang " + watch.findCount() + "x, reset " + watch.factoryResets() + "x, cycle flag " + watch.cycleFlag);
            if (watch.weatherCity != null) System.out.println("[" + watch.name() + "] weather " + watch.weatherCity + " " + watch.weatherTemp
                    + " °C, humidity " + watch.weatherHumidity + " %, " + watch.forecastDays + " days ahead");
            for (Watch.Message m : watch.messages()) System.out.println("[" + watch.name() + "] message " + m);
        }
    }

    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "-";
        if (v.getId() != View.NO_ID) {
            try {
                id = v.getResources().getResourceEntryName(v.getId());
            } catch (Exception ignored) {
            }
        }
        if (v instanceof EditText) {
            EditText field = (EditText) v;
            System.out.println(indent + id + " [" + (field.getHint() == null ? "" : field.getHint()) + "]: " + field.getText());
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + id + ": " + ((TextView) v).getText());
        } else if (!"-".equals(id) && v.isClickable()) {
            System.out.println(indent + id + " (" + v.getClass().getSimpleName() + ")");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent);
        }
    }

    private void shot(String file) throws Exception {
        View v = root();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
