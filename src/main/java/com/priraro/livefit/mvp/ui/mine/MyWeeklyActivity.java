/*
 * Shows the current week's step and sleep summary for the device whose address AppApplication
 * holds. init reads the step goal and finds today's place in the week with TimeUtils.getWeekIndex.
 * It then labels the week's date range and asks the presenter for step entries and raw sleep
 * segments from the two injected DAOs. The view callbacks take maps keyed by day, each holding a
 * list of entries, and turn them into averages, a goal count, a highest day, a bar chart, and
 * averaged sleep times and bedtime. weekIndex, startTimeStampOfWeek and targetStep are set in init
 * and read by the callbacks.
 */
package com.priraro.livefit.mvp.ui.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.db.SleepOriginalEntryDao;
import com.priraro.livefit.db.StepEntryDao;
import com.priraro.livefit.di.component.DaggerMyWeeklyComponent;
import com.priraro.livefit.mvp.contract.MyWeeklyContract;
import com.priraro.livefit.mvp.model.entity.BarChartEntry;
import com.priraro.livefit.mvp.model.entity.SleepEntry;
import com.priraro.livefit.mvp.model.entity.SleepOriginalEntry;
import com.priraro.livefit.mvp.model.entity.StepEntry;
import com.priraro.livefit.mvp.presenter.MyWeeklyPresenter;
import com.priraro.livefit.util.SPUtils;
import com.priraro.livefit.util.TimeUtils;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.livefit.widget.view.BarChartView;
import com.priraro.themvp.base.BaseMvpActivity;
import com.priraro.themvp.di.component.AppComponent;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

public class MyWeeklyActivity extends BaseMvpActivity<MyWeeklyPresenter> implements MyWeeklyContract.View {

