/*
 * Robolectric tests of the health-data screens. Each test inserts rows tagged with one MAC into
 * the app's database, opens a screen, switches its Day, Week or Month tab and compares the texts
 * shown with the minimum, maximum, average or latest of those rows. Manual-entry tests instead
 * drive the ruler and time-picker dialogs and read back the stored row. Every interaction is
 * followed by idling the main looper, so work the screen posted has run before anything is
 * asserted. boundWatch sets the MAC and today's local midnight before each test, and rows are
 * timed relative to that midnight.
 */
package com.priraro.livefit;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.priraro.livefit.db.DaoSession;
import com.priraro.livefit.host.LiveFitRunner;
import com.priraro.livefit.mvp.model.entity.BarChartEntry;
import com.priraro.livefit.mvp.model.entity.BfEntry;
import com.priraro.livefit.mvp.model.entity.DBEntry;
import com.priraro.livefit.mvp.model.entity.TwEntry;
import com.priraro.livefit.mvp.model.entity.UaEntry;
import com.priraro.livefit.mvp.model.entity.XtEntry;
import com.priraro.livefit.mvp.model.entity.YlEntry;
import com.priraro.livefit.mvp.ui.data.BfActivity;
import com.priraro.livefit.mvp.ui.data.BfSettingActivity;
import com.priraro.livefit.mvp.ui.data.BpSettingActivity;
import com.priraro.livefit.mvp.ui.data.HrDataActivity;
import com.priraro.livefit.mvp.ui.data.JingqiData4Activity;
import com.priraro.livefit.mvp.ui.data.TwDataActivity;
import com.priraro.livefit.mvp.ui.data.UADataActivity;
import com.priraro.livefit.mvp.ui.data.XtDataActivity;
import com.priraro.livefit.mvp.ui.data.YlDataActivity;
import com.priraro.livefit.mvp.ui.data.YlDayFragment;
import com.priraro.livefit.mvp.ui.mine.MyWeeklyActivity;
import com.priraro.livefit.util.SPUtils;
import com.priraro.livefit.widget.view.SegmentControl;
import com.priraro.livefit.widget.view.YlBarChartView;
import com.xuexiang.xui.widget.picker.RulerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The health-data screens: rows in the database become the figures on Day and Week or Month; the manual entries store what was entered. */
@RunWith(LiveFitRunner.class)
public class HealthDataTest {
    /**
     * Every inserted row carries this MAC, and boundWatch sets it as the app's address before each
     * test.
     */
    private static final String MAC = "C0:DE:57:A7:C4:01";
    /**
     * Row times are built as today plus a count of these minutes.
     */
    private static final long MINUTE = 60_000L;

    private Application app;
    private long today;

    @Before
    public void boundWatch() {
        app = RuntimeEnvironment.getApplication();
        AppApplication.getInstance().macAddress = MAC;
        Calendar c = Calendar.getInstance();
        // Clearing hour, minute, second and millisecond gives local midnight, so a row at today +
        // n minutes falls on today whatever hour the test runs.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        today = c.getTimeInMillis();
    }

    private DaoSession db() {
        return AppApplication.getInstance().getDaoSession();
    }

    private static <T extends Activity> T open(Class<T> screen) {
        // setup drives the activity through create, start and resume. The idle afterwards runs
        // work the screen posted while starting, such as loading rows.
        T activity = Robolectric.buildActivity(screen).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The segment control's Day (0), Week (1) or Month (2), as a tap on it picks. */
    private static Fragment tab(FragmentActivity screen, int index) {
        ((SegmentControl) screen.findViewById(R.id.segmentControl)).setSelectedIndex(index);
        ShadowLooper.idleMainLooper();
        // This returns the first visible fragment that has a view, so it relies on only the chosen
        // tab being visible after the switch.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (f.isVisible() && f.getView() != null) return f;
        throw new AssertionError("no tab shown");
    }

    private static String text(Fragment tab, int id) {
        return ((TextView) tab.getView().findViewById(id)).getText().toString();
    }

    /** Every text the view shows, in layout order. */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Hidden TextViews are skipped, whether GONE or INVISIBLE. Children of a hidden group are
        // still collected, because the recursion never checks a group's own visibility.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** A ruler dialog of a manual entry: move the ruler to the value and confirm. */
    private static void rule(float value) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The ruler's current scale is set directly instead of dragged, and the positive button
        // then confirms that value.
        PhoneTest.<RulerView>find(dialog.getWindow().getDecorView(), RulerView.class).mCurrentScale = value;
        ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The time picker of a manual entry: the time it opens on, confirmed. */
    private static void pickShownTime() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The button is found by the platform's OK text, so the time saved is the one the picker
        // opened on.
        click(PhoneTest.find(dialog.getWindow().getDecorView(), RuntimeEnvironment.getApplication().getString(android.R.string.ok)));
    }

