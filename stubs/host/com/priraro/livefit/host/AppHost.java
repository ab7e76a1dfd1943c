/* Host stand-in: the app's start on Robolectric. A person's steps come one a line from the file in
 * -Dlivefit.steps (or standard input): click <id|text|class>, tap <id|text|class> <x> <y>, type <id|hint> <text> (or
 * type <hint> = <text>), pick <value>..., scroll <id|text|class> <rows|px>, swipe <text>, back, wait <ms>, show, shot <file.png>, put <file>, answer <file>,
 * contact <name> <number>; the phone's own events: notify <package> <title> = <text>, call <number> (call end <number> empty),
 * sms <number> <text>, gps <lat> <lon>, pair (the person accepts the pairing request of the watch the app asked to bond);
 * and the watch's own: watch photo, watch move <x> <y> <speed>, watch battery <percent>, watch measure <kind> <value>.
 * Steps reach the topmost window of the top screen, as touches do; an exception in the app's code ends the app (and the
 * start). The README tells each. */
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.view.MotionEvent;
import android.os.SystemClock;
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
@Config(qualifiers = "w360dp-h760dp-xxhdpi", shadows = PhoneCamera.class)
public class AppHost {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** System pickers the app started and nobody answered yet: the screen that asked, and its intent. */
    private final List<Object[]> pending = new ArrayList<>();
    /** The screen that started each open screen of the app, and its intent. */
    private final java.util.Map<Activity, Object[]> callers = new java.util.HashMap<>();
    private volatile Throwable crash;
    /** What the display draws on. */
    private Bitmap display;