    /**
     * Position of today within the week as TimeUtils.getWeekIndex reports it, with 1 meaning today
     * is the week's first day; it sets the week start and is also the divisor for the average step
     * count.
     */
    private int weekIndex;
    private long startTimeStampOfWeek;
    private int targetStep;
    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;

    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_step_statistics)
    TextView tv_step_statistics;
    @BindView(R.id.barChartView)
    BarChartView barChartView;
    @BindView(R.id.tv_sleep_statistics)
    TextView tv_sleep_statistics;
    @BindView(R.id.tv_deep_sleep)
    TextView tv_deep_sleep;
    @BindView(R.id.tv_light_sleep)
    TextView tv_light_sleep;
    @BindView(R.id.tv_wakeup)
    TextView tv_wakeup;
    @BindView(R.id.tv_sleep_start_time)
    TextView tv_sleep_start_time;

    @Inject
    StepEntryDao stepEntryDao;
    @Inject
    SleepOriginalEntryDao sleepOriginalEntryDao;

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_my_weekly;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the screen's component from the app component and this view, and injects
        // mPresenter plus the two DAO fields.
        DaggerMyWeeklyComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build().inject(this);
    }

    @Override
    public void initTopbar() {
        commonTopBar.setTitleColor(Color.WHITE);
        commonTopBar.setBackground(Color.parseColor("#1CCC96"));
        commonTopBar.setUpNavigateMode(R.drawable.ic_back1);
        commonTopBar.setTvTitle(getString(R.string.my_weekly));
    }

    @Override
    public void init() {
        // Step goal from shared preferences under TARGET_STEP_COUNT, falling back to 8000 when
        // none is stored.
        targetStep = SPUtils.getInt(this, "TARGET_STEP_COUNT", 8000);
        long currentTime = System.currentTimeMillis();
        weekIndex = TimeUtils.getWeekIndex(new Date(currentTime));
        // Midnight of the day weekIndex - 1 days before now; for weekIndex 3 that is the start of
        // the day before yesterday.
        startTimeStampOfWeek = TimeUtils.getStartTimeStampOfDay(new Date(currentTime - (weekIndex - 1) * 24 * 60 * 60 * 1000L));
        // Midnight of the day 8 - weekIndex days ahead, which is the start of the day after the
        // week's seventh day; for weekIndex 3 it is five days ahead, and the label below subtracts
        // one day to show the last day itself.
        long endTimestampOfWeek = TimeUtils.getStartTimeStampOfDay(new Date(currentTime + (DateUtils.DAY_IN_MILLIS * (8 - weekIndex))));
        tv_date.setText(String.format(Locale.ROOT, "%1$s - %2$s", TimeUtils.milliseconds2String("MM/dd", startTimeStampOfWeek), TimeUtils.milliseconds2String("MM/dd", endTimestampOfWeek - 24 * 60 * 60 * 1000L)));
        // Both requests use the same device address, day position and week start, so the step and
        // sleep views cover the same week.
        mPresenter.getStepEntries(stepEntryDao, AppApplication.getInstance().macAddress, weekIndex, startTimeStampOfWeek);
        mPresenter.getSleepEntries2(sleepOriginalEntryDao, AppApplication.getInstance().macAddress, weekIndex, startTimeStampOfWeek);
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Sums each day's entries into one daily total, keyed by the map's day index for the bar
     * chart; a day whose list is null or empty gets no bar and is not counted. Example with target
     * 8000 and weekIndex 3: days of 9000 and 6000 give an average of 5000, one day at goal and a
     * highest of 9000. A null or empty map shows zeros and hands the chart a null map.
     */
    @Override
    public void updateStepDatas(Map<Integer, List<StepEntry>> stepMap) {
        int averageStep = 0;
        int finishStepCount = 0;
        int highestStep = 0;
        Map<Integer, BarChartEntry> entryMap = null;
        if (stepMap != null && !stepMap.isEmpty()) {
            entryMap = new HashMap<>();
            int sumStep = 0;
            for (Map.Entry<Integer, List<StepEntry>> entry : stepMap.entrySet()) {
                // This local shadows the weekIndex field inside the loop and only serves as the
                // bar key.
                int weekIndex = entry.getKey();
                List<StepEntry> stepEntries = entry.getValue();
                if (stepEntries != null && !stepEntries.isEmpty()) {
                    int dailyStep = 0;
                    for (StepEntry stepEntry : stepEntries) {
                        dailyStep = dailyStep + stepEntry.getStep();
                    }
                    sumStep = sumStep + dailyStep;
                    if (dailyStep >= targetStep) {
                        finishStepCount++;
                    }
                    if (highestStep < dailyStep) {
                        highestStep = dailyStep;
                    }
                    BarChartEntry entry2 = new BarChartEntry();
                    entry2.setValue1(dailyStep);
                    entryMap.put(weekIndex, entry2);
                }
            }
            // Outside the loop weekIndex is the field again, so the total is spread over the days
            // elapsed this week, including days without data, not over the days that had entries.
            averageStep = sumStep / weekIndex;
        }
        tv_step_statistics.setText(String.format(Locale.ROOT, getString(R.string.step_statistics_3d), averageStep, finishStepCount, highestStep));
        barChartView.setDatas(entryMap);

    }

    /**
     * Adds up sleep minutes by type across all days (0 awake, 1 light, 2 deep) and ignores other
     * types. The totals are averaged over the number of map keys, so a day with an empty list
     * still lowers the average. Each day's bedtime is the time of its first entry.
     */
    @Override
    public void updateSleepDatas(Map<Integer, List<SleepEntry>> sleepMap) {
        int averageDeepSleep = 0;
        int averageLightSleep = 0;
        int averageWakeup = 0;
        long averageStartTime = 0;
        if (sleepMap != null && !sleepMap.isEmpty()) {
            int deepSleepTimes = 0;
            int lightSleepTimes = 0;
            int wakeupTimes = 0;
            long startTimeStamp = 0L;
            for (Map.Entry<Integer, List<SleepEntry>> entry : sleepMap.entrySet()) {
                List<SleepEntry> sleepEntries = entry.getValue();
                if (sleepEntries != null && !sleepEntries.isEmpty()) {
                    for (SleepEntry sleepEntry : sleepEntries) {
                        int sleepType = sleepEntry.getSleepType();
                        if (sleepType == 0) {
                            wakeupTimes += sleepEntry.getSleepTime();
                        } else if (sleepType == 1) {
                            lightSleepTimes += sleepEntry.getSleepTime();
                        } else if (sleepType == 2) {
                            deepSleepTimes += sleepEntry.getSleepTime();
                        }
                    }
                    startTimeStamp += getBedtimeMinutes(sleepEntries.get(0).getTimeInMillis());
                }
            }
            averageDeepSleep = deepSleepTimes / sleepMap.size();
            averageLightSleep = lightSleepTimes / sleepMap.size();
            averageWakeup = wakeupTimes / sleepMap.size();
            averageStartTime = startTimeStamp / sleepMap.size();

        }
        tv_deep_sleep.setText(String.format(Locale.ROOT, getString(R.string.hour_min_2d), averageDeepSleep / 60, averageDeepSleep % 60));
        tv_light_sleep.setText(String.format(Locale.ROOT, getString(R.string.hour_min_2d), averageLightSleep / 60, averageLightSleep % 60));
        // Awake time above an hour gets the hour-and-minute format; exactly 60 still shows as
        // minutes only.
        if (averageWakeup > 60) {
            tv_wakeup.setText(String.format(Locale.ROOT, getString(R.string.hour_min_2d), averageWakeup / 60, averageWakeup % 60));
        } else {
            tv_wakeup.setText(String.format(Locale.ROOT, getString(R.string.min_d), averageWakeup));
        }

        String averageStartTime2String = "00:00";
        // Zero means there was no sleep data and keeps 00:00; otherwise the modulo 24 * 60 undoes
        // the after-midnight shift from getBedtimeMinutes. Example: bedtimes 22:00 (1320) and
        // 01:00 (1500) average 1410, shown as 23:30.
        if (averageStartTime != 0) {
            averageStartTime2String = String.format(Locale.ROOT, "%02d:%02d", averageStartTime % (24 * 60) / 60, averageStartTime % 60);
        }
        tv_sleep_start_time.setText(averageStartTime2String);
        // Total sleep in the summary is deep plus light only; awake time is left out.
        String s = String.format(Locale.ROOT, getString(R.string.hour_min_2d), ((averageDeepSleep + averageLightSleep) / 60), (averageDeepSleep + averageLightSleep) % 60);
        tv_sleep_statistics.setText(String.format(Locale.ROOT, getString(R.string.sleep_statistics_2s, s, averageStartTime2String)));

    }

    // minutes of day; times before noon count after midnight of the same night
    private static long getBedtimeMinutes(long timeInMillis) {
        // Example: 01:15 gives 75 and becomes 1515, while 22:40 stays 1360, so their average is
        // 23:57 rather than 11:57.
        long minutes = TimeUtils.getHHmmTime(timeInMillis);
        return minutes < 12 * 60 ? minutes + 24 * 60 : minutes;
    }

    /**
     * Gives the same output as updateSleepDatas, but from raw segments whose state is the string
     * 0, 1 or 2. Each segment's length is the gap between its measure time and next measure time.
     * Each day's segment minutes are totalled first and then added to the week totals; the average
     * divides by the map size, so days with empty lists count too.
     */
    @Override
    public void updateSleepDatas2(Map<Integer, List<SleepOriginalEntry>> sleepMap) {
        int averageDeepSleep = 0;
        int averageLightSleep = 0;
        int averageWakeup = 0;
        long averageStartTime = 0;
        if (sleepMap != null && !sleepMap.isEmpty()) {
            int deepSleepTimes = 0;
            int lightSleepTimes = 0;
            int wakeupTimes = 0;
            long startTimeStamp = 0L;
            for (Map.Entry<Integer, List<SleepOriginalEntry>> entry : sleepMap.entrySet()) {
                List<SleepOriginalEntry> dailyEntries = entry.getValue();
                int deepS = 0;
                int lightS = 0;
                int wakeS = 0;
                if (dailyEntries != null && !dailyEntries.isEmpty()) {
                    // Bedtime for the day is the first segment's time, converted by
                    // getBedtimeMinutes after the loop.
                    long startT = dailyEntries.get(0).getTimeInMillis();
                    for (int i = 0; i < dailyEntries.size(); i++) {
                        SleepOriginalEntry tempEntry = dailyEntries.get(i);
                        String s = tempEntry.getState();
                        // Both times are epoch millisecond strings; a non-numeric one throws
                        // NumberFormatException. The division below truncates, so a 90000 ms
                        // segment counts as 1 minute.
                        long measureTime = Long.parseLong(tempEntry.getMeasureTime());
                        long nextMeasureTime = Long.parseLong(tempEntry.getNextMeasureTime());
                        // duration of this segment in minutes
                        long sT = (nextMeasureTime - measureTime) / 1000 / 60;
                        // A null state throws here; states other than 0, 1 or 2 add nothing.
                        if (s.equals("0")) {
                            wakeS += sT;
                        } else if (s.equals("1")) {
                            lightS += sT;
                        } else if (s.equals("2")) {
                            deepS += sT;
                        }
                    }
                    deepSleepTimes += deepS;
                    lightSleepTimes += lightS;
                    wakeupTimes += wakeS;
                    startTimeStamp = startTimeStamp + getBedtimeMinutes(startT);
                }
            }
            averageDeepSleep = deepSleepTimes / sleepMap.size();
            averageLightSleep = lightSleepTimes / sleepMap.size();
            averageWakeup = wakeupTimes / sleepMap.size();
            averageStartTime = startTimeStamp / sleepMap.size();
        }
        tv_deep_sleep.setText(String.format(Locale.ROOT, getString(R.string.hour_min_2d), averageDeepSleep / 60, averageDeepSleep % 60));
        tv_light_sleep.setText(String.format(Locale.ROOT, getString(R.string.hour_min_2d), averageLightSleep / 60, averageLightSleep % 60));
        if (averageWakeup > 60) {
            tv_wakeup.setText(String.format(Locale.ROOT, getString(R.string.hour_min_2d), averageWakeup / 60, averageWakeup % 60));
        } else {
            tv_wakeup.setText(String.format(Locale.ROOT, getString(R.string.min_d), averageWakeup));
        }
        String averageStartTime2String = "00:00";
        if (averageStartTime != 0) {
            averageStartTime2String = String.format(Locale.ROOT, "%02d:%02d", averageStartTime % (24 * 60) / 60, averageStartTime % 60);
        }
        tv_sleep_start_time.setText(averageStartTime2String);
        String s = String.format(Locale.ROOT, getString(R.string.hour_min_2d), ((averageDeepSleep + averageLightSleep) / 60), (averageDeepSleep + averageLightSleep) % 60);
        tv_sleep_statistics.setText(String.format(Locale.ROOT, getString(R.string.sleep_statistics_2s, s, averageStartTime2String)));
    }
}
