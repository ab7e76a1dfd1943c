/*
 * Shows an Hx day screen: a line chart built in code, a header text above it and a row of two
 * cards below, all appended to linea22. setupFragmentComponent lets Dagger inject the presenter
 * and HxEntryDao through DaggerHxDayComponent. init configures the chart and axes, draws a first
 * dataset through setData, and then wires the time picker, whose changes ask the presenter for
 * entries by the app's macAddress. setData, used by init, updateHxDatas and the seek bar callback,
 * either swaps the values of the chart's first dataset or creates and styles that dataset.
 */
package com.priraro.livefit.mvp.ui.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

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
import com.github.mikephil.charting.utils.Utils;
import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.db.HxEntryDao;
import com.priraro.livefit.di.component.DaggerHxDayComponent;
import com.priraro.livefit.mvp.contract.HxDataContract;
import com.priraro.livefit.mvp.model.entity.HxEntry;
import com.priraro.livefit.mvp.presenter.HxDayPresenter;
import com.priraro.livefit.util.UiUtil;
import com.priraro.livefit.widget.view.HistoryMarkerView;
import com.priraro.livefit.widget.view.MyMarkerView;
import com.priraro.livefit.widget.view.TimeClickView;
import com.priraro.themvp.base.BaseMvpFragment;
import com.priraro.themvp.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Acts as the contract view for HxDayPresenter and as the listener for seekBarX, whose changes
 * redraw the chart.
 */
public class HxDayFragment extends BaseMvpFragment<HxDayPresenter> implements HxDataContract.View, SeekBar.OnSeekBarChangeListener {


    @BindView(R.id.timeClickView)
    TimeClickView timeClickView;
    /**
     * This is assigned by HxDayFragment_MembersInjector inside setupFragmentComponent and handed
     * to the presenter on each time change.
     */
    @Inject
    HxEntryDao hxEntryDao;

    private Highlight[] highlightsOld = new Highlight[1];
    private LineChart chart;
    private SeekBar seekBarX;
    private SeekBar seekBarY;
    private HistoryMarkerView myMarkerView;
    private TextView textView123;
    /**
     * The bound root container. init appends the header text, then the chart column, then the card
     * row, in that order.
     */
    @BindView(R.id.linea22)
    LinearLayout linea22;


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