    @Test
    public void run() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The system's own handler, under any the app sets: an uncaught exception on one of the app's threads ends it.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            if (before != null) before.uncaughtException(thread, e);
            if (crash == null && appsOwn(e)) crash = e;
        });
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
                    if (appsOwn(e)) throw new AssertionError("the app stopped", e);
                    System.out.println("! " + e);
                }
                if (stack.isEmpty()) break;
            }
        }
    }

    /** An exception thrown in the app's own code (or a library's in it), not in the host's or the system's. */
    private static boolean appsOwn(Throwable e) {
        for (; e != null; e = e.getCause()) {
            for (StackTraceElement f : e.getStackTrace()) {
                if (!f.getClassName().matches("(com\\.priraro\\.livefit\\.(host|watch|server)|java|javax|jdk|sun|kotlin\\.jvm|org\\.junit|org\\.robolectric|android|com\\.android|libcore|dalvik)\\..*")) return true;
            }
        }
        return false;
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
                if (!v.isEnabled()) throw new IllegalStateException(parts[1] + " is not enabled");
                if (v.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) v.getParent();
                    int position = list.getPositionForView(v);
                    list.performItemClick(v, position, list.getItemIdAtPosition(position));
                } else {
                    v.performClick();
                }
                settle(100);
                break;
            case "tap": {
                String[] at = line.substring(4).trim().split("\\s+(?=[0-9.]+\\s+[0-9.]+$)", 2);
                View target = find(at[0]);
                if (target == null || at.length < 2) throw new IllegalArgumentException("no view " + at[0]);
                String[] xy = at[1].split("\\s+");
                touch(target, Float.parseFloat(xy[0]) * target.getWidth(), Float.parseFloat(xy[1]) * target.getHeight(), 0, 0);
                settle(100);
                break;
            }
            case "pick":
                pick(line.substring(5).trim().split("\\s+"));
                settle(100);
                break;
            case "scroll": {
                String[] by = line.substring(7).trim().split("\\s+(?=-?[0-9]+$)", 2);
                View list = find(by[0]);
                while (list != null && !list.canScrollVertically(1) && !list.canScrollVertically(-1)) list = list.getParent() instanceof View ? (View) list.getParent() : null;
                if (list == null || by.length < 2) throw new IllegalArgumentException("nothing scrolls at " + by[0]);
                // A list moves by rows (the height of its first shown row), any other view by pixels; a finger drags it up.
                boolean rows = list instanceof androidx.recyclerview.widget.RecyclerView || list instanceof android.widget.AbsListView;
                int px = Integer.parseInt(by[1]) * (rows ? ((ViewGroup) list).getChildAt(0).getHeight() : 1);
                if (list instanceof android.widget.AbsListView) ((android.widget.AbsListView) list).scrollListBy(px);
                else list.scrollBy(0, px);
                settle(200);
                break;
            }
            case "swipe": {
                View row = find(line.substring(6).trim());
                while (row != null && !(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = row.getParent() instanceof View ? (View) row.getParent() : null;
                if (row == null) throw new IllegalArgumentException("no row " + parts[1]);
                View list = (View) row.getParent();
                touch(list, row.getRight() - 10, row.getTop() + row.getHeight() / 2f, -(row.getWidth() - 20), 0);
                settle(500);
                break;
            }
            case "put":
                System.out.println("on the phone: " + Phone.put(RuntimeEnvironment.getApplication(), line.substring(4).trim()));
                settle(100);
                break;
            case "answer": {
                java.io.File file = new java.io.File(line.substring(7).trim());
                java.io.File phoneStorage = android.os.Environment.getExternalStorageDirectory();
                if (!file.getCanonicalPath().startsWith(phoneStorage.getCanonicalPath())) file = Phone.put(RuntimeEnvironment.getApplication(), file.getPath());
                if (!pending.isEmpty()) {
                    Object[] request = pending.remove(pending.size() - 1);
                    Intent asked = (Intent) request[1];
                    shadowOf((Activity) request[0]).receiveResult(asked, Activity.RESULT_OK, Phone.picked(RuntimeEnvironment.getApplication(), asked, file));
                } else if (!pickFromList(file.getAbsolutePath())) {
                    throw new IllegalStateException("nothing asks for a file");
                }
                settle(200);
                break;
            }
            case "contact": {
                String[] nameNumber = line.substring(8).trim().split("\\s+(?=\\S+$)", 2);
                android.net.Uri contact = Phone.contact(RuntimeEnvironment.getApplication(), nameNumber[0], nameNumber[1]);
                for (int i = pending.size() - 1; i >= 0; i--) {
                    Intent asked = (Intent) pending.get(i)[1];
                    if (!Intent.ACTION_PICK.equals(asked.getAction()) || asked.getData() == null || !PhoneStore.CONTACTS.equals(asked.getData().getAuthority())) continue;
                    shadowOf((Activity) pending.remove(i)[0]).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(contact));
                    break;
                }
                settle(200);
                break;
            }
            case "gps":
                Phone.at(RuntimeEnvironment.getApplication(), Double.parseDouble(parts[1]), Double.parseDouble(parts[2].trim()));
                settle(100);
                break;
            case "watch": {
                String[] act = line.split("\\s+");
                Watch watch = Watch.get() != null && Watch.get().connected() || Phone.plain == null || !Phone.plain.connected() ? Watch.get() : Phone.plain;
                switch (act[1]) {
                    case "photo": watch.takePhoto(); break;
                    case "move": watch.gameMove(Integer.parseInt(act[2]), Integer.parseInt(act[3]), Integer.parseInt(act[4])); break;
                    case "battery": watch.battery(Integer.parseInt(act[2])); break;
                    case "measure": watch.measure(act[2], Integer.parseInt(act[3])); break;
                    default: throw new IllegalArgumentException("the watch can't " + act[1]);
                }
                settle(200);
                break;
            }
            case "type":
                String rest = line.substring(5).trim();
                String[] typed = rest.contains(" = ") ? rest.split(" = ", 2) : rest.split("\\s+", 2);
                View field = find(typed[0]);
                if (!(field instanceof EditText)) throw new IllegalArgumentException("no field " + typed[0]);
                ((EditText) field).setText(typed.length > 1 ? typed[1] : "");
                settle(50);
                break;
            case "back": {
                View window = root();
                for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) window.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
                settle(100);
                break;
            }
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

    /** The top screen and the windows that belong to it, topmost first: its dialogs that show (the latest on top), its popup, then the screen. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing() || dialog.getWindow() == null || !ours(dialog.getContext())) continue;
            roots.remove(dialog.getWindow().getDecorView());
            roots.add(0, dialog.getWindow().getDecorView());
        }
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && ours(popup.getContentView().getContext())) roots.add(0, popup.getContentView().getRootView());
        roots.add(top().getWindow().getDecorView());
        return roots;
    }

    /** A window of this context belongs to the top screen (or to none, as the system's own windows). */
    private boolean ours(android.content.Context c) {
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
        return !(c instanceof Activity) || c == top();
    }

    /** In the topmost window, as a finger reaches it: a shown view by id name, else by its text (or a field's hint), else of that class. */
    private View find(String key) {
        Activity activity = top();
        int id = activity.getResources().getIdentifier(key, "id", activity.getPackageName());
        View root = root();
        View v = id != 0 ? byId(root, id) : null;
        if (v == null) v = byText(root, key);
        return v != null ? v : byClass(root, key);
    }

    /** A view a person sees: shown, and (once laid out) not scrolled or paged out of its window. */
    private static boolean seen(View v) {
        return v.getVisibility() == View.VISIBLE && (v.getWidth() == 0 || v.getGlobalVisibleRect(new android.graphics.Rect()));
    }

    private static View byId(View v, int id) {
        if (!seen(v)) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byId(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first shown view of that class (simple name), for views with neither id nor text. */
    private static View byClass(View v, String name) {
        if (!seen(v)) return null;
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
        if (!seen(v)) return null;
        if (v.isClickable() && v.getId() == View.NO_ID && text.equals(icon(v))) return v;
        if (v instanceof EditText && ((EditText) v).getHint() != null && text.contentEquals(((EditText) v).getHint())) return v;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            View clickable = v;
            while (!clickable.isClickable() && clickable.getParent() instanceof View && !(clickable.getParent() instanceof AdapterView)) clickable = (View) clickable.getParent();
            if (clickable.getParent() instanceof AdapterView) return clickable;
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
            if (crash != null) throw new AssertionError("the app stopped", crash);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
            follow();
            Phone.surfaces(top().getWindow().getDecorView());
            frame();
            Thread.sleep(25);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        follow();
        frame();
    }

    /** The display draws a frame of the top screen's windows, as a phone's does (a pager's or a scroller's move goes on as it draws). */
    private void frame() {
        View screen = top().getWindow().getDecorView();
        if (display == null || display.getWidth() != screen.getWidth() || display.getHeight() != screen.getHeight()) {
            display = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(display);
        for (View window : roots()) {
            if (window.isDirty()) window.draw(canvas);
        }
    }

    @SuppressWarnings("unchecked")
    private void follow() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            try {
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(service.getComponent().getClassName());
                // A service that runs (one the app bound to, or started before) takes the start itself, as Android gives it.
                Service running = Phone.running.get(cls);
                if (running == null) Phone.running.put(cls, running = Robolectric.buildService(cls, service).create().get());
                running.onStartCommand(service, 0, 1);
            } catch (Throwable e) {
                if (appsOwn(e)) throw new AssertionError("the app stopped", e);
                System.out.println("! service " + service.getComponent() + ": " + e);
            }
        }
        // Started screens come from one list for the whole app; the top screen is the one that asked.
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (Phone.answer(top(), next)) continue;
            if (next.getComponent() == null) {
                pending.add(new Object[]{top(), next});
                System.out.println("(system screen " + next.getAction() + ")");
            } else {
                try {
                    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                    if (reuse(cls, next)) continue;
                    Activity caller = top();
                    stack.get(stack.size() - 1).pause().stop();
                    stack.add(Robolectric.buildActivity(cls, next).setup());
                    callers.put(top(), new Object[]{caller, next});
                } catch (Throwable e) {
                    if (appsOwn(e)) throw new AssertionError("the app stopped", e);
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
                Object[] caller = callers.remove(c.get());
                try {
                    // A screen opened for a result hands it back to the one that asked, as it closes.
                    if (caller != null) shadowOf((Activity) caller[0]).receiveResult((Intent) caller[1], shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
                } catch (RuntimeException notForResult) {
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

    /**
     * A finger down at (x, y) of the view, moved by (dx, dy) in small steps over a second, and up (a tap when both are 0);
     * the window takes the touch and hands it down to whatever lies there, as on a phone.
     */
    private static void touch(View v, float x, float y, float dx, float dy) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        x += at[0];
        y += at[1];
        View window = v.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10 && (dx != 0 || dy != 0); i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + 100L * i, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 1100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** The wheels, number pickers and rulers of what shows on top, in screen order. */
    private List<View> wheels() {
        List<View> found = new ArrayList<>();
        wheels(root(), found);
        if (found.isEmpty()) throw new IllegalStateException("no wheel shows");
        return found;
    }

    private static void wheels(View v, List<View> found) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof com.contrarywind.view.WheelView || v instanceof NumberPicker || v instanceof com.xuexiang.xui.widget.picker.RulerView || v instanceof android.widget.TimePicker) {
            found.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), found);
        }
    }

    /**
     * Turns the first wheels of what shows to the values, one each, as a finger drags them; a value may have spaces
     * ("Style 3": the most words that one wheel holds), and a clock's dial takes two (the hour, then the minute).
     */
    private void pick(String[] words) throws Exception {
        List<View> wheels = wheels();
        for (int w = 0, at = 0; at < words.length && w < wheels.size(); w++) {
            View wheel = wheels.get(w);
            if (wheel instanceof android.widget.TimePicker) {
                ((android.widget.TimePicker) wheel).setHour(Integer.parseInt(words[at++]));
                if (at < words.length) ((android.widget.TimePicker) wheel).setMinute(Integer.parseInt(words[at++]));
                settle(50);
                continue;
            }
            int n = words.length - at + 1, target;
            String value;
            do value = String.join(" ", java.util.Arrays.copyOfRange(words, at, at + --n)); while ((target = target(wheel, value)) < 0 && n > 1);
            if (target < 0) throw new IllegalArgumentException("no " + value + " on wheel " + (w + 1));
            at += n;
            if (wheel instanceof com.xuexiang.xui.widget.picker.RulerView) {
                com.xuexiang.xui.widget.picker.RulerView ruler = (com.xuexiang.xui.widget.picker.RulerView) wheel;
                java.lang.reflect.Field gap = ruler.getClass().getDeclaredField("mTickGap");
                gap.setAccessible(true);
                float tenths = Math.round(Float.parseFloat(value) * 10) - Math.round(ruler.mCurrentScale * 10);
                touch(ruler, ruler.getWidth() / 2f, ruler.getHeight() / 2f, -tenths * gap.getFloat(ruler), 0);
            } else if (wheel instanceof NumberPicker) {
                // The value a fling of the wheel ends on, told to the picker's listener.
                org.robolectric.util.ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal",
                        org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, target),
                        org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, true));
            } else {
                com.contrarywind.view.WheelView items = (com.contrarywind.view.WheelView) wheel;
                java.lang.reflect.Method row = items.getClass().getDeclaredMethod("itemHeight");
                row.setAccessible(true);
                touch(items, items.getWidth() / 2f, items.getHeight() / 2f, 0, -(target - items.getCurrentItem()) * (float) row.invoke(items));
            }
            settle(50);
        }
    }

    /** Where the wheel holds the value: a number picker's value, a wheel's item (-1 if none); a ruler takes any number. */
    private static int target(View wheel, String value) {
        if (wheel instanceof com.xuexiang.xui.widget.picker.RulerView) return value.matches("-?[0-9.]+") ? 0 : -1;
        int target = -1;
        if (wheel instanceof NumberPicker) {
            NumberPicker picker = (NumberPicker) wheel;
            String[] shown = picker.getDisplayedValues();
            for (int i = picker.getMinValue(); i <= picker.getMaxValue(); i++) {
                if (same(shown != null ? shown[i - picker.getMinValue()] : String.valueOf(i), value)) target = i;
            }
            return target;
        }
        com.contrarywind.view.WheelView items = (com.contrarywind.view.WheelView) wheel;
        for (int i = 0; i < items.getAdapter().getItemsCount() && target < 0; i++) {
            if (same(String.valueOf(items.getAdapter().getItem(i)), value)) target = i;
        }
        return target;
    }

    /** A wheel's text is the value asked for: the same text, the same number ("08" and "8"), or the value and a unit. */
    private static boolean same(String text, String value) {
        text = text.trim();
        if (text.equals(value) || text.matches(java.util.regex.Pattern.quote(value) + "\\s*[^0-9.].*")) return true;
        try {
            return Double.parseDouble(text) == Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** A picker's own list that shows (a gallery grid) holding the file: the person taps it. */
    private boolean pickFromList(String path) {
        List<View> lists = new ArrayList<>();
        byType(root(), AdapterView.class, lists);
        for (View v : lists) {
            AdapterView<?> list = (AdapterView<?>) v;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                if (!path.equals(String.valueOf(list.getAdapter().getItem(i)))) continue;
                list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, list.getItemIdAtPosition(i));
                return true;
            }
        }
        return false;
    }

    private static void byType(View v, Class<?> type, List<View> found) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (type.isInstance(v)) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) byType(((ViewGroup) v).getChildAt(i), type, found);
        }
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
        for (Object[] request : pending) System.out.println("[waiting for a " + ((Intent) request[1]).getAction() + " answer]");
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
            if (watch.connected()) for (String setting : watch.settings()) System.out.println("[" + watch.name() + "] " + setting);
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
        } else if (v instanceof com.contrarywind.view.WheelView && ((com.contrarywind.view.WheelView) v).getAdapter() != null) {
            com.contrarywind.view.WheelView wheel = (com.contrarywind.view.WheelView) v;
            System.out.println(indent + id + " (wheel): " + (wheel.getAdapter().getItemsCount() > 0 ? wheel.getAdapter().getItem(wheel.getCurrentItem()) : ""));
        } else if (v instanceof NumberPicker) {
            NumberPicker picker = (NumberPicker) v;
            System.out.println(indent + id + " (wheel): " + (picker.getDisplayedValues() != null ? picker.getDisplayedValues()[picker.getValue() - picker.getMinValue()] : picker.getValue()));
            return;
        } else if (v instanceof com.xuexiang.xui.widget.picker.RulerView) {
            System.out.println(indent + id + " (ruler): " + ((com.xuexiang.xui.widget.picker.RulerView) v).mCurrentScale);
        } else if (v instanceof android.widget.Checkable && v.isClickable()) {
            System.out.println(indent + id + " (" + v.getClass().getSimpleName() + (((android.widget.Checkable) v).isChecked() ? ", ticked)" : ", not ticked)"));
        } else if (!"-".equals(id) && v.isClickable()) {
            System.out.println(indent + id + " (" + v.getClass().getSimpleName() + ")");
        } else if (v.isClickable() && icon(v) != null) {
            System.out.println(indent + icon(v) + " (" + v.getClass().getSimpleName() + ", an icon)");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent);
        }
    }

    /** The name of the picture an icon button without id or text shows, which a person sees instead (null for others). */
    private static String icon(View v) {
        if (!(v instanceof android.widget.ImageView) || ((android.widget.ImageView) v).getDrawable() == null) return null;
        int res = shadowOf(((android.widget.ImageView) v).getDrawable()).getCreatedFromResId();
        try {
            return res > 0 ? v.getResources().getResourceEntryName(res) : null;
        } catch (android.content.res.Resources.NotFoundException e) {
            return null;
        }
    }

    /** The top screen with its windows over it, each where the window manager placed it. */
    private void shot(String file) throws Exception {
        List<View> roots = roots();
        View screen = roots.get(roots.size() - 1);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = roots.size() - 1; i >= 0; i--) {
            View window = roots.get(i);
            android.graphics.Rect at = new android.graphics.Rect(0, 0, window.getWidth(), window.getHeight());
            if (i < roots.size() - 1 && window.getLayoutParams() instanceof android.view.WindowManager.LayoutParams) {
                android.view.WindowManager.LayoutParams place = (android.view.WindowManager.LayoutParams) window.getLayoutParams();
                if ((place.flags & android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(android.graphics.Color.argb(Math.round(place.dimAmount * 255), 0, 0, 0));
                android.view.Gravity.apply(place.gravity, window.getWidth(), window.getHeight(), new android.graphics.Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), place.x, place.y, at);
            }
            canvas.save();
            canvas.translate(at.left, at.top);
            window.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
