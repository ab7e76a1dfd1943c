/*
 * Shows one month of readings as a bar chart, with a range text and an average text. When the time
 * selector picks a month, its listener works out the start stamp of the month's first day and how
 * many days to ask for. It then has the presenter load entries through the injected DAO for the
 * application's macAddress. updateDatas(Map) takes entries keyed by day index, builds one bar per
 * day from that day's highest and lowest reading, and fills the two summary texts from all
 * readings.
 */
package com.priraro.livefit.mvp.ui.data;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.db.TwEntryDao;
import com.priraro.livefit.di.component.DaggerTwMonthComponent;
import com.priraro.livefit.mvp.contract.TwDataContract;
import com.priraro.livefit.mvp.model.entity.BarChartEntry;
import com.priraro.livefit.mvp.model.entity.TwEntry;
import com.priraro.livefit.mvp.presenter.TwMonthPresenter;
import com.priraro.livefit.util.TimeUtils;
import com.priraro.livefit.util.UiUtil;
import com.priraro.livefit.widget.view.TimeClickView;
import com.priraro.livefit.widget.view.TwBarChartView;
import com.priraro.themvp.base.BaseMvpFragment;
import com.priraro.themvp.di.component.AppComponent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;

public class TwMonthFragment extends BaseMvpFragment<TwMonthPresenter> implements TwDataContract.View  {
    @BindView(R.id.timeClickView)
    TimeClickView timeClickView;
    @BindView(R.id.barChartView)
    TwBarChartView barChartView;
    @BindView(R.id.tv_bp_value)
    TextView tv_bp_value;
    /**
     * Shows the average text; this field is bound to the view with id tv_min_bp_value.
     */
    @BindView(R.id.tv_min_bp_value)
    TextView tv_avg_bp_value;
    /**
     * Given to the bar chart in init through setTextView.
     */
    @BindView(R.id.textView2)
    TextView textView;
    @BindView(R.id.cardView1)
    CardView cardView1;
    @BindView(R.id.cardView2)
    CardView cardView2;
    /**
     * Filled by the component built in setupFragmentComponent and passed to the presenter on every
     * month change.
     */
    @Inject
    TwEntryDao dbEntryDao;

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerTwMonthComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tw_month, container, false);
    }

    @Override
    public void init() {
        // Both cards lose their elevation and get a 13 dp corner radius converted to pixels.
        cardView1.setCardElevation(0);
        cardView1.setMaxCardElevation(0);
        cardView1.setRadius(UiUtil.dip2px(mContext, 13));
        cardView2.setCardElevation(0);
        cardView2.setMaxCardElevation(0);
        cardView2.setRadius(UiUtil.dip2px(mContext, 13));

        // The chart is wired to the text view and the time selector before the change listener is
        // set.
        barChartView.setTextView(textView);
        barChartView.setupWithTimeClick(timeClickView);

        timeClickView.setOnTimeChangeListener((position, timeInMillis) -> {
            int currentDayIndexOfMonth = TimeUtils.getDayIndexOfMonth(timeInMillis);
            int daysByMonth = TimeUtils.getDayCountForMonth(timeInMillis);
            //当月的第一天
            Date currMonthFirstDayDate = new Date(timeInMillis - (currentDayIndexOfMonth - 1) * 1000L * 60 * 60 * 24);
            // The Date above steps back index − 1 whole days, and 1000L keeps that product in
            // long; for example, index 15 steps back 14 × 86,400,000 ms. This line takes the start
            // of that day as the query origin.
            long firstDayStamp = TimeUtils.getStartTimeStampOfDay(currMonthFirstDayDate);

            // count is how many days to request. It is the whole month, unless the selected time
            // lies less than one day before now; then it is only as many days as the current day
            // index, e.g. 12 for index 12.
            int count = daysByMonth;
            if ((System.currentTimeMillis() - timeInMillis) < 1000 * 60 * 60 * 24) {
                //当前月
                count = currentDayIndexOfMonth;
            }
            // Each selection starts a new load with the DAO, macAddress, day count and first-day
            // stamp.
            mPresenter.getEntries(dbEntryDao, AppApplication.getInstance().macAddress, count, firstDayStamp);
        });
        // Selects the first position once the listener is in place.
        timeClickView.setSelectedPosition(0);
    }

    @Override
    public void updateDatas(Map<Integer, List<TwEntry>> dbMap) {
        Map<Integer, BarChartEntry> entryMap = new HashMap<>();
        // Running float sum of all readings, divided by valueList's size for the average.
        float value_total = 0;
        // Gathers every reading of every day, so Collections.max and min below give the month's
        // range.
        List<Double> valueList = new ArrayList<>();
        float maxBreakfast = 0;
        // The month's minimum starts at 40 and the maximum at 0; the texts below come from
        // valueList instead.
        float minBreakfast = 40;
        // A null or empty map leaves valueList empty, so both texts show 0 and the chart gets an
        // empty map.
        if (dbMap != null && !dbMap.isEmpty()) {

            for (Map.Entry<Integer, List<TwEntry>> entry : dbMap.entrySet()) {
                int dayIndex = entry.getKey();
                List<TwEntry> twEntries = entry.getValue();
                // Days with a null or empty list get no bar entry.
                if (twEntries == null || twEntries.isEmpty()) {
                    continue;
                }
                // The per-day extremes start at 0 and Float.MAX_VALUE, so the first reading always
                // sets the day's minimum.
                float maxValue = 0;
                float minValue = Float.MAX_VALUE;

                for (TwEntry datas : twEntries) {
                    long oneDay = 24 * 60 * 60 * 1000;
                    long baseTimestamp = oneDay * dayIndex + TimeZone.getDefault().getRawOffset();

                    long datasDate = (datas.getTimeInMillis() / 86400000) * 86400000 + TimeZone.getDefault().getRawOffset();
                    float value = datas.getValue();
                    valueList.add(datas.getValue().doubleValue());
                    value_total += value;
                    if (maxValue < value) {
                        maxValue = value;
                    }
                    if (maxBreakfast < maxValue) {
                        maxBreakfast = maxValue;
                    }

                    if (minValue > value) {
                        minValue = value;
                    }
                    if (minBreakfast > minValue) {
                        minBreakfast = minValue;
                    }

                }
                BarChartEntry barChartEntry = new BarChartEntry();
                barChartEntry.setValue1(maxValue);
                barChartEntry.setValue2(minValue);
                entryMap.put(dayIndex, barChartEntry);
            }
        }
        // Example: readings 36.5, 37.0 and 37.5 give "36.5~37.5" and an average of 111.0 / 3 =
        // 37.0. The pattern "##0.0" keeps one decimal digit.
        if (valueList.size() > 0) {
            Double max = Collections.max(valueList);
            Double min = Collections.min(valueList);
            DecimalFormat decimalFormat = new DecimalFormat("##0.0");//格式化设置
            String strMax = decimalFormat.format(max);//返回String类型
            String strMin = decimalFormat.format(min);//返回String类型
            float averageValue = value_total / valueList.size();
            String average = decimalFormat.format(averageValue);//返回String类型
            tv_bp_value.setText(strMin + "~" + strMax);
            tv_avg_bp_value.setText(average);
        } else {
            tv_bp_value.setText("0");
            tv_avg_bp_value.setText("0");
        }
        // The chart is updated on every call, including with an empty map.
        barChartView.setDatas(entryMap);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void updateDatas(List<TwEntry> dbEntries) {

    }
}
