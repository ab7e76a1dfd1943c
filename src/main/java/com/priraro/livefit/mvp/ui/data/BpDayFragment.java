/*
 * Shows one day of blood-pressure readings for the connected device. A time selector triggers a
 * presenter query, and the readings come back through updateBpDatas(List). That method reduces
 * them to an average, a lowest diastolic value, a highest systolic value and a per-hour map that
 * feeds the line chart. init registers the time listener before it selects the first position, and
 * the settings button opens BpSettingActivity.
 */
package com.priraro.livefit.mvp.ui.data;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.db.DBEntryDao;
import com.priraro.livefit.di.component.DaggerBpDayComponent;
import com.priraro.livefit.mvp.contract.BpDataContract;
import com.priraro.livefit.mvp.model.entity.BarChartEntry;
import com.priraro.livefit.mvp.model.entity.DBEntry;
import com.priraro.livefit.mvp.presenter.BpDayPresenter;
import com.priraro.livefit.util.TimeUtils;
import com.priraro.livefit.widget.view.BpLineChartView;
import com.priraro.livefit.widget.view.TimeClickView;
import com.priraro.themvp.base.BaseMvpFragment;
import com.priraro.themvp.di.component.AppComponent;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

public class BpDayFragment extends BaseMvpFragment<BpDayPresenter> implements BpDataContract.View, View.OnClickListener {

    /**
     * Held by the fragment and passed to the presenter on every query, so the presenter gets the
     * DAO as an argument and not as its own field.
     */
    @Inject
    DBEntryDao dbEntryDao;
    @BindView(R.id.timeClickView) TimeClickView timeClickView;
    @BindView(R.id.lineChartView) BpLineChartView lineChartView;
    @BindView(R.id.tv_bp_value) TextView tv_bp_value;
    @BindView(R.id.tv_max_bp_value) TextView tv_max_bp_value;
    @BindView(R.id.tv_min_bp_value) TextView tv_min_bp_value;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerBpDayComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bp_day, container, false);
    }

    @Override
    public void init() {
        // The chart is tied to the selector before the listener and the first selection, so it can
        // follow the time the selector reports.
        lineChartView.setupWithTimeClick(timeClickView);
        // Each time change queries the readings for the application's current MAC address at the
        // chosen time stamp; the period argument is not used here.
        timeClickView.setOnTimeChangeListener((period, timeStamp) ->
                mPresenter.getBpEntries(dbEntryDao, AppApplication.getInstance().macAddress, timeStamp));
        // Runs after the listener is registered, so any notification from this first selection
        // reaches it and loads the initial data.
        timeClickView.setSelectedPosition(0);
        initAdapter();
    }

    private void initAdapter() {
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Reduces one day's readings in a single pass; for 120/80, 130/85 and 125/70 the sums are 375
     * and 235, giving an average of 125/78 after integer division, a diastolic minimum of 70 and a
     * systolic maximum of 130.
     */
    @Override
    public void updateBpDatas(List<DBEntry> datas) {
        // All six values stay 0 when the list is null or empty, so the views then show "0/0", "0"
        // and "0" and the chart receives null.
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
            int hour;
            int systolicPressure;
            int diastolicPressure;
            resultDatas = new HashMap<>();
            for (DBEntry data : datas) {
                hour = TimeUtils.getHour(data.getTimeInMillis());
                systolicPressure = data.getSystolic();
                diastolicPressure = data.getDiastolic();
                systolicPressureSum += systolicPressure;
                diastolicPressureSum += diastolicPressure;

                // Zero means the minimum is not yet set, so the first reading always takes it.
                if (minSystolicValue > systolicPressure || minSystolicValue == 0) {
                    minSystolicValue = systolicPressure;
                }
                if (maxSystolicValue < systolicPressure) {
                    maxSystolicValue = systolicPressure;
                }
                if (minDiastolicValue > diastolicPressure || minDiastolicValue == 0) {
                    minDiastolicValue = diastolicPressure;
                }
                if (maxDiastolicValue < diastolicPressure) {
                    maxDiastolicValue = diastolicPressure;
                }

                // Only the first reading met in each hour becomes that hour's chart point; later
                // readings in the same hour still count toward the sums and the extremes.
                if (!resultDatas.containsKey(hour)) {
                    BarChartEntry pressureData = new BarChartEntry();
                    pressureData.setValue1(systolicPressure);
                    pressureData.setValue2(diastolicPressure);
                    resultDatas.put(hour, pressureData);
                }
            }
            if (!datas.isEmpty()) {
                // Integer division truncates, so an average of 78.33 is shown as 78.
                averageSystolicValue = systolicPressureSum / datas.size();
                averageDiastolicValue = diastolicPressureSum / datas.size();
            }
        }
        // resultDatas is null when there were no readings, so the chart has to accept null as "no
        // data".
        lineChartView.setDatas(resultDatas);
        tv_bp_value.setText(String.format(Locale.ROOT,"%d/%d", averageSystolicValue, averageDiastolicValue));
        // The minimum field shows the lowest diastolic value and the maximum field shows the
        // highest systolic value, so the two together span the day's full range.
        tv_min_bp_value.setText(String.format(Locale.ROOT,"%d", minDiastolicValue));
        tv_max_bp_value.setText(String.format(Locale.ROOT,"%d", maxSystolicValue));
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void updateBpDatas(Map<Integer, List<DBEntry>> datas) {

    }

    /**
     * Reached through the click binding on btn_bd; the id check keeps any other view routed here
     * from opening the settings screen.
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
