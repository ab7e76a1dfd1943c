/*
 * Shows one week of sleep as per-day bars plus weekly averages. The listener set up in init turns
 * a TimeClickView choice into the first day of that week and a day count. It then has the injected
 * SleepWeekPresenter load entries through the injected DAO for AppApplication's macAddress. The
 * Map overload of updateSleepDatas sums each day's deep, light and wake minutes into one bar and
 * averages the sums for the text fields. setupFragmentComponent fills the presenter and DAO that
 * init relies on.
 */
package com.priraro.livefit.mvp.ui.data;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.db.SleepOriginalEntryDao;
import com.priraro.livefit.di.component.DaggerSleepWeekComponent;
import com.priraro.livefit.mvp.contract.SleepContract;
import com.priraro.livefit.mvp.model.entity.BarChartEntry;
import com.priraro.livefit.mvp.model.entity.SleepEntry;
import com.priraro.livefit.mvp.model.entity.SleepOriginalEntry;
import com.priraro.livefit.mvp.presenter.SleepWeekPresenter;
import com.priraro.livefit.util.TimeUtils;
import com.priraro.livefit.util.ToastUtils;
import com.priraro.livefit.widget.view.BarChartView;
import com.priraro.livefit.widget.view.TimeClickView;
import com.priraro.themvp.base.BaseMvpFragment;
import com.priraro.themvp.di.component.AppComponent;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

/**
 * The MVP view for the weekly sleep screen; mPresenter comes from BaseMvpFragment and is filled by
 * the Dagger component.
 */
public class SleepWeekFragment extends BaseMvpFragment<SleepWeekPresenter> implements SleepContract.View {

    /**
     * Injected through SleepWeekFragment_MembersInjector and passed to the presenter on each time
     * change.
     */
    @Inject
    SleepOriginalEntryDao sleepOriginalEntryDao;

