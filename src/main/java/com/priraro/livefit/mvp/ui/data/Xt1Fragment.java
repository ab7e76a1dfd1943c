/*
 * Shows one day of readings for the current device on a line chart, with text views for the range
 * and average beneath it. init sets up the chart, builds the legend row and the extra text views,
 * and then wires the time picker. Each pick calls getOneDayDatas twice, for types 1 and 2, over
 * that day's 24-hour window, and hands both lists to setData; when type 1 is empty, the chart is
 * cleared instead. setData maps timestamps to x positions and writes the type 1 minimum, maximum
 * and mean into rangeText and avgText. init uses mPresenter and dbEntryDao directly, so the
 * injection done in setupFragmentComponent must already have run.
 */
package com.priraro.livefit.mvp.ui.data;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BubbleData;
import com.github.mikephil.charting.data.BubbleDataSet;
import com.github.mikephil.charting.data.BubbleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBubbleDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.db.XtEntryDao;
import com.priraro.livefit.di.component.DaggerXtDayComponent;
import com.priraro.livefit.mvp.contract.XtDataContract;
import com.priraro.livefit.mvp.model.entity.XtEntry;
import com.priraro.livefit.mvp.presenter.XtDayPresenter;
import com.priraro.livefit.util.ThreadPoolUtil;
import com.priraro.livefit.util.UiUtil;
import com.priraro.livefit.widget.view.TimeClickView;
import com.priraro.themvp.base.BaseMvpFragment;
import com.priraro.themvp.di.component.AppComponent;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Future;

import javax.inject.Inject;

import timber.log.Timber;

