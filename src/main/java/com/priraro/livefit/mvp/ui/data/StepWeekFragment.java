/*
 * Shows a week of step data: one bar per map key with that key's summed steps, averages of steps,
 * distance and calories, and the number of keys that reached the target. Each picker change
 * computes a start day and a day count and asks the presenter to load entries for the current
 * device. The results return through the map form of updateStepDatas, which also stores per-key
 * sums in steps. updateTargetStepCount recounts from those sums when the goal changes. Target and
 * units are read from the StepActivity host captured in onAttach.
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
import com.priraro.livefit.di.component.DaggerStepWeekComponent;
import com.priraro.livefit.mvp.contract.StepContract;
import com.priraro.livefit.mvp.model.entity.BarChartEntry;
import com.priraro.livefit.mvp.model.entity.StepEntry;
import com.priraro.livefit.mvp.presenter.StepWeekPresenter;
import com.priraro.livefit.util.TimeUtils;
import com.priraro.livefit.util.ToastUtils;
import com.priraro.livefit.widget.view.BarChartView;
import com.priraro.livefit.widget.view.TimeClickView;
import com.priraro.themvp.base.BaseMvpFragment;
import com.priraro.themvp.di.component.AppComponent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

public class StepWeekFragment extends BaseMvpFragment<StepWeekPresenter> implements StepContract.View {

    @Inject
    StepEntryDao stepEntryDao;

    @BindView(R.id.timeClickView)
    TimeClickView timeClickView;

    @BindView(R.id.barChartView)
    BarChartView barChartView;

    @BindView(R.id.tv_step_value)
    TextView tv_step_value;

    @BindView(R.id.tv_distance_value)
    TextView tv_distance_value;

    @BindView(R.id.tv_distance_unit)
    TextView tv_distance_unit;

    @BindView(R.id.tv_cal_value)
    TextView tv_cal_value;

    @BindView(R.id.tv_target_value)
    TextView tv_target_value;

    /**
     * Set in onAttach. targetStep and isMetric are read at each update, not cached.
     */
    private StepActivity stepActivity;

    /**
     * Per-key step sums from the latest non-empty result, reused to recount target hits. It is
     * null before any data arrives.
     */
    private List<Integer> steps;

    public StepWeekFragment() {
    }


    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerStepWeekComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a StepActivity host works; any other context makes this cast throw
        // ClassCastException.
        stepActivity = (StepActivity) context;
    }

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_step_week, container, false);
    }

    @Override
    public void init() {
        barChartView.setupWithTimeClick(timeClickView);
        // Registering the listener before selecting position 0 ensures the initial selection
        // already reaches the listener.
        timeClickView.setOnTimeChangeListener((position, timeMillis) -> {
            // For example, an index of 3 for a time less than a day old gives days = 3. The index
            // then drops to 2, and the start is two days earlier at midnight.
            int week = TimeUtils.getWeekIndex(new Date(timeMillis));
            int days = 7;
            // Past weeks always query 7 days. Only a selection within a day of now shortens the
            // range to the week index.
            if ((System.currentTimeMillis() - timeMillis) < 86400000L) {
                days = week;
            }
            // step back to the first day of the week
            --week;
            // week is an int, but the long literal makes the product long, so large offsets do not
            // overflow.
            long startTime = TimeUtils.getStartTimeStampOfDay(new Date(timeMillis - week * 86400000L));
            mPresenter.getStepEntries(stepEntryDao, AppApplication.getInstance().macAddress, days, startTime);
        });
        timeClickView.setSelectedPosition(0);
    }

    @Override
    public void updateStepDatas(List<StepEntry> stepEntries) {

    }

    @Override
    public void updateStepDatas(Map<Integer, List<StepEntry>> stepEntryMap) {
        // When the new map is null or empty, steps is not replaced. Clearing it here makes
        // updateTargetStepCount return early instead of using stale sums.
        if (steps != null && !steps.isEmpty()) {
            steps.clear();
        }
        Map<Integer, BarChartEntry> map = null;
        int totalStep = 0;
        int totalDistance = 0;
        int totalCal = 0;
        int targetCount = 0;
        int perStep = 0;
        int perDistance = 0;
        int perCal = 0;
        if (stepEntryMap != null && !stepEntryMap.isEmpty()) {
            map = new HashMap<>();
            steps = new ArrayList<>();
            int step, distance, cal;
            for (Map.Entry<Integer, List<StepEntry>> entry : stepEntryMap.entrySet()) {
                int key = entry.getKey();
                List<StepEntry> value = entry.getValue();
                // Keys with null or empty lists are skipped entirely, adding no bar, sum or total.
                if (value != null && !value.isEmpty()) {
                    step = 0;
                    distance = 0;
                    cal = 0;
                    for (StepEntry stepEntry : value) {
                        step = step + stepEntry.getStep();
                        distance = distance + stepEntry.getDistance();
                        cal = cal + stepEntry.getCal();
                    }
                    totalStep = totalStep + step;
                    totalDistance = totalDistance + distance;
                    totalCal = totalCal + cal;
                    // A key is counted when its sum is at least targetStep; an exact match counts.
                    if (step >= stepActivity.targetStep) {
                        targetCount++;
                    }
                    steps.add(step);
                    BarChartEntry barChartEntry = new BarChartEntry();
                    barChartEntry.setValue1(step);
                    map.put(key, barChartEntry);
                }
            }
            // Integer division by the map size, which also counts skipped keys. For example, 10000
            // steps over 3 keys averages 3333.
            perStep = totalStep / stepEntryMap.size();
            perDistance = totalDistance / stepEntryMap.size();
            perCal = totalCal / stepEntryMap.size();
        }
        tv_step_value.setText(String.valueOf(perStep));
        float distanceValue = (float) perDistance / ((float) (stepActivity.isMetric ? 1000 : 1609));
        // Locale.ROOT keeps a dot as the decimal separator on every device. For example, an
        // average of 2500 m shows "2.50" km or "1.55" miles.
        tv_distance_value.setText(String.format(Locale.ROOT, "%.2f", distanceValue));
        tv_distance_unit.setText(stepActivity.isMetric ? "km" : "miles");
        tv_cal_value.setText(String.valueOf(perCal));
        tv_target_value.setText(String.valueOf(targetCount));
        // When there was no data, map is still null and the chart is given null.
        barChartView.setDatas(map);
    }

    @Override
    public void updateTargetStepCount(int stepCount) {
        // Without stored sums, the earlier target text is left unchanged.
        if (steps == null || steps.isEmpty()) {
            return;
        }
        int targetCount = 0;
        for (Integer s : steps) {
            if (s >= stepCount) {
                targetCount++;
            }
        }
        tv_target_value.setText(String.valueOf(targetCount));
    }

    @Override
    public void showMessage(String s) {
        ToastUtils.showSingleToast(getContext(), s);
    }
}
