/*
 * Shows one week of readings (0 to 100) in a fragment, as a daily bar chart, a pie chart of four
 * value bands, band percentages, a min~max range and an average. init builds the pie chart and
 * band legend and connects the time picker to the presenter. Each picked week makes the presenter
 * load entries through the injected DAO, and the results come back through updateDatas(Map). That
 * method buckets every reading, computes per-day max/min for the bar chart and totals for the pie
 * and text views. init must run before updateDatas, because the legend TextViews and the PieChart
 * it fills are created there.
 */
package com.priraro.livefit.mvp.ui.data;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BubbleData;
import com.github.mikephil.charting.data.BubbleDataSet;
import com.github.mikephil.charting.data.BubbleEntry;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.db.YlEntryDao;
import com.priraro.livefit.di.component.DaggerYlWeekComponent;
import com.priraro.livefit.mvp.contract.YlDataContract;
import com.priraro.livefit.mvp.model.entity.BarChartEntry;
import com.priraro.livefit.mvp.model.entity.YlEntry;
import com.priraro.livefit.mvp.presenter.YlWeekPresenter;
import com.priraro.livefit.util.TimeUtils;
import com.priraro.livefit.util.UiUtil;
import com.priraro.livefit.widget.view.TimeClickView;
import com.priraro.livefit.widget.view.YlBarChartView;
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

public class YlWeekFragment extends BaseMvpFragment<YlWeekPresenter> implements YlDataContract.View {