    @BindView(R.id.timeClickView)
    TimeClickView timeClickView;
    @BindView(R.id.barChartView)
    BarChartView barChartView;
    /**
     * Hour part of the average nightly deep-plus-light total; tv_min holds the minute part.
     */
    @BindView(R.id.tv_hour)
    TextView tv_hour;
    @BindView(R.id.tv_min)
    TextView tv_min;
    //深睡 时长
    @BindView(R.id.tv_deep_sleep_time)
    TextView tv_deep_sleep_time;
    //浅睡 时长
    @BindView(R.id.tv_light_sleep_time)
    TextView tv_light_sleep_time;
    //唤醒 时长
    @BindView(R.id.tv_wakeup_time)
    TextView tv_wakeup_time;
    //入睡时间
    @BindView(R.id.tv_sleep_start_time)
    TextView tv_sleep_start_time;

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sleep_week, container, false);
    }

    @Override
    public void init() {
        barChartView.setupWithTimeClick(timeClickView);
        timeClickView.setOnTimeChangeListener((view, time) -> {
            int weekIndex = TimeUtils.getWeekIndex(new Date(time));
            int days;
            // A time less than a day before now is treated as the current week, so only days up to
            // its weekday index are asked for (3 when the index is 3); any other week asks for all
            // 7.
            if (System.currentTimeMillis() - time < 86400000L) {
                days = weekIndex;
            } else {
                days = 7;
            }
            // Steps back weekIndex - 1 whole days to the first day of the week and takes that
            // day's start: an index of 3 goes back 2 × 86400000 ms.
            long startTime = TimeUtils.getStartTimeStampOfDay(new Date(time - (weekIndex - 1) * 86400000L));
            mPresenter.getSleepEntries(sleepOriginalEntryDao, AppApplication.getInstance().macAddress, days, startTime);
        });
        // Set after the listener is registered, so any change notification this selection raises
        // reaches it.
        timeClickView.setSelectedPosition(0);
    }

    @Override
    public void updateSleepDatas2(List<SleepOriginalEntry> sleepEntries) {

    }

    /**
     * Left empty: list-shaped results do not change this screen.
     */
    @Override
    public void updateSleepDatas(List<SleepEntry> sleepEntries) {

    }

    /**
     * 按天汇总睡眠，并求平均
     *
     * @param sleepMap 按天分组
     */
    @Override
    public void updateSleepDatas(Map<Integer, List<SleepOriginalEntry>> sleepMap) {

        // Stays null when the map is null or empty, leaving zero durations and 00:00 on screen.
        Map<Integer, BarChartEntry> datas = null;
        //总深睡时长
        int totalDeep = 0;
        //总浅睡时长
        int totalLight = 0;
        //总醒来时长
        int totalWake = 0;
        //入睡时间
        long totalStartTime = 0L;

        if (sleepMap != null && !sleepMap.isEmpty()) {
            datas = new HashMap<>();
            for (Map.Entry<Integer, List<SleepOriginalEntry>> entry : sleepMap.entrySet()) {
                //天
                int day = entry.getKey();
                List<SleepOriginalEntry> sleepEntries = entry.getValue();
                // A day with a null or empty list gets no bar. Its first entry's time is used as
                // that night's bedtime.
                if (sleepEntries != null && !sleepEntries.isEmpty()) {
                    //当天入睡时间
                    long startTime = sleepEntries.get(0).getTimeInMillis();
                    //深睡时长
                    int deepOfDay = 0;
                    //浅睡时长
                    int lightOfDay = 0;
                    //醒来时长
                    int wakeOfDay = 0;
                    for (int i = 0; i < sleepEntries.size(); i++) {
                        SleepOriginalEntry sleepEntry = sleepEntries.get(i);
                        String type = sleepEntry.getState();
                        // Both times are epoch milliseconds stored as text; non-numeric text
                        // throws NumberFormatException here.
                        long startTime2 = Long.parseLong(sleepEntry.getMeasureTime());
                        long endTime = Long.parseLong(sleepEntry.getNextMeasureTime());
                        // Truncates to whole minutes: 150000 ms gives 150 s and then 2 minutes.
                        long duration = (endTime - startTime2) / 1000 / 60;
                        // 0：醒来，1：浅睡，2：深睡
                        if (type.equals("0")) {
                            wakeOfDay += duration;
                        } else if (type.equals("1")) {
                            lightOfDay += duration;
                        } else if (type.equals("2")) {
                            deepOfDay += duration;
                        }
                    }
                    BarChartEntry barChartEntry = new BarChartEntry();
                    // Bar values are deep, light, wake in that order, keyed by day.
                    barChartEntry.setValue1(deepOfDay);
                    barChartEntry.setValue2(lightOfDay);
                    barChartEntry.setValue3(wakeOfDay);
                    datas.put(day, barChartEntry);

                    //总和方便平均
                    totalDeep += deepOfDay;
                    totalLight += lightOfDay;
                    totalWake += wakeOfDay;
                    // Summed as minutes since midnight, because the display below splits it by 60.
                    // For example, 1350 is shown as 22:30. Times before noon count as the next day
                    // (plus 1440), so bedtimes on both sides of midnight average together.
                    long startMinutes = TimeUtils.getHHmmTime(startTime);
                    totalStartTime += startMinutes < 720 ? startMinutes + 1440 : startMinutes;
                }
            }
            //平均
            totalDeep = totalDeep / sleepMap.size();
            totalLight = totalLight / sleepMap.size();
            totalWake = totalWake / sleepMap.size();
            // Division happens before the modulo. Bedtimes 22:00 (1320) and 00:30 (30 + 1440 =
            // 1470) sum to 2790; halved that is 1395, which stays 1395 after % 1440 and shows as
            // 23:15.
            totalStartTime = totalStartTime / sleepMap.size() % 1440;
        }


        barChartView.setDatas(datas);
        // Wake minutes are shown separately and are not part of the total.
        int total = totalDeep + totalLight;
        tv_hour.setText(String.valueOf(total / 60));
        tv_min.setText(String.valueOf(total % 60));
        // Locale.ROOT keeps the formatted digits ASCII on every device locale.
        tv_deep_sleep_time.setText(String.format(Locale.ROOT, getString(R.string.hour_min_2d), totalDeep / 60, totalDeep % 60));
        tv_light_sleep_time.setText(String.format(Locale.ROOT, getString(R.string.hour_min_2d), totalLight / 60, totalLight % 60));
        tv_wakeup_time.setText(String.format(Locale.ROOT, getString(R.string.hour_min_2d), totalWake / 60, totalWake % 60));
        // 0 means there was no data or the average fell exactly on midnight; both show 00:00.
        if (totalStartTime != 0) {
            String format = String.format(Locale.ROOT, "%02d:%02d", totalStartTime / 60, totalStartTime % 60);
            tv_sleep_start_time.setText(format);
        } else {
            tv_sleep_start_time.setText("00:00");
        }

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the week component from the app component with this fragment as its view, then
        // injects the presenter and DAO.
        DaggerSleepWeekComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showSingleToast(getContext(), message);
    }
}