    private static void complete(Activity screen) {
        click(PhoneTest.find(screen.getWindow().getDecorView(), screen.getString(R.string.complete)));
    }

    private DBEntry heartRate(long time, int bpm) {
        // Only MAC, time and heart rate are set; every other field keeps the entity's default.
        DBEntry e = new DBEntry();
        e.setMacAddress(MAC);
        e.setTimeInMillis(time);
        e.setHeartRate(bpm);
        return e;
    }

    @Test
    public void heartRateDayShowsTheNewestReadingAsRecent() {
        // Rows are inserted out of value order. Recent is picked by time (71 at 30 minutes), while
        // min 64 and max 88 are picked by value.
        db().getDBEntryDao().insert(heartRate(today + 10 * MINUTE, 64));
        db().getDBEntryDao().insert(heartRate(today + 20 * MINUTE, 88));
        db().getDBEntryDao().insert(heartRate(today + 30 * MINUTE, 71));
        HrDataActivity screen = open(HrDataActivity.class);
        Fragment day = tab(screen, 0);
        assertEquals("71", text(day, R.id.tv_recent_hr_value));
        assertEquals("64", text(day, R.id.tv_min_hr_value));
        assertEquals("88", text(day, R.id.tv_max_hr_value));
    }

    @Test
    public void stressDayUsesTheDayLayoutAndWeekTheWeeksReadings() {
        db().getYlEntryDao().insert(new YlEntry(null, MAC, today + 10 * MINUTE, "40"));
        db().getYlEntryDao().insert(new YlEntry(null, MAC, today + 20 * MINUTE, "70"));
        // This row is 12 hours before midnight, so it belongs to yesterday: the Day tab leaves it
        // out, and Week includes it unless the week started today.
        db().getYlEntryDao().insert(new YlEntry(null, MAC, today - 12 * 60 * MINUTE, "10"));
        YlDataActivity screen = open(YlDataActivity.class);
        assertTrue(texts(screen.findViewById(R.id.common_topbar)).contains(screen.getString(R.string.pressure)));
        Fragment day = tab(screen, 0);
        assertTrue(day instanceof YlDayFragment);
        // The Day tab picks days: today first.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd", Locale.ROOT).format(today), text(day, R.id.tv_date));
        assertEquals("", text(day, R.id.textView2));
        // The range is the min~max of today's two rows, 40 and 70. The second field holds their
        // mean, (40 + 70) / 2 = 55.0.
        assertEquals("40.0~70.0", text(day, R.id.tv_bp_value));
        assertEquals("55.0", text(day, R.id.tv_min_bp_value));
        // Yesterday's reading is in this week unless today is Sunday, the week's first day.
        boolean sunday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
        Fragment week = tab(screen, 1);
        // Otherwise yesterday's 10 joins the week, giving the range 10.0~70.0 and the mean (10 +
        // 40 + 70) / 3 = 40.0.
        assertEquals(sunday ? "40.0~70.0" : "10.0~70.0", text(week, R.id.tv_bp_value));
        assertEquals(sunday ? "55.0" : "40.0", text(week, R.id.tv_min_bp_value));
    }

    /** The figure that follows its label on a screen built in code. */
    private static String after(Fragment tab, String label) {
        // This relies on the label and its figure being adjacent visible TextViews in layout
        // order. A missing label fails with the whole text list in the message.
        List<String> shown = texts(tab.getView());
        int at = shown.indexOf(label);
        assertTrue(label + " in " + shown, at >= 0);
        return shown.get(at + 1);
    }

