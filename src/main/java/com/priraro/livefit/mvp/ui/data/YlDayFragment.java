/*
 * Shows one day of readings as a per-hour bar chart, a four-band ring chart and text for the
 * range, average and band shares. init builds the ring chart and its legend card in code and
 * appends them to the bound baseline layout. It then wires the time picker so each chosen time
 * asks the presenter for entries, passing the injected DAO and the application's device address.
 * Either updateDatas overload sorts the readings into the bands low 0-25, normal 25-50, medium
 * 50-75 and high 75-100, fills the legend and summary text, rebuilds the pie data and hands an
 * hour-keyed map to the bar chart. The legend text views and pieChart are created in init and
 * written by updateDatas, so init must run before any update.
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
import com.priraro.livefit.di.component.DaggerYlDayComponent;
import com.priraro.livefit.mvp.contract.YlDataContract;
import com.priraro.livefit.mvp.model.entity.BarChartEntry;
import com.priraro.livefit.mvp.model.entity.YlEntry;
import com.priraro.livefit.mvp.presenter.YlDayPresenter;
import com.priraro.livefit.util.TimeUtils;
import com.priraro.livefit.util.UiUtil;
import com.priraro.livefit.widget.view.TimeClickView;
import com.priraro.livefit.widget.view.YlBarChartView;
import com.priraro.themvp.base.BaseMvpFragment;
import com.priraro.themvp.di.component.AppComponent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class YlDayFragment extends BaseMvpFragment<YlDayPresenter> implements YlDataContract.View {

    @BindView(R.id.timeClickView)
    TimeClickView timeClickView;
    @BindView(R.id.barChartView)
    YlBarChartView barChartView;
    @BindView(R.id.textView2)
    TextView textView;
    /**
     * Percentage labels for the four bands. They are created in init, placed into the legend rows
     * built by UiUtil, and rewritten by every updateDatas call.
     */
    private TextView textViewHigh;
    private TextView textViewMedium;
    private TextView textViewNormal;
    private TextView textViewLow;


    /**
     * Shows the lowest and highest reading as "min~max", or "0" when there are no readings.
     */
    @BindView(R.id.tv_bp_value)
    TextView tv_bp_value;
    /**
     * Bound to the view with id tv_min_bp_value, but it is filled with the one-decimal average.
     */
    @BindView(R.id.tv_min_bp_value)
    TextView tv_avg_bp_value;
    @Inject
    YlEntryDao dbEntryDao;

    /**
     * Container that the ring-chart row is appended to at the end of init. A local variable of the
     * same name in init shadows this field.
     */
    @BindView(R.id.baseline)
    LinearLayout linearLayout;

    /**
     * Built in code rather than taken from the layout; each updateDatas call replaces its data.
     */
    private PieChart pieChart;


    public YlDayFragment() {
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Building and injecting the component fills mPresenter and dbEntryDao, and the time
        // listener set up in init reads both.
        DaggerYlDayComponent.builder().appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_yl_day, container, false);
    }

    @Override
    public void init() {
        textViewHigh = new TextView(mContext);
        textViewMedium = new TextView(mContext);
        textViewNormal = new TextView(mContext);
        textViewLow = new TextView(mContext);
        // The Y axis is fixed to 0-100 with five labels, which spans the same range as the band
        // limits used in updateDatas.
        barChartView.setItemMinValue(0);
        barChartView.setItemMaxValue(100);
        barChartView.setyLabelCount(5);
        barChartView.setItemspace(25);
        barChartView.setTextView(textView);
        pieChart = new PieChart(mContext);
        barChartView.setupWithTimeClick(timeClickView);
        // Each time change sends the selected time, the DAO and the device address held by the
        // application instance to the presenter's getEntries.
        timeClickView.setOnTimeChangeListener((position, timeInMills) ->
                mPresenter.getEntries(dbEntryDao, AppApplication.getInstance().macAddress, timeInMills));
        // The listener is attached first, so any change raised by this initial selection already
        // reaches the presenter.
        timeClickView.setSelectedPosition(0);
        // The row height is a fixed 500 pixels, not dp, so its on-screen size depends on screen
        // density.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 500);
        LinearLayout.LayoutParams layoutParamsPie = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 500);
        layoutParamsPie.weight = 1;
        layoutParamsPie.gravity = Gravity.START;
        pieChart.setLayoutParams(layoutParamsPie);
        pieChart.setCenterTextSize(10);
        pieChart.setExtraBottomOffset(6);
        pieChart.getLegend().setEnabled(false);

        // Slices are drawn as shares of the four band counts, so only the ratios between the
        // counts matter.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5, 10, 5, 5);

        pieChart.setDragDecelerationFrictionCoef(0.95f);


        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);

        pieChart.setTransparentCircleAlpha(110);

        // A hole of 78 percent of the radius turns the pie into a thin ring, which leaves room for
        // the centre text.
        pieChart.setHoleRadius(78f);
        pieChart.setTransparentCircleRadius(30f);

        pieChart.setDrawCenterText(true);

        pieChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        pieChart.setRotationEnabled(true);
        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTextSize(12f);
        // The centre text is set only here; updateDatas never changes it.
        pieChart.setCenterText(generateCenterSpannableText());

        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setLayoutParams(linearLayoutParams);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.addView(pieChart);

        CardView cardView = UiUtil.getCardView3(mContext);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The side margins are 8 dp converted to pixels, while the padding set below is in raw
        // pixels.
        layoutParams1.setMargins(UiUtil.dip2px(mContext, 8), 0, UiUtil.dip2px(mContext, 8), 0);
        layoutParams1.gravity = Gravity.CENTER_VERTICAL;
        LinearLayout linearLayoutText = new LinearLayout(mContext);
        linearLayoutText.setPadding(8, 14, 8, 14);//四个参数按顺序分别是左上右下
        linearLayoutText.setOrientation(LinearLayout.VERTICAL);
        linearLayoutText.setGravity(Gravity.CENTER_VERTICAL);
        linearLayoutText.setLayoutParams(layoutParams1);
        // Each legend row pairs a band label and its range with that band's percent text view and
        // the colour its slice gets in updateDatas. The rows run high to low, the same order as
        // the pie entries.
        LinearLayout linearLayout1 = UiUtil.getLinearLayoutAndAddYl(mContext, getString(R.string.high) + " 75-100", textViewHigh, Color.parseColor("#FC676E"));
        LinearLayout linearLayout2 = UiUtil.getLinearLayoutAndAddYl(mContext, getString(R.string.medium) + " 50-75", textViewMedium, Color.parseColor("#EF7B30"));
        LinearLayout linearLayout3 = UiUtil.getLinearLayoutAndAddYl(mContext, getString(R.string.normal) + " 25-50", textViewNormal, Color.parseColor("#2CEEB2"));
        LinearLayout linearLayout4 = UiUtil.getLinearLayoutAndAddYl(mContext, getString(R.string.low) + " 0-25", textViewLow, Color.parseColor("#9DF4FF"));
        linearLayoutText.addView(linearLayout1);
        linearLayoutText.addView(linearLayout2);
        linearLayoutText.addView(linearLayout3);
        linearLayoutText.addView(linearLayout4);
        cardView.addView(linearLayoutText);
        linearLayout.addView(cardView);

        // this. selects the bound baseline field rather than the local row of the same name, so
        // the row lands in the inflated layout.
        this.linearLayout.addView(linearLayout);
    }

    /**
     * Summarises a flat list of readings. Each value is parsed from its string, sorted into a band
     * and added to the total. The first reading seen for each hour becomes that hour's bar.
     */
    @Override
    public void updateDatas(List<YlEntry> dbEntries) {
        List<Double> list = new ArrayList<>();
        ArrayList<BarEntry> jianchengList = new ArrayList<>();
        ArrayList<BarEntry> weiduList = new ArrayList<>();
        ArrayList<BarEntry> zhongduList = new ArrayList<>();
        ArrayList<BarEntry> shoudData = new ArrayList<>();
        ArrayList<PieEntry> yValues1 = new ArrayList<>();
        Map<Integer, BarChartEntry> dataMap = new HashMap<>();

        double totalValue = 0;
        // A null or empty list skips the loop and falls through to the all-zero display below.
        if (dbEntries != null && !dbEntries.isEmpty()) {
            // 数据不为空
            int hour = 0;
            for (YlEntry dbEntry : dbEntries) {
                // The value is parsed twice, as a double for min/max and as a float for the bands.
                // A non-numeric string throws NumberFormatException and aborts the whole update.
                list.add(Double.parseDouble(dbEntry.getValue()));
                hour = TimeUtils.getHour(dbEntry.getTimeInMillis());

                float value = Float.parseFloat(dbEntry.getValue());
                totalValue += value;
                // Each band includes its lower bound and excludes its upper bound, except that 100
                // counts as high; so 25 is normal, 75 is high and 100 is high. A value below 0 or
                // above 100 joins no band but still counts in list.size(), so the four shares can
                // add up to less than 100.
                if (value < 25 && value >= 0) {
                    jianchengList.add(new BarEntry(hour, value));
                } else if (value >= 25 && value < 50) {
                    weiduList.add(new BarEntry(hour, value));
                } else if (value >= 50 && value < 75) {
                    zhongduList.add(new BarEntry(hour, value));
                } else if (value >= 75 && value <= 100) {
                    shoudData.add(new BarEntry(hour, value));
                }
                // Only the first reading for each hour, in list order, is kept for the bar chart;
                // later readings in the same hour are ignored.
                if (!dataMap.containsKey(hour)) {
                    BarChartEntry barChartEntry = new BarChartEntry();
                    barChartEntry.setValue1(Float.parseFloat(dbEntry.getValue()));
                    dataMap.put(hour, barChartEntry);
                }
            }
        }
        System.out.println("data===" + dataMap.size());
        int i = jianchengList.size();
        int i2 = weiduList.size();
        int i3 = zhongduList.size();
        int i4 = shoudData.size();
        // This guard protects the integer divisions and Collections.max/min, which throws
        // NoSuchElementException on an empty list.
        if (list.size() > 0) {
            // Percentages are truncated integers. Readings 10, 30 and 80 give 1*100/3 = 33 each
            // for high, normal and low, and 0 for medium.
            textViewHigh.setText(i4 * 100 / list.size() + "");
            textViewMedium.setText(i3 * 100 / list.size() + "");
            textViewNormal.setText(i2 * 100 / list.size() + "");
            textViewLow.setText(i * 100 / list.size() + "");
            // With the same readings the average is 120/3 = 40.0 and the range text reads
            // 10.0~80.0.
            double avgDd = totalValue / list.size();
            Double max = Collections.max(list);
            Double min = Collections.min(list);
            // The pattern ##0.0 keeps exactly one decimal and at least one integer digit, so 7
            // becomes 7.0.
            DecimalFormat decimalFormat = new DecimalFormat("##0.0");
            String s = decimalFormat.format(max);//format 返回的是字符串
            String s1 = decimalFormat.format(min);//format 返回的是字符串
            String s2 = decimalFormat.format(avgDd);//format 返回的是字符串
            tv_bp_value.setText(s1 + "~" + s);
            System.out.println("dd2===" + s2);
            tv_avg_bp_value.setText(s2);
        } else {
            textViewHigh.setText(0 + "");
            textViewMedium.setText(0 + "");
            textViewNormal.setText(0 + "");
            textViewLow.setText(0 + "");
            tv_bp_value.setText(0 + "");
            tv_avg_bp_value.setText(0 + "");
        }
        System.out.println("i===" + i);
        System.out.println("i2===" + i2);
        // The order high, medium, normal, low must match the colour list below, because colours
        // are applied to slices by index.
        yValues1.add(new PieEntry(i4));
        yValues1.add(new PieEntry(i3));
        yValues1.add(new PieEntry(i2));
        yValues1.add(new PieEntry(i));
        // This label is never shown, because the legend is disabled in init.
        PieDataSet dataSet = new PieDataSet(yValues1, "Election Results");
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 20));
        dataSet.setSelectionShift(3f);
        dataSet.setValueLineWidth(5f);
        // Slice values are hidden; the shares appear only in the legend text views.
        dataSet.setDrawValues(false);
        ArrayList<Integer> colors = new ArrayList<>();

        colors.add(Color.parseColor("#FC676E"));
        colors.add(Color.parseColor("#EF7B30"));
        colors.add(Color.parseColor("#2CEEB2"));
        colors.add(Color.parseColor("#9DF4FF"));


        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);

        pieChart.setData(data);
        // Clears any selected slice so a highlight from the previous data does not carry over
        // before the redraw.
        pieChart.highlightValues(null);
        pieChart.invalidate();

        System.out.println("datas===" + dataMap.size());
        // Hands over the hour-keyed map; hours with no readings have no key.
        barChartView.setDatas(dataMap);
    }

    private SpannableString generateCenterSpannableText() {

        SpannableString s = new SpannableString(getString(R.string.Pressure_ratio));
        // All three spans cover characters 0 to 4 of the Pressure_ratio string. That string must
        // be at least four characters long, or setSpan throws IndexOutOfBoundsException.
        s.setSpan(new RelativeSizeSpan(1.7f), 0, 4, 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), 0, 4, 0);
        s.setSpan(new ForegroundColorSpan(Color.GRAY), 0, 4, 0);
        return s;
    }


    @Override
    public void updateDatas(Map<Integer, List<YlEntry>> map) {
        Map<Integer, BarChartEntry> dataMap = new HashMap<>();
        List<Double> list = new ArrayList<>();
        ArrayList<BarEntry> jianchengList = new ArrayList<>();
        ArrayList<BarEntry> weiduList = new ArrayList<>();
        ArrayList<BarEntry> zhongduList = new ArrayList<>();
        ArrayList<BarEntry> shoudData = new ArrayList<>();
        ArrayList<PieEntry> yValues1 = new ArrayList<>();


        double totalValue = 0;
        if (map != null && !map.isEmpty()) {
            // 数据不为空
            int hour = 0;
            dataMap = new HashMap<>();
            System.out.println("yal===");
            for (Map.Entry<Integer, List<YlEntry>> stringListEntry : map.entrySet()) {
                int key = stringListEntry.getKey();
                System.out.println("entry===" + stringListEntry);
                List<YlEntry> value = stringListEntry.getValue();
                if (value != null && !value.isEmpty()) {

                    for (YlEntry dbEntry : value) {
                        System.out.println("db====" + dbEntry);
                        hour = TimeUtils.getHour(dbEntry.getTimeInMillis());

                        float value1 = Float.parseFloat(dbEntry.getValue());
                        list.add(Double.parseDouble(dbEntry.getValue()));
                        totalValue += value1;
                        if (value1 < 25 && value1 >= 0) {
                            jianchengList.add(new BarEntry(hour, value1));
                        } else if (value1 >= 25 && value1 < 50) {
                            weiduList.add(new BarEntry(hour, value1));
                        } else if (value1 >= 50 && value1 < 75) {
                            zhongduList.add(new BarEntry(hour, value1));
                        } else if (value1 >= 75 && value1 <= 100) {
                            shoudData.add(new BarEntry(hour, value1));
                        }
                        // The check tests the outer key while the put uses the reading's hour. So
                        // an entry is written for each reading until some reading's hour equals
                        // the key, and a later reading in the same hour overwrites an earlier one.
                        if (!dataMap.containsKey(key)) {
                            BarChartEntry barChartEntry = new BarChartEntry();
                            barChartEntry.setValue1(value1);
                            dataMap.put(hour, barChartEntry);
                        }
                    }

                    // A key with a non-empty list that the loop above stored nothing under gets
                    // value1 0 and value2 20.
                    if (!dataMap.containsKey(key)) {
                        BarChartEntry barChartEntry = new BarChartEntry();
                        barChartEntry.setValue1(0f);
                        barChartEntry.setValue2(20);
                        System.out.println("barChartEntry===" + barChartEntry);
                        dataMap.put(key, barChartEntry);
                    }
                }
            }
        }
        System.out.println("data===" + dataMap.size());
        int i = jianchengList.size();
        int i2 = weiduList.size();
        int i3 = zhongduList.size();
        int i4 = shoudData.size();
        if (list.size() > 0) {
            // These are the same truncated percentages as in the list overload, here with a %
            // suffix; the empty case below also shows 0%.
            textViewHigh.setText(i4 * 100 / list.size() + "%");
            textViewMedium.setText(i3 * 100 / list.size() + "%");
            textViewNormal.setText(i2 * 100 / list.size() + "%");
            textViewLow.setText(i * 100 / list.size() + "%");
            double avgDd = totalValue / list.size();
            Double max = Collections.max(list);
            Double min = Collections.min(list);
            DecimalFormat decimalFormat = new DecimalFormat("##0.0");
            String s = decimalFormat.format(max);//format 返回的是字符串
            String s1 = decimalFormat.format(min);//format 返回的是字符串
            String s2 = decimalFormat.format(avgDd);//format 返回的是字符串
            tv_bp_value.setText(s1 + "~" + s);
            tv_avg_bp_value.setText(s2);
        } else {
            textViewHigh.setText(0 + "%");
            textViewMedium.setText(0 + "%");
            textViewNormal.setText(0 + "%");
            textViewLow.setText(0 + "%");
            tv_bp_value.setText(0 + "");
            tv_avg_bp_value.setText(0 + "");
        }
        System.out.println("i===" + i);
        System.out.println("i2===" + i2);
        yValues1.add(new PieEntry(i4));
        yValues1.add(new PieEntry(i3));
        yValues1.add(new PieEntry(i2));
        yValues1.add(new PieEntry(i));
        PieDataSet dataSet = new PieDataSet(yValues1, "Election Results");
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 20));
        dataSet.setSelectionShift(3f);
        dataSet.setValueLineWidth(5f);
        dataSet.setDrawValues(false);
        ArrayList<Integer> colors = new ArrayList<>();

        colors.add(Color.parseColor("#FC676E"));
        colors.add(Color.parseColor("#EF7B30"));
        colors.add(Color.parseColor("#2CEEB2"));
        colors.add(Color.parseColor("#9DF4FF"));


        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);

        pieChart.setData(data);
        pieChart.highlightValues(null);
        pieChart.invalidate();

        System.out.println("datas===" + dataMap.size());
        barChartView.setDatas(dataMap);

    }

    @Override
    public void showMessage(String message) {

    }
}
