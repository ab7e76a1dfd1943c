/*
 * Shows one day's step data for the current device. Each TimeClickView change asks the presenter
 * to load StepEntry rows for that time from the injected StepEntryDao. updateStepDatas totals
 * steps, distance and calories into the text views and groups steps by hour for the BarChartView.
 * The goal percent and the distance unit come from the hosting StepActivity's targetStep and
 * isMetric, so this fragment relies on being attached to a StepActivity, and updateTargetStepCount
 * recomputes the percent when the goal changes.
 */
package com.priraro.livefit.mvp.ui.data;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.db.StepEntryDao;
import com.priraro.livefit.di.component.DaggerStepDayComponent;
import com.priraro.livefit.mvp.contract.StepContract;
import com.priraro.livefit.mvp.model.entity.BarChartEntry;
import com.priraro.livefit.mvp.model.entity.StepEntry;
import com.priraro.livefit.mvp.presenter.StepDayPresenter;
import com.priraro.livefit.util.TimeUtils;
import com.priraro.livefit.util.ToastUtils;
import com.priraro.livefit.widget.view.BarChartView;
import com.priraro.livefit.widget.view.TimeClickView;
import com.priraro.themvp.base.BaseMvpFragment;
import com.priraro.themvp.di.component.AppComponent;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class StepDayFragment extends BaseMvpFragment<StepDayPresenter> implements StepContract.View {
    @BindView(R.id.timeClickView)
    TimeClickView timeClickView;
    @BindView(R.id.barChartView)
    BarChartView barChartView;
    @BindView(R.id.tv_step_value)
    TextView tv_step_value;
    @BindView(R.id.tv_target_value)
    TextView tv_target_value;
    @BindView(R.id.tv_distance_value)
    TextView tv_distance_value;
    @BindView(R.id.tv_distance_unit)
    TextView tv_distance_unit;
    @BindView(R.id.tv_cal_value)
    TextView tv_cal_value;

    /**
     * Set in onAttach by casting the context, so attaching to any other activity throws
     * ClassCastException.
     */
    private StepActivity stepActivity;

    @Inject
    StepEntryDao stepEntryDao;

    /**
     * Kept as a field so updateTargetStepCount can recompute the percent without reloading data.
     */
    private int totalStep = 0;

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerStepDayComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        stepActivity = (StepActivity) context;
    }

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_step_day, viewGroup, false);
    }

    @Override
    public void init() {
        // Links the chart to the time selector before the listener and the initial selection below
        // are set.
        barChartView.setupWithTimeClick(timeClickView);
        timeClickView.setOnTimeChangeListener((index, dateTime) -> {
            mPresenter.getStepEntries(stepEntryDao, AppApplication.getInstance().macAddress, dateTime);
        });
        timeClickView.setSelectedPosition(0);
    }

    @Override
    public void updateStepDatas(List<StepEntry> stepList) {
        Timber.d("stepEntries:" + stepList);
        // Reset on each load so totals do not carry over from the previously shown day.
        totalStep = 0;
        int distance = 0;
        int cal = 0;
        Map<Integer, BarChartEntry> entries = null;
        if (stepList != null && !stepList.isEmpty()) {
            entries = new HashMap<>();
            for (StepEntry stepEntry : stepList) {
                // Bars are keyed by the hour of the record time; records of 300 and 200 steps at
                // 09:xx become one entry for hour 9 with value1 500.
                int hour = TimeUtils.getHour(stepEntry.getTimeInMillis());
                int step = stepEntry.getStep();
                totalStep += step;
                distance += stepEntry.getDistance();
                cal += stepEntry.getCal();
                if (entries.containsKey(hour)) {
                    BarChartEntry entry = entries.get(hour);
                    if (entry != null) {
                        entry.setValue1(entry.getValue1() + step);
                        entries.put(hour, entry);
                    }
                } else {
                    BarChartEntry entry = new BarChartEntry();
                    entry.setValue1(step);
                    entries.put(hour, entry);
                }
            }
        }
        tv_step_value.setText(String.valueOf(totalStep));
        // Locale.ROOT keeps a dot as the decimal separator whatever the device locale, so 1234 in
        // metric shows "1.23".
        tv_distance_value.setText(String.format(Locale.ROOT, "%.2f", distance / (stepActivity.isMetric ? 1000f : 1609.f)));
        tv_distance_unit.setText(stepActivity.isMetric ? "km" : "miles");
        tv_cal_value.setText(String.valueOf(cal));
        // Integer arithmetic: 6000 steps against a goal of 8000 gives 600000 / 8000 = 75.
        int targetPercent = totalStep*100/stepActivity.targetStep;
        tv_target_value.setText(String.valueOf(targetPercent));
        // entries is null when there were no records, and that null is what the chart receives.
        barChartView.setDatas(entries);
    }

    @Override
    public void updateStepDatas(Map<Integer, List<StepEntry>> stepMap) {

    }

    @Override
    public void updateTargetStepCount(int targetStepCount) {
        // With no steps the shown percent stays as last set, which after a load with zero steps is
        // already 0.
        if (totalStep != 0) {
            int targetPercent = totalStep*100/targetStepCount;
            tv_target_value.setText(String.valueOf(targetPercent));
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showSingleToast(mContext, message);
    }
}