    @Test
    public void temperatureDayAndWeek() {
        // Both readings fall today, so Day and Week show the same range. The mean is (36.4 + 36.8)
        // / 2 = 36.6.
        db().getTwEntryDao().insert(new TwEntry(null, MAC, today + 10 * MINUTE, 36.4f));
        db().getTwEntryDao().insert(new TwEntry(null, MAC, today + 20 * MINUTE, 36.8f));
        TwDataActivity screen = open(TwDataActivity.class);
        for (int tab : new int[]{0, 1}) {
            Fragment shown = tab(screen, tab);
            assertEquals("36.4~36.8", text(shown, R.id.tv_bp_value));
            assertEquals("36.6", text(shown, R.id.tv_min_bp_value));
            // The chart draws its hour labels for readings just after midnight.
            shown.getView().draw(new Canvas(Bitmap.createBitmap(1080, 2280, Bitmap.Config.ARGB_8888)));
        }
    }

    /**
     * Every row this helper stores has type 1 and a value kept as text.
     */
    private void sugar(long time, String value) {
        XtEntry e = new XtEntry();
        e.setMacAddress(MAC);
        e.setTimeInMillis(time);
        e.setValue(value);
        e.setType(1);
        db().getXtEntryDao().insert(e);
    }

    @Test
    public void bloodSugarDayAndMonth() {
        sugar(today + 10 * MINUTE, "5.6");
        sugar(today + 20 * MINUTE, "7.2");
        XtDataActivity screen = open(XtDataActivity.class);
        // Tabs 0 and 2 are Day and Month, and both show the same figures; the average 6.4 is (5.6
        // + 7.2) / 2.
        for (int tab : new int[]{0, 2}) {
            Fragment shown = tab(screen, tab);
            assertEquals("7.2", after(shown, screen.getString(R.string.Recent_blood_sugar)));
            assertEquals("5.6-7.2", after(shown, screen.getString(R.string.Blood_glucose_range)));
            assertEquals("6.4", after(shown, screen.getString(R.string.Average_blood_sugar_value)));
        }
    }

    @Test
    public void uricAcidDayAndWeek() {
        for (int v : new int[]{410, 320}) {
            UaEntry e = new UaEntry();
            e.setMacAddress(MAC);
            // Integer division places 410 at 41 minutes and 320 at 32 minutes, so the larger value
            // is also the later one.
            e.setTimeInMillis(today + v / 10 * MINUTE);
            e.setUricAcid(v);
            db().getUaEntryDao().insert(e);
        }
        UADataActivity screen = open(UADataActivity.class);
        for (int tab : new int[]{0, 1}) {
            Fragment shown = tab(screen, tab);
            assertEquals("320", after(shown, screen.getString(R.string.min_uric_acid)));
            assertEquals("410", after(shown, screen.getString(R.string.mx_uric_acid)));
        }
    }

    @Test
    public void bloodFatDayAndWeek() {
        for (float tc : new float[]{5.5f, 4.5f}) {
            BfEntry e = new BfEntry();
            e.setMacAddress(MAC);
            // The float product is truncated to whole minutes: 5.5 lands at 55 minutes and 4.5 at
            // 45.
            e.setTimeInMillis(today + (long) (tc * 10) * MINUTE);
            e.setTc(tc);
            db().getBfEntryDao().insert(e);
        }
        BfActivity screen = open(BfActivity.class);
        for (int tab : new int[]{0, 1}) {
            Fragment shown = tab(screen, tab);
            assertEquals("4.5", after(shown, "最低血脂："));
            assertEquals("5.5", after(shown, "最高血脂："));
        }
    }

