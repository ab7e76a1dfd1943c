/*
 * Shows one week of heart-rate readings as a bar chart of per-key highs and lows, plus average,
 * resting, lowest, highest and recent values. Dagger supplies the presenter and DAO, and
 * ButterKnife binds the views used by init. On each picker change init works out the start of the
 * week's first day and how many days to load, passes them to the presenter, and at the end of
 * setup selects position 0. Per-key lists return through updateHrDatas(Map), which fills one bar
 * per non-empty key and the five summary texts; the list overload stays empty.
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
import com.priraro.livefit.db.DBEntryDao;
import com.priraro.livefit.di.component.DaggerHrWeekComponent;
import com.priraro.livefit.mvp.contract.HrDataContract;
import com.priraro.livefit.mvp.model.entity.BarChartEntry;
import com.priraro.livefit.mvp.model.entity.DBEntry;
import com.priraro.livefit.mvp.presenter.HrWeekPresenter;
import com.priraro.livefit.util.TimeUtils;
import com.priraro.livefit.widget.view.BarChartView;
import com.priraro.livefit.widget.view.TimeClickView;
import com.priraro.themvp.base.BaseMvpFragment;
import com.priraro.themvp.di.component.AppComponent;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class HrWeekFragment extends BaseMvpFragment<HrWeekPresenter> implements HrDataContract.View {

    @Inject
    DBEntryDao dbEntryDao;

    @BindView(R.id.timeClickView)
    TimeClickView timeClickView;

    @BindView(R.id.barChartView)
    BarChartView barChartView;

    @BindView(R.id.tv_avg_hr_value)
    TextView tv_avg_hr_value;//平均心率

    @BindView(R.id.tv_rest_hr_value)
    TextView tv_rest_hr_value;//静息心率

    @BindView(R.id.tv_min_hr_value)
    TextView tv_min_hr_value;//最低心率

    @BindView(R.id.tv_max_hr_value)
    TextView tv_max_hr_value;//最高心率

    @BindView(R.id.tv_recent_hr_value)
    TextView tv_recent_hr_value;//最近心率

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Injects the presenter and dbEntryDao before init's listener can use them.
        DaggerHrWeekComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hr_week, container, false);
    }

    @Override
    public void init() {
        barChartView.setupWithTimeClick(timeClickView);
        timeClickView.setOnTimeChangeListener((position, time) -> {
            int dayOfWeek = TimeUtils.getWeekIndex(new Date(time));
            // Whole days between now and the picked time, truncated: a time 20 hours back gives 0
            // and one 30 hours back gives 1.
            int dateGap = (int) ((System.currentTimeMillis() - time) / (24 * 60 * 60 * 1000));
            // A time less than a full day old loads only dayOfWeek days, for example 3; any older
            // time loads all 7.
            int cycle = dateGap < 1 ? dayOfWeek : 7;
            // Steps back dayOfWeek - 1 days, 2 for a dayOfWeek of 3, and the 1000L keeps the
            // multiplication in long.
            Date date = new Date(time-(dayOfWeek-1)*24*60*60*1000L);
            long timeStampOfDay = TimeUtils.getStartTimeStampOfDay(date);
            mPresenter.getHrEntries(dbEntryDao, AppApplication.getInstance().macAddress, cycle, timeStampOfDay);
        });
        timeClickView.setSelectedPosition(0);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void updateHrDatas(List<DBEntry> dbEntries) {

    }

    @Override
    public void updateHrDatas(Map<Integer, List<DBEntry>> dbEntriesMap) {
        int avgHeartRate = 0;//平均心率
        int restHeartRate = 0;//静息心率
        int minHeartRate = 0;//最低心率
        int maxHeartRate = 0;//最高心率
        int recentHeartRate = 0;//最近心率
        // Stays null for a null or empty map, which is what the bar chart then receives.
        Map<Integer, BarChartEntry> datas = null;
        if (dbEntriesMap != null && !dbEntriesMap.isEmpty()) {
            datas = new HashMap<>();

            int dayCount = 0;
            int totalHeartRate = 0;
            int restHeartRateCount = 0;
            Set<Map.Entry<Integer, List<DBEntry>>> dbEntriesEntrySet = dbEntriesMap.entrySet();
            for (Map.Entry<Integer, List<DBEntry>> dbEntryEntry : dbEntriesEntrySet) {
                int key = dbEntryEntry.getKey();
                List<DBEntry> dbEntries = dbEntryEntry.getValue();
                if (dbEntries != null && !dbEntries.isEmpty()) {
                    // Adds the number of readings in the list, so the average below divides by the
                    // total count of entries across all keys.
                    dayCount += dbEntries.size();

                    int minDayHeartRate = 0;//最低心率
                    int maxDayHeartRate = 0;//最高心率
                    for (DBEntry dbEntry : dbEntries) {
                        int heartRate = dbEntry.getHeartRate();
                        totalHeartRate += heartRate;
                        if (dbEntry.getHeartRateType() == 1) {//静息
                            restHeartRate += heartRate;
                            restHeartRateCount++;
                        }

                        // A per-key minimum that treats 0 as unset: readings 0, 64, 59 leave 59.
                        if (minDayHeartRate > heartRate || minDayHeartRate == 0) {
                            minDayHeartRate = heartRate;
                        }
                        if (maxDayHeartRate < heartRate) {
                            maxDayHeartRate = heartRate;
                        }
                        // Replaced by each positive reading, so the result is the last positive
                        // one in map-iteration and list order.
                        if (heartRate > 0) {
                            recentHeartRate = heartRate;
                        }
                    }
                    // Merges the key's extremes into the week's totals with the same 0-as-unset
                    // rule.
                    if (minHeartRate > minDayHeartRate || minHeartRate == 0) {
                        minHeartRate = minDayHeartRate;
                    }
                    if (maxHeartRate < maxDayHeartRate) {
                        maxHeartRate = maxDayHeartRate;
                    }
                    // value1 takes the key's highest reading and value2 its lowest; a null or
                    // empty list skips the bar entirely.
                    BarChartEntry barChartEntry = new BarChartEntry();
                    barChartEntry.setValue1(maxDayHeartRate);
                    barChartEntry.setValue2(minDayHeartRate);
                    datas.put(key, barChartEntry);
                }

            }
            // Guards the division: with no entries anywhere the average stays 0, and otherwise
            // integer division truncates, so 431 / 6 shows 71.
            if (dayCount != 0) {
                avgHeartRate = totalHeartRate / dayCount;
            }

            // Rest figures come only from type 1 readings, and the rest value shows 0 when there
            // are none.
            if (restHeartRateCount != 0) {
                restHeartRate = restHeartRate / restHeartRateCount;
            } else {
                restHeartRate = 0;
            }
        }
        // Texts are written even with no data, so an empty week resets the previous figures to 0.
        tv_avg_hr_value.setText(String.valueOf(avgHeartRate));
        tv_rest_hr_value.setText(String.valueOf(restHeartRate));
        tv_min_hr_value.setText(String.valueOf(minHeartRate));
        tv_max_hr_value.setText(String.valueOf(maxHeartRate));
        tv_recent_hr_value.setText(String.valueOf(recentHeartRate));

        barChartView.setDatas(datas);
    }
}