        // Builds the component from the app component and this view and injects the presenter and
        // the DAO. Both must be set before the time listener registered in init can fire.
        DaggerHxDayComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build().inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hx_day, container, false);
    }

    /**
     * Builds count + 1 points at x = 0..count, each with y = Math.random() * range - 30, all
     * tagged "1". For example, setData(45, 180) gives 46 points at x 0 to 45, with y in [-30,
     * 150).
     */
    private void setData(int count, float range) {
        ArrayList<Entry> values = new ArrayList<>();
        values.add(new Entry(0, (float) (Math.random() * range) - 30, "1"));
        for (int i = 0; i < count; i++) {

            float val = (float) (Math.random() * range) - 30;
            values.add(new Entry(i + 1, val, "1"));
        }

        LineDataSet set1;

        // Reuse path: when a dataset already exists, only its values change. The set, the data
        // object and the chart are each notified so ranges are recomputed before the redraw, and
        // the styling from the first call is kept.
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
            chart.invalidate();

        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(values, "DataSet 1");
            set1.setDrawIcons(false);
            set1.setCircleColor(Color.parseColor("#32D9D9"));
            set1.setColor(Color.parseColor("#32D9D9"));
            set1.setLineWidth(2f);
            set1.setCircleRadius(5f);
            set1.setDrawCircles(true);
            // Cubic bezier smooths the line between points, and filled circles of radius 5 mark
            // each point.
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setDrawCircleHole(false);
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15.f);
            set1.setDrawValues(false);
            set1.setValueTextSize(9f);
            // A dash of 5 with a gap of 0 draws the highlight as a continuous line. Only the
            // vertical light grey line appears on a highlighted point.
            set1.enableDashedHighlightLine(5f, 0f, 0f);
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setDrawVerticalHighlightIndicator(true);
            set1.setHighLightColor(Color.parseColor("#CECECE"));
            set1.setHighlightLineWidth(1f);

            set1.setDrawFilled(true);
            // The fill reaches down to the left axis minimum, although init shows only the right
            // axis.
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return chart.getAxisLeft().getAxisMinimum();
                }
            });

            // A fill drawable needs API 18 or higher, so older devices get a plain black fill.
            if (Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.fade_red);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.BLACK);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            // With an empty label and the NONE form, this set adds nothing visible to the legend.
            set1.setForm(Legend.LegendForm.NONE);
            set1.setLabel("");
            dataSets.add(set1); // add the data sets

            // create a data object with the data sets
            LineData data = new LineData(dataSets);

            // set data
            chart.setData(data);
            // After setData, notifying the set, the data and the chart makes the axis ranges be
            // computed from the new values before invalidate.
            set1.notifyDataSetChanged();
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
            chart.invalidate();
        }
    }

    @Override
    public void init() {
        // The chart column fills its parent, and the chart inside it has a fixed height of 500
        // pixels and full width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 500);
        linearLayout.setLayoutParams(layoutParams);
        chart = new LineChart(mContext);
        chart.setDragEnabled(true);
        chart.setLayoutParams(layoutParams1);
        seekBarX = new SeekBar(mContext);
        // Progress 0..4 becomes the point count passed to setData in onProgressChanged.
        seekBarX.setMax(4);
        seekBarX.setOnSeekBarChangeListener(this);
        seekBarY = new SeekBar(mContext);
        XAxis xAxis = chart.getXAxis();

        // Five labels serve x values 0 to 4. The axis maximum is size - 1 = 4, and a granularity
        // of 1 keeps ticks on whole numbers, so each tick maps to one label.
        List<String> quarterStrs = new ArrayList<String>();
        quarterStrs.add("00:00");
        quarterStrs.add("06:00");
        quarterStrs.add("12:00");
        quarterStrs.add("18:00");
        quarterStrs.add("24:00");
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setGridColor(Color.WHITE);
        xAxis.setGranularity(1f);
        xAxis.setAxisMaximum(quarterStrs.size() - 1);
        // The right axis is the only visible y axis. It is fixed to the range 0..50 with 4 labels
        // and white dashed grid lines.
        YAxis axisRight = chart.getAxisRight();
        axisRight.setGridColor(Color.WHITE);
        chart.getAxisRight().setEnabled(true);
        chart.getAxisLeft().setEnabled(false);
        axisRight.enableGridDashedLine(10f, 10f, 0f);
        axisRight.setAxisMaximum(50f);
        axisRight.setAxisMinimum(0f);
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(true);
        // SeekBar's default maximum is 100, so this progress of 180 reads back as 100 in
        // onProgressChanged.
        seekBarY.setProgress(180);
        // The first draw happens here, creating and styling the dataset: 46 points with range 180.
        setData(45, 180);
        xAxis.setLabelCount(4);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(14f);

        xAxis.setDrawLabels(true);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                System.out.println("value==" + value);
                System.out.println("size:" + quarterStrs.size());
                System.out.println("quarterStrs====" + quarterStrs.get((int) value % quarterStrs.size()));
                // The index wraps modulo 5, so a value of 6 would give "06:00".
                return quarterStrs.get((int) value % quarterStrs.size());
            }
        });
        // This formatter replaces the one just above and is the one in effect. Value v gets
        // quarterStrs[v], for example 2 gives "12:00", and v stays within 0..4 because of the axis
        // maximum.
        xAxis.setValueFormatter(
                new ValueFormatter() {
                    @Override
                    public String getAxisLabel(float value, AxisBase axis) {
                        System.out.println("value==" + value);
                        System.out.println("size:" + quarterStrs.size());
                        System.out.println("quarterStrs====" + quarterStrs.get((int) value % quarterStrs.size()));
                        return quarterStrs.get((int) value);
                    }
                });
        axisRight.setLabelCount(4);
        axisRight.setTextSize(14f);
        TextView textView = new TextView(mContext);
        linearLayout.addView(chart);
        // Two cards from the same UiUtil factory sit side by side in a horizontal row with margins
        // of 17, 48 and 17 and no bottom margin.
        CardView cardView1 = UiUtil.getCardView1(mContext);
        CardView cardView2 = UiUtil.getCardView1(mContext);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.setMargins(17, 48, 17, 0);
        LinearLayout linearLayoutAndAdd = UiUtil.getLinearLayoutAndAdd(mContext,
                LinearLayout.HORIZONTAL, layoutParams2, cardView1, cardView2);

        // The marker is given the same textView that is later added as the header above the chart,
        // initially reading "20次/分钟".
        MyMarkerView markerView = new MyMarkerView(mContext, textView);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        chart.setDrawBorders(false);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.valuesToHighlight();

        chart.setExtraBottomOffset(20F);
        chart.invalidate();
        markerView.setLayoutParams(layoutParams3);
        // The marker is linked to the chart before being installed, so it can take its drawing
        // bounds from the chart.
        markerView.setChartView(chart);
        chart.setMarker(markerView);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setText("20次/分钟");
        textView.setTextSize(20f);
        textView.setTextColor(Color.parseColor("#000000"));
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        linea22.addView(textView);
        linea22.addView(linearLayout);
        linea22.addView(linearLayoutAndAdd);
        // Every time change queries the presenter with the DAO, the app's current macAddress and
        // the picked data. The position argument is not used.
        timeClickView.setOnTimeChangeListener((position, data) -> {
            mPresenter.getHxEntries(hxEntryDao, AppApplication.getInstance().macAddress, data);
        });

        // Position 0 is selected last, after the listener exists, so any change it triggers
        // reaches the presenter.
        timeClickView.setSelectedPosition(0);
    }

    @Override
    public void updateHxDatas(List<HxEntry> sleepEntries) {

        setData(45, 180);
    }

    @Override
    public void updateHxDatas(Map<Integer, List<HxEntry>> sleepMap) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        setData(seekBarX.getProgress(), seekBarY.getProgress());
        chart.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
