/*
 * Shows one month of blood-pressure readings as a bar chart with summary values. When the selected
 * time changes, the fragment works out the first day of that month and how many days to query,
 * then calls the presenter. The presenter's result arrives in updateBpDatas(Map) keyed by day.
 * That method derives per-day extremes for the chart plus a month-wide average, a lowest diastolic
 * value and a highest systolic value. The settings button opens BpSettingActivity.
 */
package com.priraro.livefit.mvp.ui.data;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.db.DBEntryDao;
import com.priraro.livefit.di.component.DaggerBpMonthComponent;
import com.priraro.livefit.mvp.contract.BpDataContract;
import com.priraro.livefit.mvp.model.entity.BarChartEntry;
import com.priraro.livefit.mvp.model.entity.DBEntry;
import com.priraro.livefit.mvp.presenter.BpMonthPresenter;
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
import java.util.Set;

import javax.inject.Inject;

public class BpMonthFragment extends BaseMvpFragment<BpMonthPresenter> implements BpDataContract.View, View.OnClickListener {

    /**
     * Passed on each query to the presenter and not kept there.
     */
    @Inject
    DBEntryDao dbEntryDao;
    @BindView(R.id.timeClickView)
    TimeClickView timeClickView;
    @BindView(R.id.barChartView)
    BarChartView barChartView;
    @BindView(R.id.tv_avg_bp_value) TextView tv_avg_bp_value;
    @BindView(R.id.tv_max_bp_value) TextView tv_max_bp_value;
    @BindView(R.id.tv_min_bp_value) TextView tv_min_bp_value;

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerBpMonthComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bp_month, container, false);
    }

    @Override
    public void init() {
        barChartView.setupWithTimeClick(timeClickView);
        // Converts the chosen time stamp into a month range: a start-of-day stamp for day 1 and
        // the number of days to read from it.
        timeClickView.setOnTimeChangeListener((period, timeStamp) -> {
            int currentDay = TimeUtils.getDayIndexOfMonth(timeStamp);
            int dayCount = TimeUtils.getDayCountForMonth(timeStamp);
            // Steps back (currentDay - 1) whole days to reach day 1, so for a stamp on day 15 it
            // subtracts 14 days and then takes the start of that day.
            long dayTs = TimeUtils.getStartTimeStampOfDay(new Date(timeStamp - DateUtils.DAY_IN_MILLIS * (currentDay - 1)));
            // If the stamp is less than a day old, only the days up to the current one are
            // queried; for a stamp within the last day on day 15 of a 30-day month, 15 days are
            // read instead of 30.
            int queryDayCount = System.currentTimeMillis() - timeStamp < DateUtils.DAY_IN_MILLIS
                    ? currentDay : dayCount;
            mPresenter.getBpEntries(dbEntryDao, AppApplication.getInstance().macAddress, queryDayCount, dayTs);
        });
        // Selected after the listener is set, so any notification from this selection reaches it
        // and loads the current month.
        timeClickView.setSelectedPosition(0);
    }

    /**
     * For a day with readings 120/80 and 140/90, the chart entry becomes 140 and 120 for systolic
     * and 90 and 80 for diastolic, and all readings of every day feed one shared average.
     */
    @Override
    public void updateBpDatas(Map<Integer, List<DBEntry>> datas) {
        int averageSystolicValue = 0;
        int averageDiastolicValue = 0;
        int maxSystolicValue = 0;
        int maxDiastolicValue = 0;
        int minSystolicValue = 0;
        int minDiastolicValue = 0;
        Map<Integer, BarChartEntry> resultDatas = null;
        if (datas != null && !datas.isEmpty()) {
            int systolicPressureSum = 0;
            int diastolicPressureSum = 0;
            resultDatas = new HashMap<>();
            // Both counts grow by the same list size, so they always match and one test of
            // systolicSize guards both divisions.
            int systolicSize = 0;
            int diastolicSize = 0;

            Set<Map.Entry<Integer, List<DBEntry>>> entrySet = datas.entrySet();
            for (Map.Entry<Integer, List<DBEntry>> entry : entrySet) {
                int day = entry.getKey();
                List<DBEntry> datasInDay = entry.getValue();
                int maxSystolicValueInDay = 0;
                int minSystolicValueInDay = 0;
                int maxDiastolicValueInDay = 0;
                int minDiastolicValueInDay = 0;

                // 计算当天收缩压、舒张压的最大值、最小值
                if (datasInDay != null && !datasInDay.isEmpty()) {
                    // Counts every reading rather than every day, so the average weights each
                    // reading equally, not each day.
                    systolicSize += datasInDay.size();
                    diastolicSize += datasInDay.size();
                    for (DBEntry data : datasInDay) {
                        int systolicValue = data.getSystolic();
                        int diastolicValue = data.getDiastolic();
                        systolicPressureSum += systolicValue;
                        diastolicPressureSum += diastolicValue;
                        // Zero means the day's minimum is not yet set, so the day's first reading
                        // always takes it.
                        if (minSystolicValueInDay > systolicValue || minSystolicValueInDay == 0) {
                            minSystolicValueInDay = systolicValue;
                        }
                        if (maxSystolicValueInDay < systolicValue) {
                            maxSystolicValueInDay = systolicValue;
                        }
                        if (minDiastolicValueInDay > diastolicValue || minDiastolicValueInDay == 0) {
                            minDiastolicValueInDay = diastolicValue;
                        }
                        if (maxDiastolicValueInDay < diastolicValue) {
                            maxDiastolicValueInDay = diastolicValue;
                        }
                    }
                    // The month extremes are merged only for days that have readings, so a null or
                    // empty day list changes neither these values nor the chart map.
                    if (minSystolicValue > minSystolicValueInDay || minSystolicValue == 0) {
                        minSystolicValue = minSystolicValueInDay;
                    }
                    if (minDiastolicValue > minDiastolicValueInDay || minDiastolicValue == 0) {
                        minDiastolicValue = minDiastolicValueInDay;
                    }
                    if (maxSystolicValue < maxSystolicValueInDay) {
                        maxSystolicValue = maxSystolicValueInDay;
                    }
                    if (maxDiastolicValue < maxDiastolicValueInDay) {
                        maxDiastolicValue = maxDiastolicValueInDay;
                    }

                    // Four values per day: systolic maximum and minimum, then diastolic maximum
                    // and minimum.
                    BarChartEntry pressureData = new BarChartEntry();
                    pressureData.setValue1(maxSystolicValueInDay);
                    pressureData.setValue2(minSystolicValueInDay);
                    pressureData.setValue3(maxDiastolicValueInDay);
                    pressureData.setValue4(minDiastolicValueInDay);
                    resultDatas.put(day, pressureData);
                }
            }
            // systolicSize is still 0 when every day list was empty, and skipping the division
            // then avoids division by zero and leaves both averages at 0.
            if (systolicSize != 0) {
                averageSystolicValue = systolicPressureSum / systolicSize;
                averageDiastolicValue = diastolicPressureSum / diastolicSize;
            }
        }
        // As in the day view, the minimum field shows the lowest diastolic value and the maximum
        // field shows the highest systolic value.
        tv_avg_bp_value.setText(String.format(Locale.ROOT, "%d/%d", averageSystolicValue, averageDiastolicValue));
        tv_min_bp_value.setText(String.format(Locale.ROOT, "%d", minDiastolicValue));
        tv_max_bp_value.setText(String.format(Locale.ROOT, "%d", maxSystolicValue));
        // The chart receives null when no map came back, but an empty map when every day in the
        // map was empty.
        barChartView.setDatas(resultDatas);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void updateBpDatas(List<DBEntry> datas) {

    }

    /**
     * Reached through the click binding on btn_bd; the id check keeps other views from opening the
     * settings screen.
     */
    @OnClick({R.id.btn_bd})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_bd) {
            Intent intent = new Intent(mContext, BpSettingActivity.class);
            mContext.startActivity(intent);
        }
    }

}
