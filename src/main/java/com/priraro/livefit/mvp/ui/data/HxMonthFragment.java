/*
 * Shows a month of data as a bar chart with three summary numbers, for the device whose MAC
 * address the application instance holds. setupFragmentComponent has the Dagger component fill the
 * presenter and the HxEntryDao. init links the chart to the time selector. Each time change then
 * works out the start of the chosen month and a day count, and passes both with the DAO to the
 * presenter. The map form of updateHxDatas, the HxDataContract.View callback, turns entries
 * grouped by an integer key into one bar per non-empty group and writes the summary texts.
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
import com.priraro.livefit.di.component.DaggerHxMonthComponent;
import com.priraro.livefit.mvp.contract.HxDataContract;
import com.priraro.livefit.mvp.model.entity.BarChartEntry;
import com.priraro.livefit.mvp.model.entity.HxEntry;
import com.priraro.livefit.mvp.presenter.HxMonthPresenter;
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

public class HxMonthFragment extends BaseMvpFragment<HxMonthPresenter> implements HxDataContract.View {

    @BindView(R.id.timeClickView)
    TimeClickView timeClickView;

    @BindView(R.id.barChartView)
    BarChartView barChartView;

    /**
     * Bound to the view with id tv_avg_hx_value; the field name and the id differ, and the binding
     * class assigns this exact field name.
     */
    @BindView(R.id.tv_avg_hx_value)
    TextView tv_avg_hr_value;

    @BindView(R.id.tv_rest_hx_value)
    TextView tv_rest_hr_value;

    @BindView(R.id.tv_recent_hx_value)
    TextView tv_recent_hr_value;

    /**
     * Package-visible so the members injector can assign it directly; the time listener hands it
     * to the presenter on every query.
     */
    @Inject
    HxEntryDao dbEntryDao;

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the component from the app-wide component and this view, then injects the
        // presenter and dbEntryDao into this fragment.
        DaggerHxMonthComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build().inject(this);
    }

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {
        // attachToRoot is false, so the returned view is not yet added to the container.
        return inflater.inflate(R.layout.fragment_hx_month, container, false);
    }

    @Override
    public void init() {
        barChartView.setupWithTimeClick(timeClickView);
        timeClickView.setOnTimeChangeListener((type, timeStampInMillis) -> {
            // Day of the month of the chosen time, for example 15 on the 15th, and the number of
            // days in that month, for example 30.
            int dayIndexOfMonth = TimeUtils.getDayIndexOfMonth(timeStampInMillis);
            int dayCountForMonth = TimeUtils.getDayCountForMonth(timeStampInMillis);
            // Steps back dayIndexOfMonth - 1 whole days to reach day 1, then takes the start of
            // that day. The 1000L makes the product a long: for the 31st, 30 * 86,400,000 =
            // 2,592,000,000 ms, which is above the int maximum of 2,147,483,647.
            long startTimeOfThisMonth = TimeUtils.getStartTimeStampOfDay(new Date(timeStampInMillis - ((dayIndexOfMonth - 1) * 24 * 3600 * 1000L)));
            // Type 0 asks only for the days up to and including the chosen one, so 15 on the 15th.
            // Any other type asks for the whole month, for example 30.
            int dayCount = type == 0 ? dayIndexOfMonth : dayCountForMonth;
            mPresenter.getHxEntries(dbEntryDao, AppApplication.getInstance().macAddress, dayCount, startTimeOfThisMonth);
        });
        // The listener is registered first, so a callback raised by this initial selection has
        // somewhere to go.
        timeClickView.setSelectedPosition(0);
    }

    @Override
    public void updateHxDatas(List<HxEntry> dbEntries) {
    }

    @Override
    public void updateHxDatas(Map<Integer, List<HxEntry>> dbEntry) {
        // Stays null when the map is null or empty, so setDatas then receives null rather than an
        // empty map.
        Map<Integer,BarChartEntry> barChartEntryList = null;
        int tempSum = 0;
        int tempCount = 0;
        if (dbEntry != null && !dbEntry.isEmpty()) {
            barChartEntryList = new HashMap<>();
            for (Map.Entry<Integer,List<HxEntry>> hxEntry : dbEntry.entrySet()) {
                int key = hxEntry.getKey();
                List<HxEntry> value = hxEntry.getValue();
                // Null or empty groups get no bar, so that key has no entry in the chart map.
                // tempCount counts only the entries in non-empty groups.
                if (value != null && !value.isEmpty()) {
                    tempCount += value.size();
                    for (HxEntry entry : value) {
                    }
                    // Each bar is stored under its group key, with both values set to 0.
                    BarChartEntry barChartEntry = new BarChartEntry();
                    barChartEntry.setValue1(0);
                    barChartEntry.setValue2(0);
                    barChartEntryList.put(key, barChartEntry);
                }
            }

        }
        int restValue = 0;
        int recentHrValue = 0;
        // Prevents division by zero when no entries arrived. The division is on ints and
        // truncates, for example 250 / 3 = 83.
        if (tempCount != 0) {
            restValue = tempSum / tempCount;
        }
        // The average slot shows restValue; the rest and recent slots both show recentHrValue.
        tv_avg_hr_value.setText(String.valueOf(restValue));
        tv_rest_hr_value.setText(String.valueOf(recentHrValue));
        tv_recent_hr_value.setText(String.valueOf(recentHrValue));
        barChartView.setDatas(barChartEntryList);
    }

    @Override
    public void showMessage(String message) {
    }
}