    @BindView(R.id.timeClickView)
    TimeClickView timeClickView;
    @BindView(R.id.barChartView)
    YlBarChartView barChartView;
    @BindView(R.id.textView2)
    TextView textView;
    @BindView(R.id.baseline)
    LinearLayout linearLayout;
    /**
     * Created in code by init rather than bound from the layout; each shows the integer percentage
     * of readings in one band, filled by updateDatas.
     */
    private TextView highTextView, mediumTextView, normalTextView, lowTextView;
    private PieChart pieChart;
    @BindView(R.id.tv_bp_value)
    TextView tv_bp_value;
    @BindView(R.id.tv_min_bp_value)
    TextView tv_avg_bp_value;
    /**
     * Set by the Dagger component built in setupFragmentComponent; passed to the presenter on
     * every week change.
     */
    @Inject
    YlEntryDao dbEntryDao;

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the component with this fragment as the view, then injects the presenter and
        // dbEntryDao into this instance.
        DaggerYlWeekComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.priraro.livefit.R.layout.fragment_yl_week, container, false);
    }

    @Override
    public void init() {
        highTextView = new TextView(mContext);
        mediumTextView = new TextView(mContext);
        normalTextView = new TextView(mContext);
        lowTextView = new TextView(mContext);
        // The bar chart's axis is fixed to 0..100 with 5 labels, matching the four 25-wide bands
        // used in updateDatas.
        barChartView.setItemMinValue(0);
        barChartView.setItemMaxValue(100);
        barChartView.setyLabelCount(5);
        barChartView.setItemspace(25);
        barChartView.setTextView(textView);
        pieChart = new PieChart(mContext);

        barChartView.setupWithTimeClick(timeClickView);
        // position is the picker slot and time the picked instant in epoch milliseconds.
        timeClickView.setOnTimeChangeListener((position, time) -> {
            int index = TimeUtils.getWeekIndex(new Date(time));
            // When the picked time is within the last 24 hours, only the days of the week reached
            // so far are requested (count = index), otherwise the full 7.
            int count = System.currentTimeMillis() - time < 24 * 60 * 60 * 1000L ? index : 7;
            // Steps back index-1 days and takes the start of that day, so index 1 marks the first
            // day of the week. For example, index 3 goes back two days.
            long startTimeThis = TimeUtils.getStartTimeStampOfDay(new Date(time - (index - 1) * 24 * 60 * 60 * 1000L));
            mPresenter.getEntries(dbEntryDao, AppApplication.getInstance().macAddress, count, startTimeThis);
        });
        // The listener is registered first, so if selecting a position fires it, the first week's
        // load goes through the same path.
        timeClickView.setSelectedPosition(0);

        // Row height is 500 pixels, not dp. pieLayoutParams also has weight 1, so the chart shares
        // the row's width with the legend card added after it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 500);
        LinearLayout.LayoutParams pieLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 500);
        pieLayoutParams.weight = 1;
        pieLayoutParams.gravity = Gravity.START;
        pieChart.setLayoutParams(pieLayoutParams);
        pieChart.setCenterTextSize(10);
        pieChart.setExtraBottomOffset(6);
        pieChart.getLegend().setEnabled(false);
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5, 10, 5, 5);
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);
        // A hole radius of 78 percent leaves a thin ring with room for the center text.
        pieChart.setHoleRadius(78f);
        pieChart.setTransparentCircleRadius(30f);
        pieChart.setDrawCenterText(true);
        pieChart.setRotationAngle(0);
        pieChart.setRotationEnabled(true);
        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTextSize(12f);
        pieChart.setCenterText(generateCenterSpannableText());

        LinearLayout linearLayout1 = new LinearLayout(mContext);
        linearLayout1.setLayoutParams(layoutParams);
        linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout1.addView(pieChart);

        // Card holding the four legend rows, placed to the right of the pie chart in the same
        // horizontal row.
        CardView cardView3 = UiUtil.getCardView3(mContext);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        linearLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        linearLayoutParams.setMargins(UiUtil.dip2px(mContext, 8), 0, UiUtil.dip2px(mContext, 8), 0);
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setPadding(8, 14, 8, 14);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setLayoutParams(linearLayoutParams);
        // Each row pairs a band label and range with its percentage TextView and a color. The four
        // colors match, in order, the pie slice colors set in updateDatas.
        LinearLayout highLinearLayout = UiUtil.getLinearLayoutAndAddYl(mContext, getString(R.string.high) + " 75-100", highTextView, Color.parseColor("#FC676E"));
        LinearLayout mediumLinearLayout = UiUtil.getLinearLayoutAndAddYl(mContext, getString(R.string.medium) + " 50-75", mediumTextView, Color.parseColor("#EF7B30"));
        LinearLayout lowLinearLayout = UiUtil.getLinearLayoutAndAddYl(mContext, getString(R.string.normal) + " 25-50", normalTextView, Color.parseColor("#2CEEB2"));
        LinearLayout lowerLinearLayout = UiUtil.getLinearLayoutAndAddYl(mContext, getString(R.string.low) + " 0-25", lowTextView, Color.parseColor("#9DF4FF"));
        linearLayout.addView(highLinearLayout);
        linearLayout.addView(mediumLinearLayout);
        linearLayout.addView(lowLinearLayout);
        linearLayout.addView(lowerLinearLayout);
        cardView3.addView(linearLayout);
        linearLayout1.addView(cardView3);
        // Adds the row to the bound "baseline" layout, not to the local linearLayout declared
        // above.
        this.linearLayout.addView(linearLayout1);
    }

    /**
     * Styles characters 0 to 4 of the localized center text larger and gray.
     */
    private SpannableString generateCenterSpannableText() {
        SpannableString s = new SpannableString(getString(R.string.Pressure_ratio));
        s.setSpan(new RelativeSizeSpan(1.7f), 0, 4, 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), 0, 4, 0);
        s.setSpan(new ForegroundColorSpan(Color.GRAY), 0, 4, 0);
        return s;
    }

    @Override
    public void updateDatas(List<YlEntry> yipuEntries) {

    }

    @Override
    public void updateDatas(Map<Integer, List<YlEntry>> dbMap) {
        //饼图计算时使用
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;

        System.out.println("db====" + dbMap.size());
        // barChartEntries and the BarEntry lists per band are filled or declared, but only map and
        // the band counters reach the charts.
        List<BarChartEntry> barChartEntries = new ArrayList<>();
        Map<Integer, BarChartEntry> map = new HashMap<>();
        List<Double> stressRange = new ArrayList<>();
        List<BarEntry> lowerValues = new ArrayList<>();
        List<BarEntry> lowValues = new ArrayList<>();
        List<BarEntry> mediumValues = new ArrayList<>();
        List<BarEntry> highValues = new ArrayList<>();

        double sum = 0;
        float totalMin = 20;
        float totalMax = 0;
        if (dbMap != null && !dbMap.isEmpty()) {
            map = new HashMap<>();
            for (Map.Entry<Integer, List<YlEntry>> next : dbMap.entrySet()) {
                Integer weekIndex = next.getKey();
                System.out.println("entry===" + next);
                List<YlEntry> stressPages = next.getValue();
                // Days with a null or empty list get no bar, so map can hold fewer than seven
                // keys.
                if (stressPages != null && !stressPages.isEmpty()) {
                    // Starts above any reading, so the day's lowest reading becomes its minimum.
                    float min = Float.MAX_VALUE;
                    // Starts at 0, so a day whose readings are all negative reports a max of 0.
                    float max = 0;
                    for (YlEntry bean : stressPages) {
                        int entryIndex = TimeUtils.getWeekIndex(bean.getTimeInMillis());
                        // Float.parseFloat throws NumberFormatException on a non-numeric value,
                        // which ends the whole update.
                        float value = Float.parseFloat(bean.getValue());
                        // Bands are [0,25), [25,50), [50,75) and [75,100]. For example, 50 counts
                        // as medium and 100 as high. A value outside 0..100 lands in no band but
                        // still counts in stressRange and sum, lowering every band's share.
                        if ((value) < 25 && value >= 0) {
                            i++;
                            lowerValues.add(new BarEntry(entryIndex, value));
                        } else if ((value) >= 25 && value < 50) {
                            i2++;
                            lowValues.add(new BarEntry(entryIndex, value));
                        } else if ((value) >= 50 && (value) < 75) {
                            i3++;
                            mediumValues.add(new BarEntry(entryIndex, value));
                        } else if ((value) >= 75 && (value) <= 100) {
                            i4++;
                            highValues.add(new BarEntry(entryIndex, value));
                        }
                        stressRange.add((double) value);
                        sum += value;
                        if (max < value) {
                            max = value;
                        }
                        if (totalMax < value) {
                            totalMax = value;
                        }
                        if (min > value) {
                            min = value;
                        }
                        if (totalMin > value) {
                            totalMin = value;
                        }
                    }
                    // value1 holds the day's max and value2 its min, so each bar spans that day's
                    // range of readings.
                    BarChartEntry entry = new BarChartEntry();
                    entry.setValue1(max);
                    entry.setValue2(min);
                    System.out.println("weekIndex===" + weekIndex);
                    System.out.println("barChartEntry===" + entry);
                    map.put(weekIndex, entry);
                }
            }
        }
        System.out.println("data===" + map.size());

        if (stressRange.size() > 0) {
            // Integer division truncates, so the four shares can add up to less than 100. For
            // example, 3 high out of 10 readings gives 30, while 1 of 3 gives 33 and three equal
            // bands total 99.
            highTextView.setText("" + i4 * 100 / stressRange.size());
            mediumTextView.setText("" + i3 * 100 / stressRange.size());
            normalTextView.setText("" + i2 * 100 / stressRange.size());
            lowTextView.setText("" + i * 100 / stressRange.size());

            // Mean over every parsed reading, including those outside the bands. For example,
            // readings 20, 40 and 90 average 50.0.
            double average = sum / stressRange.size();
            Double maxStress = Collections.max(stressRange);
            Double minStress = Collections.min(stressRange);
            // Rounds to one decimal place, for example 123.456 to "123.5".
            DecimalFormat decimalFormat = new DecimalFormat("##0.0");// 保留一位小数
            String max2 = decimalFormat.format(maxStress);
            String min2 = decimalFormat.format(minStress);
            String average2 = decimalFormat.format(average);
            // Shows the week's overall range as "min~max", for example "20.0~90.0".
            tv_bp_value.setText(min2 + "~" + max2);
            tv_avg_bp_value.setText(average2);
        } else {
            highTextView.setText("0");
            mediumTextView.setText("0");
            normalTextView.setText("0");
            lowTextView.setText("0");
            tv_bp_value.setText("0");
            tv_avg_bp_value.setText("0");
        }
        System.out.println("i===" + i);
        System.out.println("i2===" + i2);
        // Slice order high, medium, normal, low matches the legend rows and the color list below.
        // The pie gets raw counts, and setUsePercentValues turns them into shares.
        ArrayList<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry(i4));//高
        entries.add(new PieEntry(i3));//中
        entries.add(new PieEntry(i2));//正常
        entries.add(new PieEntry(i));//低

        PieDataSet dataSet = new PieDataSet(entries, "Election Results");
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 20));
        dataSet.setSelectionShift(3f);
        dataSet.setValueLineWidth(5f);
        // Slice values are hidden, since the legend TextViews already show the percentages.
        dataSet.setDrawValues(false);
        //添加颜色
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#FC676E"));
        colors.add(Color.parseColor("#EF7B30"));
        colors.add(Color.parseColor("#2CEEB2"));
        colors.add(Color.parseColor("#9DF4FF"));
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        pieChart.setData(data);
        // Clears any slice highlighted for the previous week before redrawing.
        pieChart.highlightValues(null);
        pieChart.invalidate();
        //柱状图
        System.out.println("datas===" + map.size());
        // Hands the per-day max/min map to the bar chart, including an empty map when no readings
        // came back.
        barChartView.setDatas(map);
    }


    @Override
    public void showMessage(String message) {

    }


    /**************************************定义气泡图和蜡烛图************************************/

    private BubbleData generateBubbleData() {
        // Builds 20 bubbles at x = 0.5, 1.5, …, 19.5, each with a random y and a random size
        // between 35 and 80.
        BubbleData bd = new BubbleData();
        ArrayList<BubbleEntry> entries = new ArrayList<>();
        //循环添加20个数据点
        for (int index = 0; index < 20; index++) {
            float x = getRandom(45f, 35);
            float y = getRandom(45f, 35);
            entries.add(new BubbleEntry(index + 0.5f, x, y));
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
     * Returns a float in [start, start + range), for example 35 to 80 for (45, 35).
     */
    protected float getRandom(float range, float start) {
        return (float) (Math.random() * range) + start;
    }

    private void setData(int count, float range) {

        CombinedData data = new CombinedData();
        data.setData(generateCandleData());

    }

    private CandleData generateCandleData() {

        // Six identical candles at x = 1, 3, 5, 7, 9, 11, each with high 90, low 70, open 85 and
        // close 75. Since close is below open, each is drawn with the decreasing color.
        CandleData d = new CandleData();
        ArrayList<CandleEntry> entries = new ArrayList<>();
        //循环添加0-11，并且每两个的间隔进行
        for (int index = 0; index < 12; index += 2) {
            entries.add(new CandleEntry(index + 1f, 90, 70, 85, 75f));
        }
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
