/*
 * Shows a month of stored readings on a 0-100 scale as a per-key bar chart, a four-band ring chart
 * and text summaries. init builds the ring chart and its band legend in code and adds them to the
 * bound baseline container. It also registers a time-picker listener that asks the presenter for
 * entries through the injected DAO, passing a day count and the start of the month's first day.
 * updateDatas(Map) sorts every reading into the bands 0-25, 25-50, 50-75 and 75-100. From that it
 * fills the legend shares, the range and the average, rebuilds the ring slices, and hands each
 * key's max and min to the bar chart.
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
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.MPPointF;
import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.db.YlEntryDao;
import com.priraro.livefit.di.component.DaggerYlMonthComponent;
import com.priraro.livefit.mvp.contract.YlDataContract;
import com.priraro.livefit.mvp.model.entity.BarChartEntry;
import com.priraro.livefit.mvp.model.entity.YlEntry;
import com.priraro.livefit.mvp.presenter.YlMonthPresenter;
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

public class YlMonthFragment extends BaseMvpFragment<YlMonthPresenter> implements YlDataContract.View {
    @BindView(R.id.barChartView)
    YlBarChartView barChartView;
    /**
     * Ring chart built in code in init, not bound from the layout; updateDatas replaces its data
     * each call, so init must have run first.
     */
    private PieChart chart2;
    @BindView(R.id.timeClickView)
    TimeClickView timeClickView;
    /**
     * Injected DAO that is never queried here; it is only passed to the presenter on each time
     * change.
     */
    @Inject
    YlEntryDao dbEntryDao;

    /**
     * Bound to R.id.textView2 and handed to the bar chart in init; it is a different view from the
     * textView2 field below.
     */
    @BindView(R.id.textView2)
    TextView textView;
    @BindView(R.id.tv_bp_value)
    TextView tv_bp_value;
    /**
     * The view id says min, but updateDatas writes the formatted average of all readings here.
     */
    @BindView(R.id.tv_min_bp_value)
    TextView tv_avg_bp_value;
    @BindView(R.id.baseline)
    LinearLayout linearLayout;

    /**
     * Legend share labels, created in init and filled by updateDatas: textView1 shows the 75-100
     * share, textView2 50-75, textView3 25-50 and textView4 0-25.
     */
    private TextView textView1;
    private TextView textView2,textView3,textView4
