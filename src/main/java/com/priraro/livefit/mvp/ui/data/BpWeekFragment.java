/*
 * Shows one week of blood-pressure readings as a bar chart, plus the average, lowest and highest
 * values. When the TimeClickView reports a time, the listener set in init works out the first day
 * of that week and how many days to load. It then asks the presenter for entries for the current
 * device address, using the injected DAO. The presenter answers through the map form of
 * updateBpDatas, keyed by day index, which folds each day into one BarChartEntry, totals the week,
 * fills the three text views and hands the map to the chart. The btn_bd button opens
 * BpSettingActivity to add a reading by hand.
 */
package com.priraro.livefit.mvp.ui.data;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.db.DBEntryDao;
import com.priraro.livefit.di.component.DaggerBpWeekComponent;
import com.priraro.livefit.mvp.contract.BpDataContract;
import com.priraro.livefit.mvp.model.entity.BarChartEntry;
import com.priraro.livefit.mvp.model.entity.DBEntry;
import com.priraro.livefit.mvp.presenter.BpWeekPresenter;
import com.priraro.livefit.util.TimeUtils;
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

public class BpWeekFragment extends BaseMvpFragment<BpWeekPresenter> implements BpDataContract.View, View.OnClickListener {

    @BindView(R.id.timeClickView)
    TimeClickView timeClickView;
    @BindView(R.id.barChartView)
    BarChartView barChartView;
    @BindView(R.id.tv_avg_bp_value)
    TextView tv_avg_bp_value;
    @BindView(R.id.tv_min_bp_value)
    TextView tv_min_bp_value;
    @BindView(R.id.tv_max_bp_value)
    TextView tv_max_bp_value;
    @Inject
    DBEntryDao dbEntryDao;
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the component for this fragment and injects both mPresenter and dbEntryDao; the
        // time listener in init uses both.
        DaggerBpWeekComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }
    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bp_week, container, false);
    }

    @Override
    public void init() {
        // Links the chart to the time view before the listener is set and the first position is
        // selected.
        barChartView.setupWithTimeClick(timeClickView);
        timeClickView.setOnTimeChangeListener((position, timeMillis) -> {
            // curWeekIndex is used as the day's 1-based position within its week.
            int curWeekIndex = TimeUtils.getWeekIndex(new Date(timeMillis));
            int maxDayNum = 7;
            // For a time less than a day old, only the days up to today are requested, so the
            // current week is not padded with future days; older weeks request all 7.
            if(System.currentTimeMillis() - timeMillis < 24 * 60 * 60 *1000L){
                maxDayNum = curWeekIndex;
            }
            // Steps back curWeekIndex - 1 whole days; for example, index 3 goes back 2 ×
            // 86,400,000 ms, and the start of that day becomes the week's start.
            long lastWeekTimeMillis = timeMillis - (curWeekIndex - 1) * 24 * 60 * 60 * 1000L;
            long startTimeStampOfDay = TimeUtils.getStartTimeStampOfDay(new Date(lastWeekTimeMillis));
            mPresenter.getBpEntries(dbEntryDao, AppApplication.getInstance().macAddress, maxDayNum, startTimeStampOfDay);
        });
        // The listener is registered before position 0 is selected, so it is in place for the
        // first selection.
        timeClickView.setSelectedPosition(0);
    }
    @Override
    public void showMessage(String message) {

    }

    @Override
    public void updateBpDatas(List<DBEntry> dbEntries) {

    }

    @Override
    public void updateBpDatas(Map<Integer, List<DBEntry>> dbEntriesMap) {
        // Every figure starts at 0 and stays 0 when the map is null or empty, so the view then
        // shows "0/0", "0" and "0", and the chart receives a null map.
        int minSystolic = 0, maxSystolic = 0, minDiastolic = 0, maxDiastolic = 0, avgSystolic = 0, avgDiastolic = 0;
        Map<Integer, BarChartEntry> dayBarChartEntryMap = null;
        if(dbEntriesMap != null && !dbEntriesMap.isEmpty()) {
            dayBarChartEntryMap = new HashMap<>();
            int totalCnt = 0, totalSystolic = 0, totalDiastolic = 0;
            for(Map.Entry<Integer, List<DBEntry>> entry : dbEntriesMap.entrySet()) {
                int dayIndex = entry.getKey();
                List<DBEntry> dbEntries = entry.getValue();
                // Days without readings get no chart entry and add nothing to the totals.
                if(dbEntries == null || dbEntries.isEmpty()) continue;
                totalCnt += dbEntries.size();
                int dayMinSystolic = 0, daMaxSystolic = 0, dayMinDiastolic = 0, dayMaxDiastolic = 0;
                for(DBEntry dbEntry : dbEntries) {
                    int systolic = dbEntry.getSystolic();
                    int diastolic = dbEntry.getDiastolic();
                    totalSystolic += systolic;
                    totalDiastolic += diastolic;
                    // Zero also means "not set yet" for a minimum, so the first reading of the day
                    // always becomes that day's minimum.
                    if(dayMinSystolic > systolic || dayMinSystolic ==0) dayMinSystolic = systolic;
                    if(daMaxSystolic < systolic) daMaxSystolic = systolic;
                    if(dayMinDiastolic > diastolic || dayMinDiastolic ==0) dayMinDiastolic = diastolic;
                    if(dayMaxDiastolic < diastolic) dayMaxDiastolic = diastolic;
                }
                // The same zero-as-unset rule merges each day's minimums into the week's; the
                // maximums only need a plain comparison because they start at 0.
                if(minSystolic > dayMinSystolic || minSystolic ==0) minSystolic = dayMinSystolic;
                if(minDiastolic > dayMinDiastolic || minDiastolic ==0) minDiastolic = dayMinDiastolic;
                if(maxSystolic < daMaxSystolic) maxSystolic = daMaxSystolic;
                if(maxDiastolic < dayMaxDiastolic) maxDiastolic = dayMaxDiastolic;

                // One bar per day, holding the highest and lowest systolic in value1 and value2
                // and the highest and lowest diastolic in value3 and value4.
                BarChartEntry barChartEntry = new BarChartEntry();
                barChartEntry.setValue1(daMaxSystolic);
                barChartEntry.setValue2(dayMinSystolic);
                barChartEntry.setValue3(dayMaxDiastolic);
                barChartEntry.setValue4(dayMinDiastolic);
                dayBarChartEntryMap.put(dayIndex, barChartEntry);
            }
            // Integer division truncates; for example, systolic readings of 120 and 125 average to
            // 245 / 2 = 122.
            if(totalCnt != 0){
                avgSystolic = totalSystolic / totalCnt;
                avgDiastolic = totalDiastolic / totalCnt;
            }
        }
        tv_avg_bp_value.setText(String.format(Locale.ROOT, "%d/%d", avgSystolic, avgDiastolic));
        // "Min" shows the week's lowest diastolic and "max" shows its highest systolic.
        // Locale.ROOT keeps the digits ASCII whatever the device language is.
        tv_min_bp_value.setText(String.format(Locale.ROOT, "%d", minDiastolic));
        tv_max_bp_value.setText(String.format(Locale.ROOT, "%d", maxSystolic));

        barChartView.setDatas(dayBarChartEntryMap);
    }
    @Override
    @OnClick({R.id.btn_bd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bd:
                Intent intent = new Intent(mContext, BpSettingActivity.class);
                mContext.startActivity(intent);
                break;
        }
    }
}
