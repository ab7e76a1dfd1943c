/*
 * Shows a day of readings as a line chart, plus a min~max range and an average. init styles the
 * cards and the chart. It fixes the right axis to 35–42 and the x axis to hour indexes 0–23,
 * labelled 00:00 to 23:00. It also makes the TimeClickView ask the injected presenter for entries
 * at the chosen time, passing the DAO and the application's macAddress. updateDatas(List) turns
 * each TwEntry into a point: x is the hours since GMT+8 midnight and y is the reading. It then
 * refreshes both summary texts and either replaces or clears the chart data. Tapping a point
 * writes its value into textView.
 */
package com.priraro.livefit.mvp.ui.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.db.TwEntryDao;
import com.priraro.livefit.di.component.DaggerTwDayComponent;
import com.priraro.livefit.mvp.contract.TwDataContract;
import com.priraro.livefit.mvp.model.entity.TwEntry;
import com.priraro.livefit.mvp.presenter.TwDayPresenter;
import com.priraro.livefit.util.UiUtil;
import com.priraro.livefit.widget.view.TimeClickView;
import com.priraro.themvp.base.BaseMvpFragment;
import com.priraro.themvp.di.component.AppComponent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;

public class TwDayFragment extends BaseMvpFragment<TwDayPresenter> implements TwDataContract.View {

