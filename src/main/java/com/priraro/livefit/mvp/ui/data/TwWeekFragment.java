/*
 * Shows one week of TwEntry readings as a bar per day, with the week's range and average in two
 * text views. Picking a week in timeClickView works out how many days to show and the start of
 * that week's Sunday, then asks the presenter for entries through the injected DAO.
 * updateDatas(Map), the TwDataContract.View callback, folds readings grouped by day index into one
 * BarChartEntry per day (that day's max and min) and fills the summary texts. The chart helpers at
 * the end build fixed or random MPAndroidChart data sets.
 */
package com.priraro.livefit.mvp.ui.data;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.github.mikephil.charting.data.BubbleData;
import com.github.mikephil.charting.data.BubbleDataSet;
import com.github.mikephil.charting.data.BubbleEntry;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.db.TwEntryDao;
import com.priraro.livefit.di.component.DaggerTwWeekComponent;
import com.priraro.livefit.mvp.contract.TwDataContract;
import com.priraro.livefit.mvp.model.entity.BarChartEntry;
import com.priraro.livefit.mvp.model.entity.TwEntry;
import com.priraro.livefit.mvp.presenter.TwWeekPresenter;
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

import javax.inject.Inject;

public class TwWeekFragment extends BaseMvpFragment<TwWeekPresenter> implements TwDataContract.View {
    /**
     * Set by setupFragmentComponent and passed to the presenter on every time change, so it must
     * be injected before the first selection fires the listener.
     */
    @Inject
    TwEntryDao dbEntryDao;
    @BindView(R.id.timeClickView)
    TimeClickView timeClickView;
    @BindView(R.id.barChartView)
    TwBarChartView barChartView;
    @BindView(R.id.textView2)
    TextView textView;//图谱标题日期文字
    @BindView(R.id.tv_bp_value)
    TextView tv_bp_value;//数值范围
    /**
     * Bound to the view with id tv_min_bp_value, but updateDatas writes the average into it, not a
     * minimum.
     */
    @BindView(R.id.tv_min_bp_value)
    TextView tv_avg_bp_value;//平均值
    @BindView(R.id.cardView1)
    CardView cardView1;
    @BindView(R.id.cardView2)
    CardView cardView2;

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the Dagger component from the app component with this fragment as the view, then
        // injects mPresenter and dbEntryDao into this instance.
        DaggerTwWeekComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View getContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false, so the inflated view is returned for the fragment to attach
        // later.
        return layoutInflater.inflate(R.layout.fragment_tw_week, viewGroup,false);
    }

    @Override
    public void init() {
        // Zero elevation and max elevation give both cards a flat look; only the 13dp corner
        // radius, converted to pixels, is kept.
        cardView1.setCardElevation(0);
        cardView1.setMaxCardElevation(0);
        cardView1.setRadius(UiUtil.dip2px(mContext,13));

        cardView2.setCardElevation(0);
        cardView2.setMaxCardElevation(0);
        cardView2.setRadius(UiUtil.dip2px(mContext,13));

        barChartView.setTextView(textView);
        barChartView.setupWithTimeClick(timeClickView);

        timeClickView.setOnTimeChangeListener((selectedPosition, timeStampOfWeek) -> {
            setData(12,45);

            // If the selected week's timestamp is less than one day before now, only weekIndex
            // days are requested; any older week gets all 7.
            long currentTimeStampOfToday =System.currentTimeMillis();
            int weekIndex = TimeUtils.getWeekIndex(new Date(timeStampOfWeek));
            //如果是本周，从周日到今天，不是本周则是一周七天
            int showingDayCount =
                    (currentTimeStampOfToday - timeStampOfWeek) < 24 * 60 * 60 * 1000
                            ? weekIndex
                            : 7;
            // The pre-decrement moves the timestamp back weekIndex - 1 whole days, e.g. weekIndex
            // 4 moves it back 3 * 86,400,000 = 259,200,000 ms; the next line truncates it to the
            // start of that day.
            timeStampOfWeek -= --weekIndex * 24 * 60 * 60 * 1000;
            long timeStampOfSunday = TimeUtils.getStartTimeStampOfDay(new Date(timeStampOfWeek));
            mPresenter.getEntries(dbEntryDao,
                    AppApplication.getInstance().macAddress,
                    showingDayCount,
                    timeStampOfSunday);
        });
        // Selects the first position only after the listener above is registered.
        timeClickView.setSelectedPosition(0);
    }

    /**
     * Left empty; this screen takes its data from the per-day map overload below.
     */
    @Override
    public void updateDatas(List<TwEntry> dbEntries) {

    }

    /**
     * Walks each day's readings once, tracking that day's max and min for the bar and adding every
     * reading to a shared list and running sum. From these it gets the overall range and the
     * average. Days whose list is null or empty add no key, so the chart gets no bar for them.
     */
    @Override
    public void updateDatas(Map<Integer, List<TwEntry>> dbMap) {
        // Holds every reading as a double; its size is also the divisor for the average.
        List<Double> max_min_list = new ArrayList<>();
        // Starts as an empty non-null map, so barChartView.setDatas never receives null even when
        // dbMap is null or empty.
        Map<Integer, BarChartEntry> barChartEntryMap = new HashMap<>();
        // Float sum of all readings across all days, divided by max_min_list.size() below.
        float total_value = 0;
        if (dbMap != null && !dbMap.isEmpty()) {
            barChartEntryMap = new HashMap<>();
            float min = 40;
            float max = 0;
            float value = 0;
            for (Map.Entry<Integer, List<TwEntry>> integerListEntry : dbMap.entrySet()) {
                //前面是x轴，后面是柱体
                int weekIndex = integerListEntry.getKey();
                List<TwEntry> twEntries = integerListEntry.getValue();
                if (twEntries != null && !twEntries.isEmpty()) {
                    // Seeds are 0 for max and Float.MAX_VALUE for min, so a day's maxValue never
                    // drops below 0 and its minValue is always one of that day's readings.
                    float maxValue = 0;
                    float minValue = Float.MAX_VALUE;
                    for (TwEntry twEntry : twEntries) {
                        value = twEntry.getValue();

                        max_min_list.add(twEntry.getValue().doubleValue());
                        //计算平均值
                        total_value += value;
                        //当前的天中的最大值
                        if (maxValue < value) {
                            maxValue = value;
                        }
                        //所有时间中 的最大值
                        if (max < value) {
                            max = value;
                        }
                        //当前天中的最小值
                        if (minValue > value) {
                            minValue = value;
                        }
                        //所有时间中最小值
                        if (min > value) {
                            min = value;
                        }
                    }
                    BarChartEntry barChartEntry = new BarChartEntry();

                    //当前天中的最大值
                    barChartEntry.setValue1(maxValue);//第一个小点
                    //当前天中的最小值
                    barChartEntry.setValue2(minValue);//第二个小点

                    System.out.println("weekIndex===" + weekIndex);
                    System.out.println("barChartEntry===" + barChartEntry.getValue1());
                    // One entry per day key; value1 is the day's highest reading and value2 its
                    // lowest.
                    barChartEntryMap.put(weekIndex, barChartEntry);
                }
            }
        }
        // Example: readings 36.5, 37.0 and 37.2 give range text "36.5~37.2" and average 110.7 / 3
        // = 36.9.
        if (max_min_list.size() > 0) {
            //所有数据中的最大值
            Double max = Collections.max(max_min_list);
            //所有数据中最小值
            Double min = Collections.min(max_min_list);

            // "##0.0" always prints exactly one decimal and at least one integer digit, so 37
            // becomes "37.0".
            DecimalFormat decimalFormat=new DecimalFormat("##0.0");//保留一位小数
            String max1= decimalFormat.format(max);
            String min1= decimalFormat.format(min);
            //平均值
            String avg_value = decimalFormat.format(total_value / (max_min_list.size()));

            tv_bp_value.setText(min1 + "~" + max1);
            tv_avg_bp_value.setText(avg_value);
        } else {
            // With no readings at all, both the range and the average show "0".
            tv_bp_value.setText(0 + "");
            tv_avg_bp_value.setText(0 + "");
        }

        barChartView.setDatas(barChartEntryMap);
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Builds 20 bubbles at x = 0.5, 1.5 … 19.5, each with y and size drawn from getRandom(45, 35),
     * so both fall in [35, 80).
     */
    private BubbleData generateBubbleData() {

        BubbleData bd = new BubbleData();

        ArrayList<BubbleEntry> entries = new ArrayList<BubbleEntry>();

        float max = 45f;

        for(int index = 0; index < 20; index++) {
            float x = index+0.5f;
            float y = getRandom(max, 35);
            float size = getRandom(max, 35);
            entries.add(new BubbleEntry(x, y, size));
        }

        BubbleDataSet ds = new BubbleDataSet(entries, "Bubble DataSet");
        ds.setColors(ColorTemplate.VORDIPLOM_COLORS);
        ds.setValueTextSize(10f);
        ds.setValueTextColor(Color.WHITE);
        ds.setHighlightCircleWidth(1.5f);
        ds.setDrawValues(true);

        bd.addDataSet(ds);

        return bd;
    }

    /**
     * Returns a uniform float in [start, start + range), because Math.random() is in [0, 1).
     */
    protected float getRandom(float range, float start) {
        return (float) (Math.random() * range) + start;
    }
    /**
     * Wraps the candle data from generateCandleData in a new CombinedData.
     */
    private void setData(int count, float range) {

        CombinedData data = new CombinedData();

        data.setData(generateCandleData());

    }
    /**
     * Adds six candles at x = 1, 3, 5, 7, 9, 11, each with shadow high 90, shadow low 70, open 85
     * and close 75. Open is above close, so every candle counts as decreasing and uses the
     * decreasing colour set below.
     */
    private CandleData generateCandleData() {

        CandleData d = new CandleData();

        ArrayList<CandleEntry> entries = new ArrayList<CandleEntry>();

        for (int index = 0; index < 12; index+=2)
            entries.add(new CandleEntry(index + 1f, 90, 70, 85, 75f));

        CandleDataSet set = new CandleDataSet(entries, "Candle DataSet");
        set.setDecreasingColor(Color.rgb(142, 150, 175));
        set.setShadowColor(Color.DKGRAY);
        set.setBarSpace(0.3f);
        set.setValueTextSize(10f);
        set.setDrawValues(false);
        d.addDataSet(set);

        return d;
    }
}