public class Xt1Fragment extends BaseMvpFragment<XtDayPresenter> implements XtDataContract.View, SeekBar.OnSeekBarChangeListener,
        OnChartValueSelectedListener {
    /**
     * Filled by the Dagger component built in setupFragmentComponent and passed to
     * mPresenter.getRecent in init.
     */
    @Inject
    XtEntryDao dbEntryDao;
    /**
     * Resized and configured in code by init rather than relying only on the layout.
     */
    @BindView(R.id.barChartView)
    LineChart chart;
    /**
     * Created in code by init, not inflated; setData writes "min-max" into it, and the empty-day
     * branch writes "0".
     */
    private TextView rangeText;

    /**
     * Day picker; its change listener is what drives every chart reload.
     */
    @BindView(R.id.timeClickView)
    TimeClickView timeClickView;
    /**
     * Shows the y value of the point the user taps, or "0" when the selection is cleared.
     */
    @BindView(R.id.textView2)
    TextView textView;

    /**
     * Contract callback with an empty body, so any message passed in is discarded.
     */
    @Override
    public void showMessage(String message) {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the component from the app component and this view, then injects this fragment's
        // @Inject fields.
        DaggerXtDayComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }


    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the caller adds the returned view to the container.
        return inflater.inflate(R.layout.fragment_xt_day1, container, false);
    }

    /**
     * Created in code by init: recentText holds the presenter's most recent value and avgText the
     * day's mean.
     */
    private TextView recentText, avgText;
    @BindView(R.id.baseline)
    LinearLayout linearLayout;
    @BindView(R.id.layout3)
    LinearLayout layout3;

    /**
     * Ordered setup: chart axes first, then the legend row, then the picker listener, and only
     * then the first selection, so that selection already has a listener to reach.
     */
    @Override
    public void init() {

        // Fixes the chart at 210 dp high with 16 dp side margins, converted to pixels for this
        // activity.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtil.dip2px(getActivity(), 210));
        params.setMargins(UiUtil.dip2px(getActivity(), 16), 0, UiUtil.dip2px(getActivity(), 16), 0);
        chart.setLayoutParams(params);


        chart.getLegend().setEnabled(false);
        XAxis xAxis = chart.getXAxis();

        // Five labels for the five x positions 0 to 4, one every six hours, matching the x values
        // setData computes.
        List<String> quarterStrs = new ArrayList<>();
        quarterStrs.add("00:00");
        quarterStrs.add("06:00");
        quarterStrs.add("12:00");
        quarterStrs.add("18:00");
        quarterStrs.add("24:00");
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setGridColor(Color.WHITE);

        xAxis.setGranularity(1f);
        // Pins the x range to 0 through 4 (list size minus one), so a whole day always fills the
        // width even when readings cover only part of it.
        xAxis.setAxisMaximum(quarterStrs.size() - 1);
        xAxis.setAxisMinimum(0);
        // forced = true places exactly five labels evenly across 0 to 4, one per entry in
        // quarterStrs.
        xAxis.setLabelCount(5, true);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(14f);
        xAxis.setDrawLabels(true);
        //使用右边的y轴。
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setGridColor(Color.WHITE);
        rightAxis.enableGridDashedLine(1f, 2f, 0f);
        // The right axis is fixed from 3 to 15; with five forced labels they fall at 3, 6, 9, 12
        // and 15.
        rightAxis.setAxisMinimum(3f);
        rightAxis.setAxisMaximum(15);
        rightAxis.setSpaceMin(3f);
        rightAxis.setSpaceMax(3f);
        rightAxis.setLabelCount(5, true);
        // Only the right axis is shown, which is why setData binds both data sets to
        // AxisDependency.RIGHT.
        chart.getAxisRight().setEnabled(true);
        chart.getAxisLeft().setEnabled(false);



        List<Float> rights = new ArrayList<>();
        rights.add(3f);
        rights.add(6f);
        rights.add(9f);
        rights.add(12f);
        rights.add(15f);  //这里float类型后边要有f  否则报错。
        chart.getAxisRight().setDrawAxisLine(false);
        chart.getAxisRight().setDrawGridLines(false);

        // Maps an x label position to its time string.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                System.out.println("value==" + value);
                System.out.println("size:" + quarterStrs.size());
                System.out.println("quarterStrs====" + quarterStrs.get((int) value % quarterStrs.size()));
                // The cast applies before the modulo, so 2.0 gives index 2, "12:00", and a
                // position of 5 would wrap back to "00:00".
                return quarterStrs.get((int) value % quarterStrs.size());
            }
        });

        rightAxis.setTextSize(14f);
        chart.setDrawBorders(false);
        chart.setTouchEnabled(true);
        // This anonymous listener is the one the chart calls; the fragment's own onValueSelected
        // and onNothingSelected are not registered here.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                float x = e.getX();
                float y = e.getY();

               // Only y is shown; x is read but not used.
               textView.setText(String.valueOf(y));

            }

            @Override
            public void onNothingSelected() {
             textView.setText("0");
            }
        });
        // An empty description text keeps the chart's description label blank.
        Description description = new Description();
        description.setText("");
        chart.setDescription(description);  //右下角不显示图例。
        // 设置是否可以拖拽
        chart.setDragEnabled(true);
        // 设置是否允许缩放
        chart.setScaleEnabled(false);
        chart.valuesToHighlight();
        // Extra bottom and left offsets, in dp, leave room for the 14-size axis labels.
        chart.setExtraBottomOffset(20);
        chart.setExtraLeftOffset(20);


        chart.invalidate();

        // These views are built here instead of being bound, and setXtLayout receives them
        // together with the bound containers.
        recentText = new TextView(mContext);
        avgText = new TextView(mContext);
        rangeText = new TextView(mContext);

        // Legend row: a left half with the entry icon and text and a right half with the watch
        // icon and text, each weight 1 so they split the width.
        LinearLayout linearLayout1 = new LinearLayout(getActivity());
        linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params2.weight = 1;
        ImageView icon_luru = new ImageView(getActivity());
        icon_luru.setImageResource(R.drawable.icon_luru);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params3.setMargins(UiUtil.dip2px(getActivity(), 10), 0, 0, 0);

        TextView textViewStrgs = new TextView(getActivity());
        textViewStrgs.setText(getString(R.string.enter));
        textViewStrgs.setLayoutParams(params3);

        linearLayout1.setGravity(Gravity.LEFT);
        linearLayout1.addView(icon_luru);
        linearLayout1.addView(textViewStrgs);
        // params2 is shared by both halves, so both get MATCH_PARENT width and weight 1.
        linearLayout1.setLayoutParams(params2);
        LinearLayout linearLayout2 = new LinearLayout(getActivity());
        linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout2.setGravity(Gravity.RIGHT);
        linearLayout2.setLayoutParams(params2);
        ImageView icon_icon_watch = new ImageView(getActivity());
        icon_icon_watch.setImageResource(R.drawable.icon_watch);
        TextView textViewStrgs2 = new TextView(getActivity());
        textViewStrgs2.setText(getString(R.string.device));
        textViewStrgs2.setLayoutParams(params3);
        linearLayout2.addView(icon_icon_watch);
        linearLayout2.addView(textViewStrgs2);
        LinearLayout linearLayout3 = new LinearLayout(getActivity());
        linearLayout3.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout3.addView(linearLayout1);
        linearLayout3.addView(linearLayout2);
        layout3.addView(linearLayout3);

        UiUtil.setXtLayout(getActivity(), linearLayout, recentText, avgText, layout3, rangeText);
        // Needs the injected presenter and DAO, so this line fails if injection has not happened
        // before init.
        recentText.setText(mPresenter.getRecent(dbEntryDao, AppApplication.getInstance().macAddress));
        // Fires with a day's start in milliseconds each time the picker changes, including the
        // initial selection made at the end of init.
        timeClickView.setOnTimeChangeListener(new TimeClickView.OnTimeChangeListener() {
            @Override
            public void onTimeValue(int position, long timeInMillis) {

                System.out.println("点击了时间切换");
                System.out.println("mac===" + AppApplication.getInstance().macAddress);
                System.out.println("timeInMillis===" + timeInMillis);
                System.out.println("per===" + mPresenter);
                System.out.println("dao====" + dbEntryDao);
                // These queries go through the DAO from the application's DAO session rather than
                // the injected dbEntryDao field, and they block the UI thread until the pool
                // returns.
                List<XtEntry> data = getOneDayDatas(AppApplication.getInstance().getDaoSession().getXtEntryDao(), AppApplication.getInstance().macAddress, timeInMillis, 1);
                List<XtEntry> data1 = getOneDayDatas(AppApplication.getInstance().getDaoSession().getXtEntryDao(), AppApplication.getInstance().macAddress, timeInMillis, 2);

                System.out.println("data======" + data);

                // Presence of type 1 data alone decides the branch; type 2 data is drawn only
                // alongside it.
                if (data != null && data.size() > 0) {
                    setData(data, data1, timeInMillis, chart);
                } else {


                    // Empty branch: installs a single empty data set so the previous day's points
                    // disappear, and resets both summary texts.
                    ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                    LineDataSet set = new LineDataSet(new ArrayList<>(), "DataSet ");

                    set.setDrawValues(false);
                    dataSets.add(set);
                    rangeText.setText("0");
                    avgText.setText("0");
                    LineData data3 = new LineData(set);

                    chart.setData(data3);
                    chart.invalidate();
                }
            }
        });
        // Set after the listener above, so the first day is loaded through the same path as a user
        // pick.
        timeClickView.setSelectedPosition(0);


    }


    /**
     * Builds two lines against the day start time: list (type 1) gives the red-circled line and
     * the summary figures, and list1 (type 2) the blue-circled line.
     */
    private void setData(List<XtEntry> list, List<XtEntry> list1, long time, LineChart chart) {
        ArrayList<Entry> values = new ArrayList<>();
        ArrayList<Entry> values1 = new ArrayList<>();

        System.out.println("Val=====" + list);

        System.out.println("Val1=====" + list1);
        System.out.println("dayTime====" + time);

        List<Float> lastData = new ArrayList<>();
        float totalSum = 0;
        for (int i = 0; i < list.size(); i++) {
            System.out.println("date====" + list.get(i).getTimeInMillis());
            System.out.println("-=====" + (list.get(i).getTimeInMillis() - time));
            System.out.println("*=====" + (list.get(i).getTimeInMillis() - time)/1000);
            System.out.println("/=====" + (list.get(i).getTimeInMillis() - time)/1000/60/60*4/24);
            System.out.println("last=====" + (float) ((list.get(i).getTimeInMillis() - time)/1000/60/60*4/24));
            System.out.println("last=====" + ((list.get(i).getTimeInMillis() - time)/1000.0f/60f/60f*4/24));
            // x is hours since the day start divided by 6, so a reading at 15:00 (54 000 000 ms)
            // gives 15 × 4 / 24 = 2.5, between the 12:00 and 18:00 labels. Values are parsed
            // without an emptiness check, so an empty or non-numeric value throws out of setData.
            values.add(new Entry((list.get(i).getTimeInMillis() - time)/1000.0f/60f/60f*4/24, Float.parseFloat(list.get(i).getValue())));
            lastData.add(Float.parseFloat(list.get(i).getValue()));

            totalSum += Float.parseFloat(list.get(i).getValue());
        }

        for (int i = 0; i < list1.size(); i++) {


            // Type 2 entries with an empty value are skipped rather than parsed.
            if (!TextUtils.isEmpty(list1.get(i).getValue())) {
                values1.add(new Entry((list1.get(i).getTimeInMillis() - time)/1000.0f/60f/60f*4/24, Float.parseFloat(list1.get(i).getValue())));
            }
        }

        System.out.println("list2====" + lastData);
        // Guards the max, min and mean so that an empty type 1 list writes "0" instead of calling
        // Collections.max on nothing.
        if (lastData.size() > 0) {

            Float max = Collections.max(lastData);
            // The float's decimal text, not its binary value (5.6f is 5.5999...), and ROUND_DOWN
            // truncates to one decimal. For example, 7.26 becomes 7.2, not 7.3.
            BigDecimal bigMax = new BigDecimal(String.valueOf(max)).setScale(1, BigDecimal.ROUND_DOWN);

            Float min = Collections.min(lastData);

            BigDecimal bigMin = new BigDecimal(String.valueOf(min)).setScale(1, BigDecimal.ROUND_DOWN);

            // Mean over every type 1 entry; totalSum accumulates the same parsed values as
            // lastData.
            float v = totalSum / list.size();


            // Rounded at the fourth decimal first, which drops the float's error (an average of 6.4
            // comes out as 6.3999996), then truncated to one decimal.
            BigDecimal bigV = new BigDecimal(v).setScale(4, BigDecimal.ROUND_HALF_UP).setScale(1, BigDecimal.ROUND_DOWN);


            System.out.println("min====" + min);
            System.out.println("max====" + max);
            System.out.println("avg===" + v);

            // Shown as, for example, "5.6-7.2", with both ends truncated to one decimal.
            rangeText.setText(bigMin + "-" + bigMax);
            avgText.setText(bigV.toString());
        } else {
            rangeText.setText("0");
            avgText.setText("0");
        }
        chart.getAxisRight().setDrawAxisLine(false);
        chart.getAxisRight().setDrawGridLines(false);
        System.out.println("chart.getData()=====" + chart.getData());

        LineDataSet set = null, set1;


        // Type 1 line: uses the default line color with circles at #FC676E, and values are hidden.
        set = new LineDataSet(values, "New DataSet (1)");
        set.setLineWidth(2.5f);
        set.setCircleRadius(4.5f);

        set.setHighLightColor(Color.rgb(244, 117, 117));
        set.setDrawValues(false);

        set.setCircleColor(Color.parseColor("#FC676E"));


        // Type 2 line: red with circles at #20A6F3.
        set1 = new LineDataSet(values1, "New DataSet");


        set1.setLineWidth(2.5f);
        set1.setCircleRadius(4.5f);

        set1.setHighLightColor(Color.rgb(244, 117, 117));
        set1.setColor(Color.RED);
        set1.setCircleColor(Color.parseColor("#20A6F3"));
        set1.setDrawValues(false);


        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        dataSets.add(set); // add the data sets

        dataSets.add(set1);
        // create a data object with the data sets
        LineData data = new LineData(dataSets);
        // Both sets go to the right axis, the only one enabled, whose scale init fixes at 3 to 15.
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set1.setAxisDependency(YAxis.AxisDependency.RIGHT);

        // Replaces whatever data the chart held, so each day pick redraws from scratch.
        chart.setData(data);
        chart.invalidate();
    }


    /**
     * Runs the query on ThreadPoolUtil's executor and waits for it with future.get(), so the
     * calling thread blocks until it finishes. Rows match the MAC address and type and have
     * timeInMillis in [timeInMillis, timeInMillis + 86 400 000), ordered by time ascending.
     */
    public List<XtEntry> getOneDayDatas(XtEntryDao dbEntryDao, String macAddress, long timeInMillis, Integer type) {

        Future<List<XtEntry>> future;
        List<XtEntry> dbEntries = Collections.emptyList();
        try {
            future = ThreadPoolUtil.threadPoolExecutor.submit(() -> {

                if (!TextUtils.isEmpty(macAddress)) {
                    return dbEntryDao.queryBuilder().orderAsc(XtEntryDao.Properties.TimeInMillis)
                            .where(XtEntryDao.Properties.MacAddress.eq(macAddress),
                                    XtEntryDao.Properties.Type.eq(type),
                                    XtEntryDao.Properties.TimeInMillis.ge(timeInMillis), XtEntryDao.Properties.TimeInMillis.lt(timeInMillis + 86400000L))
                            .list();
                } else {
                    // An empty MAC address makes future.get() return null, so callers must handle
                    // null as well as an empty list.
                    return null;
                }
            });
            dbEntries = future.get();
        } catch (Exception e) {
            // Any failure, including interruption or a query error, is logged, and the empty list
            // set at the start is returned.
            Timber.e("getOneDaySportDatas exception:" + e.getMessage());
        }
        return dbEntries;
    }

    /**
     * Presenter callback: turns a day's entries into three scatter sets by value band and tracks
     * their minimum and maximum.
     */
    @Override
    public void updateDatas(List<XtEntry> dbEntries) {

        System.out.println("db===" + dbEntries);

        ArrayList<Entry> value1 = new ArrayList<>();

        ArrayList<Entry> value2 = new ArrayList<>();
        ArrayList<Entry> value3 = new ArrayList<>();

        long now = System.currentTimeMillis();
        // Shifts now by the raw zone offset, truncates to a whole day, then subtracts the offset
        // again to get local midnight. For example, at UTC+8 the offset is 28 800 000 ms, so the
        // result is 00:00 local. The raw offset leaves out daylight saving.
        long rawOffset = TimeZone.getDefault().getRawOffset();
        long dayTime = (now + rawOffset) / 86400000L * 86400000L - rawOffset;

        System.out.println(new Timestamp(now));
        System.out.println(new Timestamp(dayTime));


        float min = 10;
        float max = 0;

        float totalSum = 0;
        // No entries for today: the previous day's entries are used as a template for new ones.
        if (dbEntries == null || dbEntries.isEmpty()) {
            dbEntries = new ArrayList<>();
            //根据前一天数据自动生成当天数据
            long lastDayTime = dayTime - 86400000L;
            // Passes the previous local midnight, one day before dayTime.
            List<XtEntry> dbEntries0 = mPresenter.getEntries2(dbEntryDao, AppApplication.getInstance().macAddress, lastDayTime);

            for (XtEntry dbEntry : dbEntries0
            ) {
                // UiUtil.getRandom receives bounds half a unit below and above the earlier
                // reading, for example 5.5 and 6.5 for a value of 6.
                double random = UiUtil.getRandom(Float.parseFloat(dbEntry.getValue()) - 0.5f, Float.parseFloat(dbEntry.getValue()) + 0.5f);
                XtEntry newEntry = new XtEntry();

                newEntry.setValue(String.valueOf(random));
                // Same clock time one day later, and the entry is stored through dbEntryDao before
                // it is added to the in-memory list.
                newEntry.setTimeInMillis(dbEntry.getTimeInMillis() + 86400000L);
                newEntry.setMacAddress(dbEntry.getMacAddress());

                dbEntryDao.insert(newEntry);
                dbEntries.add(newEntry);
                float v = Float.parseFloat(newEntry.getValue());


                if (max < v) {
                    max = v;
                }

                if (min > v) {
                    min = v;
                }
            }


        } else {
            Map<Integer, List<XtEntry>> groupLists = new HashMap<>();



            for (XtEntry dbEntry : dbEntries) {
                System.out.println("dbEntry===" + dbEntry.getValue());

                // x here is the fraction of the day times 5, so 12:00 gives 0.5 × 5 = 2.5.
                float v = (dbEntry.getTimeInMillis() - dayTime)/1000f/60f/60f/24f*5;
                System.out.println("v===" + v);


                totalSum += (Float.parseFloat(dbEntry.getValue()));
                // Bands are ≤5, above 5 up to 7, and above 7 up to 8; a value above 8 falls in
                // none of them, but it still counts toward totalSum, min and max.
                if (Double.parseDouble(dbEntry.getValue()) <= 5) {
                    value1.add(new Entry(v, Float.parseFloat(dbEntry.getValue())));
                } else if (Double.parseDouble(dbEntry.getValue()) <= 7 && (Double.parseDouble(dbEntry.getValue()) > 5)) {
                    value2.add(new Entry(v, Float.parseFloat(dbEntry.getValue())));
                } else if (Double.parseDouble(dbEntry.getValue()) <= 8 && (Double.parseDouble(dbEntry.getValue()) > 7)) {
                    value3.add(new Entry(v, Float.parseFloat(dbEntry.getValue())));
                }


                float v1 = Float.parseFloat(dbEntry.getValue());


                if (max < v1) {
                    max = v1;
                }

                if (min > v1) {
                    min = v1;
                }
            }
        }

        // min starts at 10, so it stays 10 when no value is below 10; this line then reports 0, as
        // it also does for a true minimum of exactly 10.
        if (min == 10) {
            min = 0;
        }

        if (max == 0) {
            max = 0;
        }


        // One decimal place and at least one integer digit, for example 12.34 formats as "12.3"
        // and 0.5 as "0.5".
        DecimalFormat df = new DecimalFormat("##0.0");

        String maxStr = df.format(max); //返回的是String类型的

        String minStr = df.format(min); //返回的是String类型的

        if (dbEntries == null || dbEntries.size() <= 0) {
            String s = df.format(0); //返回的是String类型的
            System.out.println("dd2===" + s);
        } else {
            //返回的是String类型的
            String s = df.format(totalSum/dbEntries.size()); //返回的是String类型的
            System.out.println("dd===" + s);
        }

        System.out.println("value1==" + value1);
        System.out.println("value2==" + value2);
        System.out.println("value3==" + value3);
        // Set for the ≤5 band in orange; set2 is the 5–7 band in green and set3 the 7–8 band in
        // red, all drawn as 30-size circles with a 3-unit hole.
        ScatterDataSet set1 = new ScatterDataSet(value1, getString(R.string.flat));
        set1.setAxisDependency(YAxis.AxisDependency.RIGHT);


        set1.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set1.setDrawIcons(false);


        set1.setDrawHorizontalHighlightIndicator(false);

        set1.setColor(Color.parseColor("#EF7B30"));
        set1.setDrawValues(true);

        ScatterDataSet set2 = new ScatterDataSet(value2, getString(R.string.normal));
        set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set2.setDrawIcons(false);
        set2.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set2.setIconsOffset(new MPPointF(0, 15));
        set2.setColor(Color.parseColor("#2CEEB2"));

        set2.setDrawHorizontalHighlightIndicator(false);

        set2.setDrawValues(true);

        ScatterDataSet set3 = new ScatterDataSet(value3, getString(R.string.high));
        set3.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set3.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set3.setDrawValues(true);
        set3.setColor(Color.parseColor("#FC676E"));
        set3.setDrawHorizontalHighlightIndicator(false);

        set1.setHighLightColor(Color.parseColor("#CECECE"));
        set2.setHighLightColor(Color.parseColor("#CECECE"));
        set3.setHighLightColor(Color.parseColor("#CECECE"));
        set1.setScatterShapeHoleRadius(3f);
        set2.setScatterShapeHoleRadius(3f);
        set3.setScatterShapeHoleRadius(3f);
        set1.setScatterShapeSize(30f);
        set2.setScatterShapeSize(30f);
        set3.setScatterShapeSize(30f);


        ArrayList<IScatterDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the data sets
        dataSets.add(set2); // add the data sets
        dataSets.add(set3); // add the data sets

        // create a data object with the data sets
        ScatterData data = new ScatterData(dataSets);
        // Setting this on the data object applies to every contained set, so it overrides the
        // setDrawValues(true) set on each one above.
        data.setDrawValues(false);
        data.setValueTextSize(1f);
        data.setValueTextColor(Color.BLACK);

    }

    /**
     * Parses stamp as decimal epoch milliseconds and formats it in the default time zone; text
     * that is not a whole number throws NumberFormatException.
     */
    public static String stampToTime(String stamp) throws Exception {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Long lt = new Long(stamp);
        Date date = new Date(lt);
        return sdf.format(date);
    }

    /**
     * Map-based contract callback with an empty body.
     */
    @Override
    public void updateDatas(Map<Integer, List<XtEntry>> dbMap) {

    }


    /**
     * Builds three empty bubble sets colored from ColorTemplate.COLORFUL_COLORS[0..2] at alpha
     * 130, regardless of progress.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ArrayList<BubbleEntry> values1 = new ArrayList<>();
        ArrayList<BubbleEntry> values2 = new ArrayList<>();
        ArrayList<BubbleEntry> values3 = new ArrayList<>();

        BubbleDataSet set1 = new BubbleDataSet(values1, "DS 1");
        set1.setDrawIcons(false);
        set1.setColor(ColorTemplate.COLORFUL_COLORS[0], 130);
        set1.setDrawValues(true);

        BubbleDataSet set2 = new BubbleDataSet(values2, "DS 2");
        set2.setDrawIcons(false);
        set2.setIconsOffset(new MPPointF(0, 15));
        set2.setColor(ColorTemplate.COLORFUL_COLORS[1], 130);
        set2.setDrawValues(true);

        BubbleDataSet set3 = new BubbleDataSet(values3, "DS 3");

        set3.setColor(ColorTemplate.COLORFUL_COLORS[2], 130);
        set3.setDrawValues(true);

        ArrayList<IBubbleDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the data sets
        dataSets.add(set2); // add the data sets
        dataSets.add(set3); // add the data sets

        // create a data object with the data sets
        BubbleData data = new BubbleData(dataSets);
        // As with the scatter data, this turns value drawing off for all three sets despite their
        // individual setDrawValues(true).
        data.setDrawValues(false);
        data.setValueTextSize(8f);
        data.setValueTextColor(Color.WHITE);
        data.setHighlightCircleWidth(1.5f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Interface method with an empty body; the chart's selections go to the anonymous listener
     * registered in init instead.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

}