;
    /**
     * Builds the Dagger component from the app component and this view, then injects the presenter
     * and dbEntryDao; both fields stay null until this runs.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerYlMonthComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_yl_month, container, false);
    }

    @Override
    public void init() {
        // The four labels must exist before the UiUtil calls below attach them and before
        // updateDatas writes to them.
        textView1=new TextView(mContext);
        textView2=new TextView(mContext);
        textView3=new TextView(mContext);
        textView4=new TextView(mContext);
        // Y axis spans 0 to 100 with five labels, which lines up with the four 25-wide bands used
        // in updateDatas.
        barChartView.setItemMinValue(0);
        barChartView.setItemMaxValue(100);
        barChartView.setyLabelCount(5);
        barChartView.setItemspace(25);
        barChartView.setTextView(textView);

        chart2 =new PieChart(mContext);
        barChartView.setupWithTimeClick(timeClickView);
        timeClickView.setOnTimeChangeListener((position, timeMillis) -> {
            // To reach the month's first day, step back dayIndexOfMonth - 1 whole days and then
            // take that day's start; for example, index 10 goes back 9 days. The long literal
            // keeps the multiplication from overflowing int.
            int dayIndexOfMonth = TimeUtils.getDayIndexOfMonth(timeMillis);
            int dayCountForMonth = TimeUtils.getDayCountForMonth(timeMillis);
            long firstDayStartTimeStamp = TimeUtils.getStartTimeStampOfDay(new Date(timeMillis - (dayIndexOfMonth - 1) * 86400000L));

            // 1.上个月，获取整个月的
            // 2.是当前月，获取当前日期之前的日期
            int days;
            // A time less than one day before now, or later than now, counts as the current month
            // and requests days 1 through today's index (10 on the 10th). Any older time requests
            // the month's full day count, for example 30.
            if (System.currentTimeMillis() - timeMillis < 86400000L) { // 当前月
                days = dayIndexOfMonth;
            }  else {
                days = dayCountForMonth;
            }
            System.out.println("mac===="+AppApplication.getInstance().macAddress );

            mPresenter.getEntries(dbEntryDao, AppApplication.getInstance().macAddress, days, firstDayStartTimeStamp);
        });
        timeClickView.setSelectedPosition(0);

        // Rows are a fixed 500 pixels tall; layoutParam2 gives the ring chart weight 1 and start
        // gravity inside the horizontal row.
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
        LinearLayout.LayoutParams layoutParam2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);

        layoutParam2.weight=1;
        layoutParam2.gravity=Gravity.START;
        chart2.setLayoutParams(layoutParam2);
        chart2.setCenterTextSize(10f);
        chart2.setExtraBottomOffset(6f);
        chart2.getLegend().setEnabled(false);
        chart2.setUsePercentValues(true);
        chart2.getDescription().setEnabled(false);

        chart2.setExtraOffsets(5, 10, 5, 5);
        chart2.setDragDecelerationFrictionCoef(0.95f);
        chart2.setDrawHoleEnabled(true);
        chart2.setHoleColor(Color.WHITE);
        chart2.setTransparentCircleAlpha(110);
        // The hole radius is 78 percent of the chart radius, which leaves a thin ring around the
        // center text.
        chart2.setHoleRadius(78f);
        chart2.setTransparentCircleRadius(30f);
        chart2.setDrawCenterText(true);
        chart2.setRotationAngle(0);
        // 触摸旋转
        chart2.setRotationEnabled(true);
        chart2.setEntryLabelColor(Color.WHITE);
        chart2.setEntryLabelTextSize(12f);
        chart2.setCenterText(generateCenterSpannableText());

      LinearLayout linearLayout1 = new LinearLayout(mContext);
        linearLayout1.setLayoutParams(layoutParam);
        linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout1.addView(chart2);

      CardView cardView3= UiUtil.getCardView3(mContext);

        LinearLayout.LayoutParams layoutParam3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParam3.setMargins(UiUtil.dip2px(mContext,8),0,UiUtil.dip2px(mContext,8),0);
        layoutParam3.gravity=Gravity.CENTER_VERTICAL;
        LinearLayout linearLayout3 = new LinearLayout(mContext);
        linearLayout3.setPadding(8,14,8,14);
        linearLayout3.setOrientation(LinearLayout.VERTICAL);
        linearLayout3.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout3.setLayoutParams(layoutParam3);
        // Legend rows run from high to low, and their colors match the pie entries and colors
        // added in updateDatas in the same order, so each slice lines up with its row.
        LinearLayout linearLayoutLeft= UiUtil.getLinearLayoutAndAddYl(mContext,getString(R.string.high)+" 75-100",textView1,Color.parseColor("#FC676E"));
        LinearLayout linearLayoutRight= UiUtil.getLinearLayoutAndAddYl(mContext,getString(R.string.medium)+" 50-75",textView2,Color.parseColor("#EF7B30"));
        LinearLayout linearLayoutRight2= UiUtil.getLinearLayoutAndAddYl(mContext,getString(R.string.normal)+" 25-50",textView3,Color.parseColor("#2CEEB2"));
        LinearLayout linearLayoutRight3= UiUtil.getLinearLayoutAndAddYl(mContext,getString(R.string.low)+" 0-25",textView4,Color.parseColor("#9DF4FF"));

        linearLayout3.addView(linearLayoutLeft);
        linearLayout3.addView(linearLayoutRight);
        linearLayout3.addView(linearLayoutRight2);
        linearLayout3.addView(linearLayoutRight3);

       cardView3.addView(linearLayout3);

        linearLayout1.addView(cardView3);

        linearLayout.addView(linearLayout1);
    }
    /**
     * Enlarges and grays the first four characters of the Pressure_ratio string; the string must
     * be at least four characters long, or setSpan throws IndexOutOfBoundsException.
     */
    private SpannableString generateCenterSpannableText() {
        SpannableString s = new SpannableString(getString(R.string.Pressure_ratio));
        s.setSpan(new RelativeSizeSpan(1.7f), 0, 4, 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), 0, 4, 0);
        s.setSpan(new ForegroundColorSpan(Color.GRAY), 0, 4, 0);
        return s;
    }

    /**
     * Left empty; this screen renders only the per-key map variant below.
     */
    @Override
    public void updateDatas(List<YlEntry> dbEntries) {

    }

    /**
     * Turns per-key reading lists into legend shares, range, average, ring slices and bar max/min
     * values. A null or empty map, or one whose lists are all null or empty, shows 0 in every
     * label, builds four zero slices and hands an empty map to the bar chart.
     */
    @Override
    public void updateDatas(Map<Integer, List<YlEntry>> dbMap) {
        System.out.println("db===="+(dbMap == null ? 0 : dbMap.size()));
        List<YlEntry> data = new ArrayList<>();

        Map<Integer, BarChartEntry> entriesHashMap = new HashMap<>( );
        // 所有测量值
        List<Double> dayAvgDatas = new ArrayList<>();
        ArrayList<BarEntry> entries1 = new ArrayList<>();
        ArrayList<BarEntry> entries2 = new ArrayList<>();
        ArrayList<BarEntry> entries3 = new ArrayList<>();
        ArrayList<BarEntry> entries4 = new ArrayList<>();
        ArrayList<PieEntry> pieEntries = new ArrayList<>();
        // Running sum of every reading; it is divided by the reading count to get the average.
        double val = 0;
        if (dbMap != null && !dbMap.isEmpty()) {
            entriesHashMap = new HashMap<>();
            float min = 20;
            float max = 0;
            for (Map.Entry<Integer, List<YlEntry>> entry : dbMap.entrySet()) {
                int key = entry.getKey();
                System.out.println("entry==="+entry);
                List<YlEntry> dbEntries = entry.getValue();

                // A null or empty list is skipped, so that key gets no bar entry.
                if (dbEntries != null && !dbEntries.isEmpty()) {
                    int len = dbEntries.size();
                    int len2=dbEntries.size();

                    float max2 = 0;
                    float min2 = Float.MAX_VALUE;

                    for(YlEntry mYlEntry:dbEntries)
                    {
                        // Values are stored as strings; a non-numeric one throws
                        // NumberFormatException and aborts the whole update.
                        float dr=Float.parseFloat(mYlEntry.getValue());
                        // Bands are half-open except the top one: 25 goes to 25-50, 75 to 75-100,
                        // and exactly 100 stays in the top band. A value below 0 or above 100
                        // joins no band but still counts toward the total, average, max and min.
                        if(dr <25&&dr>=0) {
                            entries1.add(new BarEntry(key, dr));
                        }
                        else if(dr >=25&&dr <50){
                            entries2.add(new BarEntry(key, dr));
                        }
                        else if(dr >=50&&dr <75){
                            entries3.add(new BarEntry(key, dr));
                        }
                        else if(dr >=75&&dr <=100){
                            entries4.add(new BarEntry(key, dr));
                        }
                        double dDr=dr;
                        dayAvgDatas.add(dDr);
                        val=val+dDr;
                        if (max2 < dr) {
                            max2 = dr;
                        }
                        if (max < dr) {
                            max = dr;
                        }
                        if (min2 > dr) {
                            min2 = dr;
                        }
                        if (min > dr) {
                            min = dr;
                        }
                    }

                    // value1 holds this key's largest reading and value2 its smallest; readings
                    // 30, 62 and 48 give 62 and 30.
                    BarChartEntry barChartEntry = new BarChartEntry();
                    barChartEntry.setValue1(max2);
                    barChartEntry.setValue2(min2);
                    System.out.println("barChartEntry==="+barChartEntry);
                    entriesHashMap.put(key, barChartEntry);
                }
            }
        }
        System.out.println("data==="+entriesHashMap.size());

        int i = entries1.size();
        int i2 = entries2.size();
        int i3 = entries3.size();
        int i4 = entries4.size();
        if(dayAvgDatas.size()>0)
        {
            // Shares use integer division over all readings, so they truncate: 1 of 3 readings
            // gives 33, and the four labels can add up to less than 100.
            textView1.setText(""+( i4*100/dayAvgDatas.size()));
            textView2.setText(""+( i3*100/dayAvgDatas.size()));
            textView3.setText(""+( i2*100/dayAvgDatas.size()));
            textView4.setText(""+(i*100/dayAvgDatas.size()));

            double avg=val/dayAvgDatas.size();
            // Collections.max and min need a non-empty list, which the size check above
            // guarantees.
            Double maxDouble = Collections.max(dayAvgDatas);
            Double minDouble = Collections.min(dayAvgDatas);
            //格式化 取一位小数
            DecimalFormat decimalFormat = new DecimalFormat("##0.0");
            //返回一个数字的字符串表示形式
            String max = decimalFormat.format(maxDouble);
            String min = decimalFormat.format(minDouble);
            String txtAvg = decimalFormat.format(avg);

            // Shows the overall range as min~max with one decimal place, for example 12.0~87.5.
            tv_bp_value.setText(min+"~"+max);
            tv_avg_bp_value.setText(txtAvg);
        }

        else
        {
            textView1.setText("0");
            textView2.setText("0");
            textView3.setText("0");
            textView4.setText("0");
            tv_bp_value.setText("0");
            tv_avg_bp_value.setText("0");
        }
        System.out.println("i==="+i);
        System.out.println("i2==="+i2);
        // Slices are added in high, medium, normal, low order so each takes the color at the same
        // position below; the values are raw band counts.
        pieEntries.add(new PieEntry(i4));
        pieEntries.add(new PieEntry(i3));
        pieEntries.add(new PieEntry(i2));
        pieEntries.add(new PieEntry(i));
        // The label string never appears, because init disables the legend and drawing values is
        // turned off below.
        PieDataSet dataSet = new PieDataSet(pieEntries, "Election Results");

        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 20f));
        dataSet.setSelectionShift(3f);
        dataSet.setValueLineWidth(5f);
        dataSet.setDrawValues(false);
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#FC676E"));
        colors.add(Color.parseColor("#EF7B30"));
        colors.add(Color.parseColor("#2CEEB2"));
        colors.add(Color.parseColor("#9DF4FF"));
        dataSet.setColors(colors);
        PieData data2 = new PieData(dataSet);
        chart2.setData(data2);
        // Clears any slice highlighted under the previous data before redrawing.
        chart2.highlightValues(null);
        chart2.invalidate();

        System.out.println("datas==="+entriesHashMap.size());
        // The bar chart receives each key's max/min pair, or an empty map when no readings
        // arrived.
        barChartView.setDatas(entriesHashMap);
    }

    @Override
    public void showMessage(String message) {
    }
}