    @BindView(R.id.lineChartView)
    LineChart chart;
    @BindView(R.id.timeClickView)
    TimeClickView timeClickView;
    @BindView(R.id.textView2)
    TextView textView;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_bp_value)
    TextView tv_bp_value;
    @BindView(R.id.cardView1)
    CardView cardView1;
    @BindView(R.id.cardView2)
    CardView cardView2;
    /**
     * Bound to the view with id tv_min_bp_value, but it shows the average reading.
     */
    @BindView(R.id.tv_min_bp_value)
    TextView tv_avg_bp_value;


    /**
     * Set by Dagger in setupFragmentComponent and passed to the presenter query in init's time
     * listener.
     */
    @Inject
    TwEntryDao dbEntryDao;
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

        // Fills mPresenter and dbEntryDao, which the time listener set up in init both read.
        DaggerTwDayComponent.builder().appComponent(appComponent).view(this).build().inject(this);

    }

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tw_day, container, false);
    }

    @Override
    public void init() {
        // Flat cards with 13dp corners; dip2px converts the radius to pixels for the current
        // density.
        cardView1.setCardElevation(0);
        cardView1.setMaxCardElevation(0);
        cardView1.setRadius(UiUtil.dip2px(mContext, 13));

        cardView2.setCardElevation(0);
        cardView2.setMaxCardElevation(0);
        cardView2.setRadius(UiUtil.dip2px(mContext, 13));

        // The height of 500 is in pixels, not dp, because LayoutParams takes raw pixel sizes.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, 500);

        chart.setDragEnabled(true);
        chart.setLayoutParams(params);

        XAxis xAxis = chart.getXAxis();
        YAxis yAxis = chart.getAxisRight();
        // Whole-degree steps on the only enabled y axis; data sets attach to it through
        // setAxisDependency(RIGHT).
        yAxis.setGranularity(1f);
        chart.getAxisRight().setEnabled(true);
        chart.getAxisLeft().setEnabled(false);

        yAxis.enableGridDashedLine(10f, 10f, 0);
        // Fixed range of 35 to 42, so the axis does not rescale to the data.
        yAxis.setAxisMaximum(42);
        yAxis.setAxisMinimum(35);
        yAxis.setSpaceMax(1);
        yAxis.setSpaceMin(1);

        chart.getDescription().setEnabled(false);

        chart.setClickable(false);

        chart.setScaleEnabled(false);
        chart.setTouchEnabled(true);

        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // ##0.0 keeps one decimal and at least one integer digit, so a value of 36 shows
                // as 36.0.
                DecimalFormat decimalFormat = new DecimalFormat("##0.0");
                String yValue = decimalFormat.format(e.getY());
                TwDayFragment.this.textView.setText(yValue);

            }

            @Override
            public void onNothingSelected() {

            }
        });
        yAxis.setGridColor(Color.WHITE);
        // Position i holds the label for hour i, so the formatter below can index it by whole
        // hours.
        List<String> quarterStrs = new ArrayList<>();// 坐标自定义值

        quarterStrs.add("00:00");
        quarterStrs.add("01:00");
        quarterStrs.add("02:00");
        quarterStrs.add("03:00");
        quarterStrs.add("04:00");
        quarterStrs.add("05:00");
        quarterStrs.add("06:00");
        quarterStrs.add("07:00");
        quarterStrs.add("08:00");
        quarterStrs.add("09:00");
        quarterStrs.add("10:00");
        quarterStrs.add("11:00");
        quarterStrs.add("12:00");
        quarterStrs.add("13:00");
        quarterStrs.add("14:00");
        quarterStrs.add("15:00");
        quarterStrs.add("16:00");
        quarterStrs.add("17:00");
        quarterStrs.add("18:00");
        quarterStrs.add("19:00");
        quarterStrs.add("20:00");
        quarterStrs.add("21:00");
        quarterStrs.add("22:00");
        quarterStrs.add("23:00");
        // 线条
        xAxis.enableGridDashedLine(10f, 10f, 0);
        xAxis.setGranularity(1f);
        // The x axis runs from 0 to 23, the indexes of the first and last label.
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(quarterStrs.size() - 1);

        xAxis.setSpaceMin(6f);
        xAxis.setSpaceMax(6f);
        // Asks for about 5 labels; with granularity 1 the axis places them on whole hours.
        xAxis.setLabelCount(5, false);//数量
        xAxis.setGridColor(Color.WHITE);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(14f);
        xAxis.setDrawLabels(true);
        final ValueFormatter xFormatter = new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                System.out.println("value===" + value);

                // The axis value is truncated, so a tick at 13.7 reads 13:00. The value must stay
                // within 0 to 23 for get to succeed.
                return quarterStrs.get((int) value);

            }
        };

        xAxis.setValueFormatter(xFormatter);

        //右边
        yAxis.setLabelCount(8, true);
        // With the forced count of 8 set just above, labels on 35–42 fall one per degree: (42 −
        // 35) / 7 = 1.
        yAxis.setTextSize(14f);
        timeClickView.setOnTimeChangeListener((type, time) -> {
            // time comes from the TimeClickView, and the MAC address is read from the application
            // instance at each change.
            mPresenter.getEntries(dbEntryDao, AppApplication.getInstance().macAddress, time);
        });
        // The listener is registered first, so any change caused by this initial selection reaches
        // the presenter.
        timeClickView.setSelectedPosition(0);
        initAdapter();
    }

    private void initAdapter() {
        // Fixed size tells RecyclerView that item changes never change its own size, which saves
        // it a relayout of itself.
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
    }


    @Override
    public void showMessage(String message) {

    }

    /**
     * This map overload belongs to TwDataContract.View and does nothing here.
     */
    @Override
    public void updateDatas(Map<Integer, List<TwEntry>> dbMap) {

    }

    @Override
    public void updateDatas(List<TwEntry> dbEntries) {
        // Collects chart points, a Double copy of each reading for min and max, and a running sum
        // that later becomes the mean.
        ArrayList<Entry> values = new ArrayList<Entry>();
        List<Double> entryLists = new ArrayList<Double>();
        // min, max and sum start at 0, so an empty list shows 0.0~0.0 and an average of 0.0.
        double max = 0;
        double min = 0;
        double sum = 0;
        for (int i = 0; i < dbEntries.size(); i++) {
            TwEntry twEntry = dbEntries.get(i);


            // Midnight in GMT+8 of the reading's own day; x values are measured from this point.
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
            calendar.setTimeInMillis(twEntry.getTimeInMillis());
            // MILLISECOND is left as it was in the reading, so the calendar holds midnight plus
            // the reading's sub-second part. The difference below therefore drops that part.
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);


            // Hours after midnight as a fraction: a reading at 14:30:00 GMT+8 gives 52,200,000 ms
            // / 1000 / 60 / 60 = 14.5.
            float value = (twEntry.getTimeInMillis() - calendar.getTimeInMillis()) / (float) 1000 / 60 / 60;
            System.out.println("value====" + calendar.getTimeInMillis());
            System.out.println("value====" + twEntry.getTimeInMillis());
            System.out.println("value====" + value);
            Entry entry = new Entry();
            entry.setX(value);
            entry.setY(twEntry.getValue());
            // Stored as Double for Collections.min and max; the same value also goes into sum.
            entryLists.add(Double.valueOf(twEntry.getValue()));
            sum = sum + twEntry.getValue();
            values.add(entry);
        }
        if (entryLists.size() > 0) {
            min = Collections.min(entryLists);
            max = Collections.max(entryLists);
            // sum now holds the mean. For example, readings 36.5 and 37.1 give 73.6 / 2 = 36.8.
            sum = sum / entryLists.size();
        }
        //格式化double数据
        DecimalFormat decimalFormat = new DecimalFormat("##0.0");
        String maxtemp = decimalFormat.format(max);
        String mintemp = decimalFormat.format(min);
        String avgtemp = decimalFormat.format(sum);
        // The range text reads min~max, for example 36.5~37.1.
        tv_bp_value.setText(mintemp + "~" + maxtemp);

        tv_avg_bp_value.setText(avgtemp);
        // With no entries, setData is not called and the chart is cleared instead.
        if (dbEntries.size() > 0) {
            System.out.println("values===" + values);
            LineDataSet set1 = new LineDataSet(values, "DataSet 1");

            // Attaches the set to the right axis, the only axis enabled in init.
            set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set1.setDrawIcons(false);
            set1.setCircleColor(Color.parseColor("#32D9D9"));
            set1.setColor(Color.parseColor("#32D9D9"));
            set1.setLineWidth(2f);
            set1.setCircleRadius(5);
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setDrawCircleHole(false);
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15.f);
            // A selected point shows only a vertical dashed line, drawn in light grey.
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setHighLightColor(Color.parseColor("#CECECE"));
            set1.setDrawValues(false);
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            set1.setDrawFilled(true);
            // The filled area reaches down to the left axis minimum.
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return chart.getAxisLeft().getAxisMinimum();
                }
            });

            // Devices at API 18 or higher get the fade_red drawable as the fill; older devices get
            // a plain black fill.
            if (Utils.getSDKInt() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.fade_red);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();

            // A NONE form together with an empty label keeps this set out of the legend.
            set1.setForm(Legend.LegendForm.NONE);
            set1.setLabel("");//不写就不显示
            dataSets.add(set1);
            LineData data = new LineData(dataSets);
            chart.setData(data);

        } else {
            chart.clear();
        }
    }

    /**
     * Fills the chart with count readings from UiUtil.getRandom(36, 37) at x = 0 to count − 1, and
     * updates both summary texts. count must be at least 1, because Collections.max and min throw
     * NoSuchElementException on an empty list.
     */
    private void setData(int count, float range) {

        ArrayList<Entry> values = new ArrayList<Entry>();
        List<Double> lists = new ArrayList<Double>();
        Double sum = 0.0;
        for (int i = 0; i < count; i++) {

            double val = UiUtil.getRandom(36, 37);
            values.add(new Entry(i, (float) val));
            lists.add(val);
            sum = sum + val;
        }

        // The list size equals count, so this is the plain mean of the generated values.
        double avg = sum / lists.size();
        Double max = Collections.max(lists);
        Double min = Collections.min(lists);
//格式化double数据
        DecimalFormat decimalFormat = new DecimalFormat("##0.0");
        String maxtemp = decimalFormat.format(max);
        String mintemp = decimalFormat.format(min);
        String avgtemp = decimalFormat.format(avg);
        tv_bp_value.setText(mintemp + "~" + maxtemp);

        tv_avg_bp_value.setText(avgtemp);
        LineDataSet set1;

        // If the chart already has a set, new values replace the old ones in place. The set, the
        // data and the chart are each notified before invalidate redraws. Otherwise a new set is
        // built with the same styling as updateDatas.
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            // Reuses the first set, so the styling it already has stays.
            set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
            chart.invalidate();
        } else {
            System.out.println("values===" + values);
            set1 = new LineDataSet(values, "DataSet 1");

            set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set1.setDrawIcons(false);
            set1.setCircleColor(Color.parseColor("#32D9D9"));
            set1.setColor(Color.parseColor("#32D9D9"));
            set1.setLineWidth(2f);
            set1.setCircleRadius(5);
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setDrawCircleHole(false);
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15.f);
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setHighLightColor(Color.parseColor("#CECECE"));
            set1.setDrawValues(false);
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            set1.setDrawFilled(true);
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return chart.getAxisLeft().getAxisMinimum();
                }
            });

            if (Utils.getSDKInt() >= 18) {
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.fade_red);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();

            set1.setForm(Legend.LegendForm.NONE);
            set1.setLabel("");//不写就不显示
            dataSets.add(set1);
            LineData data = new LineData(dataSets);
            chart.setData(data);

        }
    }
}