    @Test
    public void bloodPressureEntryStoresSystolicAndDiastolicAsEntered() {
        BpSettingActivity screen = open(BpSettingActivity.class);
        // Completing before any value is entered must only toast the empty-parameter message.
        complete(screen);
        assertEquals(screen.getString(R.string.Parameter_cannot_be_empty), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // A count of zero shows the refused completion stored no row.
        assertEquals(0, db().getDBEntryDao().count());
        click(screen.findViewById(R.id.ir_systolic));
        rule(128);
        click(screen.findViewById(R.id.ir_diastolic));
        rule(84);
        click(screen.findViewById(R.id.ir_unit_setting));
        pickShownTime();
        complete(screen);
        // The first stored row is the only one, because the earlier completion wrote nothing.
        DBEntry stored = db().getDBEntryDao().loadAll().get(0);
        assertEquals(128, stored.getSystolic());
        assertEquals(84, stored.getDiastolic());
        // The picker opens on 08:00 today.
        assertEquals(today + 8 * 60 * MINUTE, stored.getTimeInMillis());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void bloodFatEntryStoresEachRow() {
        BfSettingActivity screen = open(BfSettingActivity.class);
        int[] rows = {R.id.ir_tc, R.id.ir_tg, R.id.ir_hdl, R.id.ir_ldl};
        float[] values = {5.2f, 1.6f, 1.3f, 3.1f};
        for (int i = 0; i < rows.length; i++) {
            click(screen.findViewById(rows[i]));
            rule(values[i]);
        }
        click(screen.findViewById(R.id.ir_unit_setting));
        pickShownTime();
        complete(screen);
        BfEntry stored = db().getBfEntryDao().loadAll().get(0);
        assertEquals(5.2f, stored.getTc(), 0.001f);
        assertEquals(1.6f, stored.getTg(), 0.001f);
        assertEquals(1.3f, stored.getHdl_c(), 0.001f);
        assertEquals(3.1, stored.getLdl_c(), 0.001);
    }

    @Test
    public void theFertileWindowAndTheNextPeriodFollowTheLastOne() {
        // The last period started on the 5th of last month, lasted 5 days; the cycle is 28 days.
        Calendar start = Calendar.getInstance();
        // Going back one month and then setting day 5 cannot drift. A month-end day is clamped by
        // the month step, and day 5 then overrides it. Only the date part is compared below.
        start.add(Calendar.MONTH, -1);
        start.set(Calendar.DAY_OF_MONTH, 5);
        com.haibin.calendarview.Calendar picked = new com.haibin.calendarview.Calendar();
        picked.setYear(start.get(Calendar.YEAR));
        // java.util.Calendar months are 0-based, while the calendar view's months are 1-based,
        // hence the +1.
        picked.setMonth(start.get(Calendar.MONTH) + 1);
        picked.setDay(5);
        SPUtils.putString(app, "calendar", JSONObject.toJSONString(picked));
        SPUtils.putInt(app, "jingqilong", 5);
        SPUtils.putInt(app, "jingqitime", 28);
        open(JingqiData4Activity.class);
        // The screen writes its computed ranges to slzq as a JSON object. Key 1 holds the period
        // days, key 2 the fertile days, and key 3 the predicted period days, each as yyyy-MM-dd
        // strings.
        JSONObject ranges = JSONObject.parseObject(SPUtils.getString(app, "slzq"));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        JSONArray period = ranges.getJSONArray("1"), fertile = ranges.getJSONArray("2"), predicted = ranges.getJSONArray("3");
        assertEquals(day.format(start.getTime()), period.getString(0));
        assertEquals(5, period.size());
        // The fertile window: 7 days from two days after the period, the 12th to the 18th.
        Calendar fertileStart = (Calendar) start.clone();
        // Adding 7 days to the start on the 5th gives the first fertile day, the 12th.
        fertileStart.add(Calendar.DAY_OF_MONTH, 7);
        assertEquals(day.format(fertileStart.getTime()), fertile.getString(0));
        assertEquals(7, fertile.size());
        Calendar next = (Calendar) start.clone();
        // The next period is predicted one full cycle after the start, the 5th plus 28 days, and
        // it lasts the same 5 days.
        next.add(Calendar.DAY_OF_MONTH, 28);
        assertEquals(day.format(next.getTime()), predicted.getString(0));
        assertEquals(5, predicted.size());
    }

    @Test
    public void theWeeklyReportsWeekRunsSundayToSaturdayAsItsChartsLabels() {
        Calendar sunday = Calendar.getInstance();
        sunday.setTimeInMillis(today);
        // This steps back DAY_OF_WEEK − 1 days, and Calendar numbers Sunday as 1. On a Wednesday
        // (4) it goes back 3 days, and on a Sunday it stays.
        sunday.add(Calendar.DAY_OF_MONTH, 1 - sunday.get(Calendar.DAY_OF_WEEK));
        Calendar saturday = (Calendar) sunday.clone();
        saturday.add(Calendar.DAY_OF_MONTH, 6);
        SimpleDateFormat day = new SimpleDateFormat("MM/dd", Locale.ROOT);
        MyWeeklyActivity screen = open(MyWeeklyActivity.class);
        assertEquals(day.format(sunday.getTime()) + " - " + day.format(saturday.getTime()), ((TextView) screen.findViewById(R.id.tv_date)).getText().toString());
    }

    @Test
    public void theSportNameOpensTheSportTypeList() {
        com.priraro.livefit.mvp.ui.data.SportDataActivity screen = open(com.priraro.livefit.mvp.ui.data.SportDataActivity.class);
        TextView name = screen.findViewById(R.id.tv_sport_name);
        assertEquals(screen.getString(R.string.all_sports), name.getText().toString());
        click(name);
        // The tap on the name shows a popup, which is taken as the latest popup the application
        // shadow recorded.
        android.widget.PopupWindow pop = org.robolectric.Shadows.shadowOf(app).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        androidx.recyclerview.widget.RecyclerView list = pop.getContentView().findViewById(R.id.recycler);
        // The popup's list is measured and laid out by hand, so its rows are bound before the
        // adapter count and the cycling row are checked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(4, list.getAdapter().getItemCount());
        // The click goes to the parent of the matching text, the row itself, and must both rename
        // the header and dismiss the popup.
        click((View) PhoneTest.find(list, screen.getString(R.string.cycling)).getParent());
        assertEquals(screen.getString(R.string.cycling), name.getText().toString());
        assertTrue(!pop.isShowing());
    }

    /** The stress screens' bar chart for a week, of the show type given (1 sleep, 3 heart rate), measured on the phone's width. */
    private static YlBarChartView ylChart(String showType) {
        // showType and timeType are passed as XML attributes, the way a layout would set them on
        // this view.
        YlBarChartView chart = new YlBarChartView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.showType, showType).addAttribute(R.attr.timeType, "week").build());
        // Exact specs of 1080 by 660 are used, so the chart must report exactly those as its
        // measured size.
        chart.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(660, View.MeasureSpec.EXACTLY));
        return chart;
    }

    @Test
    public void theBarChartMeasuresAsASleepChart() {
        // Only the width is checked; the test shows that measuring with show type 1 completes.
        assertEquals(1080, ylChart("1").getMeasuredWidth());
    }

    @Test
    public void aStressBarSpansItsRangeAboveTheChartsMinimum() throws Exception {
        YlBarChartView chart = ylChart("3");
        // The chart spans 40 to 140, which is 100 units.
        chart.setItemMinValue(40);
        chart.setItemMaxValue(140);
        BarChartEntry range = new BarChartEntry();
        range.setValue1(80);
        range.setValue2(60);
        chart.setDatas(Collections.singletonMap(0, range));
        // Drawing fills rectFs, so the bar rectangles can be read only after this call.
        chart.draw(new Canvas(Bitmap.createBitmap(1080, 560, Bitmap.Config.ARGB_8888)));
        Field bars = YlBarChartView.class.getDeclaredField("rectFs");
        bars.setAccessible(true);
        RectF bar = ((RectF[]) bars.get(chart))[0];
        // The base line is at 476 px, and 392 px hold the 100 units from 40 to 140.
        assertEquals(476 - 3.92f * (80 - 40), bar.top, 0.01f);
        // Value1 of 80 puts the top at 476 − 3.92 × 40 = 319.2. Value2 of 60 puts the bottom at
        // 476 − 3.92 × 20 = 397.6, so the bar is 78.4 px tall.
        assertEquals(476 - 3.92f * (60 - 40), bar.bottom, 0.01f);
    }
}
