/*
 * Shows a week of data as a bar chart with three summary numbers, for the device whose MAC address
 * the application instance holds. Dagger fills the presenter and the HxEntryDao in
 * setupFragmentComponent. init links the chart to the time selector. Each time change then finds
 * the start of the chosen week and a day count, and passes them with the DAO to the presenter. The
 * map form of updateHxDatas turns entries grouped by an integer key into one bar per non-empty
 * group and writes the summary texts.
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
import com.priraro.livefit.db.HxEntryDao;
import com.priraro.livefit.di.component.DaggerHxWeekComponent;
import com.priraro.livefit.mvp.contract.HxDataContract;
import com.priraro.livefit.mvp.model.entity.BarChartEntry;
import com.priraro.livefit.mvp.model.entity.HxEntry;
import com.priraro.livefit.mvp.presenter.HxWeekPresenter;
import com.priraro.livefit.util.TimeUtils;
import com.priraro.livefit.widget.view.BarChartView;
import com.priraro.livefit.widget.view.TimeClickView;
import com.priraro.themvp.base.BaseMvpFragment;
import com.priraro.themvp.di.component.AppComponent;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class HxWeekFragment extends BaseMvpFragment<HxWeekPresenter> implements HxDataContract.View {

    @BindView(R.id.timeClickView)
    TimeClickView timeClickView;
    @BindView(R.id.barChartView)
    BarChartView barChartView;

    @BindView(R.id.tv_avg_hx_value)
    TextView tv_avg_hx_value;

    @BindView(R.id.tv_rest_hx_value)
    TextView tv_rest_hx_value;

    @BindView(R.id.tv_recent_hx_value)
    TextView tv_recent_hr_value;

    /**
     * Package-visible so the members injector can assign it; the time listener hands it to the
     * presenter on every query.
     */
    @Inject
    HxEntryDao dbEntryDao;

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the component from the app-wide component and this view, then injects the
        // presenter and dbEntryDao.
        DaggerHxWeekComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build().inject(this);
    }

    @Override
    public View getContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false; the returned view is not added to viewGroup here.
        return layoutInflater.inflate(R.layout.fragment_hx_week, viewGroup, false);
    }

    @Override
    public void init() {
        barChartView.setupWithTimeClick(timeClickView);
        timeClickView.setOnTimeChangeListener((type, timeStampInMillis) -> {
            // Position of the chosen day in its week. The step-back below uses weekIndex - 1 days,
            // so index 1 means no step back.
            int weekIndex = TimeUtils.getWeekIndex(new Date(timeStampInMillis));
            int dayCount = 7;
            // The count is cut to weekIndex only when the chosen time is less than 24 hours before
            // now, for example 3 days at index 3. An older time keeps all 7 days.
            if (System.currentTimeMillis() - timeStampInMillis < 24 * 60 * 60 * 1000L) {
                dayCount = weekIndex;
            }
            // The pre-decrement runs after dayCount is set, so dayCount keeps the original index.
            // At index 3 it steps back 2 days and takes the start of that day. Moving this line
            // above the dayCount check would shorten the count by one.
            long startTimeOfThisWeek = TimeUtils.getStartTimeStampOfDay(new Date(timeStampInMillis - (--weekIndex * 24 * 3600 * 1000L)));
            mPresenter.getHxEntries(dbEntryDao, AppApplication.getInstance().macAddress, dayCount, startTimeOfThisWeek);
        });
        // The listener is set first, so a callback raised by this initial selection has somewhere
        // to go.
        timeClickView.setSelectedPosition(0);
    }

    @Override
    public void updateHxDatas(List<HxEntry> dbEntries) {

    }

    @Override
    public void updateHxDatas(Map<Integer, List<HxEntry>> dbEntry) {
        // Stays null when the map is null or empty, and setDatas then receives null.
        Map<Integer,BarChartEntry> barChartEntryList = null;
        int tempSum = 0;
        int tempCount = 0;
        if (dbEntry != null && !dbEntry.isEmpty()) {
            barChartEntryList = new HashMap<>();
            for (Map.Entry<Integer,List<HxEntry>> hxEntry : dbEntry.entrySet()) {
                int key = hxEntry.getKey();
                List<HxEntry> value = hxEntry.getValue();
                // Null or empty groups get no bar and add nothing to tempCount.
                if (value != null && !value.isEmpty()) {
                    tempCount += value.size();
                    for (HxEntry entry : value) {
                    }

                    // Each bar is stored under its group key with both values set to 0.
                    BarChartEntry barChartEntry = new BarChartEntry();
                    barChartEntry.setValue1(0);
                    barChartEntry.setValue2(0);
                    barChartEntryList.put(key, barChartEntry);
                }
            }
        }
        int restValue = 0;
        // Prevents division by zero when nothing arrived; the int division truncates, for example
        // 250 / 3 = 83.
        if (tempCount != 0) {
            restValue = tempSum / tempCount;
        }
        tv_avg_hx_value.setText(String.valueOf(restValue));
        // Both branches of the conditional give 0, so the rest and recent slots show 0 whether or
        // not data arrived.
        tv_rest_hx_value.setText(String.valueOf(tempCount == 0 ? 0 : 0));
        tv_recent_hr_value.setText(String.valueOf(tempCount == 0 ? 0 : 0));
        barChartView.setDatas(barChartEntryList);
    }

    @Override
    public void showMessage(String message) {

    }
}
