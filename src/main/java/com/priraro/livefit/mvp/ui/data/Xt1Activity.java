/*
 * Builds a blood-glucose screen entirely in code: a tabbed pager of charts over readings from the
 * XtEntry table, with summary cards, a reference table and a notes card below it. onCreate
 * inflates a base layout, connects the tab indicator to a ViewPager backed by mPagerAdapter, and
 * stacks the cards into a scroll view. The adapter asks getPageView for each page, which builds
 * the page once and caches it in mPageMap. The day page and the week page each own a TimeClickView
 * whose listener reads the database through getOneDayDatas or getMulitDayDatas and then hands the
 * rows to setData or updateDatas. setData writes the range and average into textminmax and
 * textavg, and the day listener writes the latest value into textView156, so those three fields,
 * created in onCreate, are state shared between the page builders and the summary cards.
 */
package com.priraro.livefit.mvp.ui.data;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.db.XtEntryDao;
import com.priraro.livefit.mvp.model.entity.BarChartEntry;
import com.priraro.livefit.mvp.model.entity.XtEntry;
import com.priraro.livefit.mvp.presenter.XtDayPresenter;
import com.priraro.livefit.util.ContentPage;
import com.priraro.livefit.util.ThreadPoolUtil;
import com.priraro.livefit.util.TimeUtils;
import com.priraro.livefit.util.UiUtil;
import com.priraro.livefit.widget.view.TimeClickView;
import com.priraro.livefit.widget.view.XtBarChartView;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;

import timber.log.Timber;

/**
 * Activity holding the pager, the per-page views and the summary TextViews. The listeners inside
 * getPageView read these fields, so the fields outlive the method that registers them.
 */
public class Xt1Activity extends AppCompatActivity {
    protected XtDayPresenter mPresenter;
    private Activity activity;
    private LineChart chart2;
    private LineChart chart3;

    /**
     * 主页面内容页面集合
     */
    private Map<ContentPage, View> mPageMap = new HashMap<>();

    /**
     * ViewPager的数据适配器
     */
    private PagerAdapter mPagerAdapter = new PagerAdapter() {


        // One page per ContentPage value. The page order comes from ContentPage.getPage(position),
        // and getPageView chooses its builder from page.getPosition().
        @Override
        public int getCount() {
            return ContentPage.size();
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // The page view itself serves as the adapter key. isViewFromObject compares it by
            // identity, so the object returned here must be the same instance that is added to the
            // container.
            ContentPage page = ContentPage.getPage(position);
            View view = getPageView(page);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            container.addView(view, layoutParams);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached, not dropped. It stays in mPageMap, so instantiating the
            // page again re-adds the same instance with its chart and listener, and does not
            // rebuild it.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Reference equality is enough because instantiateItem returns the added view as its
            // key.
            return view == o;
        }
    };
    /**
     * 根据page返回对应的view
     */
    private View getPageView(ContentPage page) {
        // Each page is built only on the first request and cached under its ContentPage. Later
        // calls return the cached view, so the setup below, including the listener registration
        // and the first setSelectedPosition call, runs once per page for the life of the activity.
        View v = mPageMap.get(page);
        if (v == null) {
            // Day page: a header text, a line chart of one day's readings on a 0 to 4 x scale
            // labelled in six-hour steps, and a TimeClickView below the chart that picks the day.
            if(page.getPosition()==0){
                TextView tv =new TextView(activity);
                tv.setGravity(Gravity.CENTER);
                // The header text is fixed. It is not updated from the database; the latest
                // reading is shown in textView156 on the summary card instead.
                String str = "7.5";
                tv.setText(str + "mmol/L");
                LinearLayout linearLayout2 = new LinearLayout(activity);
                linearLayout2.setOrientation(LinearLayout.VERTICAL);
                linearLayout2.addView(tv);

                LinearLayout.LayoutParams params1 =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                LineChart chart = new LineChart(activity);

                chart.setLayoutParams(params1);
               chart.getLegend().setEnabled(false);
                // Created here but added to linearLayout2 only after the chart is configured (the
                // addView near the listener), so it sits below the chart in the vertical layout.
                TimeClickView timeClickView = new TimeClickView(activity);
                linearLayout2.addView(chart);

                XAxis xAxis = chart.getXAxis();
                //定义最终的标签项
                final List<String> quarterStrs = new ArrayList<>();
                quarterStrs.add("00:00");
                quarterStrs.add("06:00");
                quarterStrs.add("12:00");
                quarterStrs.add("18:00");
                quarterStrs.add("24:00");
                xAxis.enableGridDashedLine(10f, 10f, 0f);
               xAxis.setGridColor(Color.WHITE);
                xAxis.setGranularity(1f);
                // With five labels the axis runs from 0 to 4. setLabelCount(5, true) forces ticks
                // at exactly 0, 1, 2, 3 and 4, which the formatter maps to "00:00" through
                // "24:00". setData places each reading on this same 0 to 4 scale, one unit per six
                // hours.
                xAxis.setAxisMaximum(quarterStrs.size() - 1);
                xAxis.setAxisMinimum(0f);
                xAxis.setLabelCount(5, true);
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxis.setTextSize(14f);
                xAxis.setDrawLabels(true);
                 YAxis rightAxis = chart.getAxisRight();
                rightAxis.setGridColor(Color.WHITE);

                // Only the right axis is shown. The fill formatter in setData still reads the left
                // axis minimum, which exists even while that axis is disabled.
                chart.getAxisRight().setEnabled(true);
                chart.getAxisLeft().setEnabled(false);
                List<Float> floats = new ArrayList<>();
                floats.add(3.0f);
                floats.add(6.0f);
                floats.add(9.0f);
                floats.add(12.0f);
                floats.add(15.0f);
                  chart.getAxisRight().setDrawAxisLine(false);
                  chart.getAxisRight().setDrawGridLines(false);
                // Turns each forced x tick into its clock label by indexing into quarterStrs.
                xAxis.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getAxisLabel(float value, AxisBase axis) {

                        System.out.println("value=="+value);

                        System.out.println("size:"+quarterStrs.size());
                        System.out.println("quarterStrs===="+quarterStrs.get((int) value%quarterStrs.size()));
                        // The cast binds before %, so the float is truncated first and then
                        // wrapped into the list. 4.0 gives index 4 ("24:00") and 5.0 would wrap to
                        // "00:00". The axis minimum of 0 keeps the index from going negative,
                        // which would throw.
                        return quarterStrs.get((int) value%quarterStrs.size());
                    }
                });
                rightAxis.setTextSize(14f);


                // The card becomes the page view and is cached before the listener is registered,
                // so the view stored in mPageMap is the same one the listener updates.
                CardView cardView =new CardView(activity);
                cardView.addView(linearLayout2);
                cardView.setRadius(UiUtil.dip2px(activity,15));
                v=cardView;
                mPageMap.put(page, v);

                System.out.println("显示textview");
                chart.setDrawBorders(false);
                Description description = new Description();
                description.setText("");
                chart.setDescription(description);
                chart.setDragEnabled(true);
                // Dragging stays on and scaling is off, so the user can pan the chart but not zoom
                // it, and the 0 to 4 day scale is kept.
                chart.setScaleEnabled(false);

                chart.valuesToHighlight();
                chart.setExtraBottomOffset(20);
                chart.invalidate();
                linearLayout2.addView(timeClickView);

                // Runs for each day picked in the TimeClickView. timeInMillis is passed to both
                // the query and setData as the start of a 24-hour window. The listener writes to
                // textView156, textminmax and textavg, so onCreate must have created those fields
                // before the listener is first called.
                timeClickView.setOnTimeChangeListener(new TimeClickView.OnTimeChangeListener() {
                    @Override
                    public void onTimeValue(int position, long timeInMillis) {

                        System.out.println("点击了时间切换");
                        System.out.println("mac==="+ AppApplication.getInstance().macAddress);
                        System.out.println("timeInMillis==="+timeInMillis);
                        System.out.println("per==="+mPresenter);
                        System.out.println("dao===="+dbEntryDao);
                        // Queries through the application's DaoSession rather than the dbEntryDao
                        // field. The field is only printed above.
                        List<XtEntry> data = getOneDayDatas(AppApplication.getInstance().getDaoSession().getXtEntryDao(), AppApplication.getInstance().macAddress, timeInMillis);
                        System.out.println("data======"+data);
                        // getOneDayDatas returns null when the device address is empty and an
                        // empty list when the query throws. Both cases go to the else branch,
                        // which clears the chart and the summary texts.
                        if (data != null && data.size()>0) {
                            setData(data,timeInMillis,chart);
                            // Rows arrive in ascending time order, so the last element is the
                            // newest reading. Parsing the stored string with BigDecimal and
                            // ROUND_DOWN truncates to one decimal, for example "7.86" gives "7.8".
                            // A value that is not numeric throws NumberFormatException out of the
                            // listener.
                            String value = data.get(data.size() - 1).getValue();
                            BigDecimal bigDecimal = new BigDecimal(value);

                            BigDecimal scale = bigDecimal.setScale(1, BigDecimal.ROUND_DOWN);

                            textView156.setText(scale.toString());

                        }
                        else {

                            // No rows for the day: the chart gets a LineData with a single empty
                            // dataset, and the latest, range and average texts all show "0". The
                            // dataSets2 list is filled, but the LineData is built from set1
                            // directly.
                            ArrayList<ILineDataSet> dataSets2 = new ArrayList<>();
                            LineDataSet set1 = new LineDataSet(new ArrayList<>(), "DataSet ");


                            set1.setDrawValues(false);
                            // 将创建的数据集放置于数据集的适配器中
                            dataSets2.add(set1);
                            textView156.setText("0");
                            textminmax.setText("0");
                            textavg.setText("0");

                            LineData lineData = new LineData(set1);
                            chart.setData(lineData);
                            chart.invalidate();
                        }
                    }
                });
                // Called after the listener is registered, so any change notification raised by
                // this selection reaches the listener above.
                timeClickView.setSelectedPosition(0);
            }else if(page.getPosition()==1){
                // Week page: a TimeClickView in week mode above an XtBarChartView that shows one
                // bar per day from that day's maximum and minimum.
                final XtBarChartView lineChartView = new XtBarChartView(activity);
                LineChart lineChart = new LineChart(activity);
                LinearLayout linearLayout = new LinearLayout(activity);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                TimeClickView timeClickView = new TimeClickView(activity);
                // Puts this picker into week steps, unlike the day page's picker, which keeps its
                // default type.
                timeClickView.setTimeType(activity,TimeClickView.WEEK);
                linearLayout.addView(timeClickView);
                // Links the bar chart to the picker. What this link does is defined in
                // XtBarChartView.
                lineChartView.setupWithTimeClick(timeClickView);
                timeClickView.setOnTimeChangeListener(new TimeClickView.OnTimeChangeListener() {
                    @Override
                    public void onTimeValue(int position, long timeInMillis) {
                        System.out.println("mac==="+ AppApplication.getInstance().macAddress);
                        System.out.println("timeInMillis==="+timeInMillis);
                        System.out.println("per==="+mPresenter);
                        System.out.println("dao===="+dbEntryDao);
                        Date date = new Date(timeInMillis);
                        // The arithmetic below treats weekIndex as the 1-based position of the
                        // picked day in its week. The step back to the week's first day subtracts
                        // (weekIndex - 1) days.
                        int weekIndex = TimeUtils.getWeekIndex(date);
                        int size = 7;
                        // If the picked time is less than 24 hours before now, the week is the
                        // current one and only days up to the picked day are queried. For example,
                        // weekIndex 3 gives size 3 and not 7, so day offsets 0, 1 and 2.
                        if (System.currentTimeMillis() - timeInMillis < (24 * 3600 * 1000)) {
                            size = weekIndex;
                        }
                        // 回到本周第一天
                        timeInMillis -= (weekIndex - 1) * (24 * 3600 * 1000L);
                        // First steps timeInMillis back (weekIndex - 1) whole days, with a long
                        // multiplier so the product does not overflow int, then takes the start of
                        // that day. For weekIndex 3, two days of 86,400,000 ms are subtracted
                        // before the day start is taken.
                        long start = TimeUtils.getStartTimeStampOfDay(new Date(timeInMillis));
                        System.out.println("start===="+start);

                        // Returns one entry per day offset that has readings, keyed 0 to size - 1
                        // from start. The keySet loop below dereferences the result directly.
                        Map<Integer, List<XtEntry>> mulitDayData = getMulitDayDatas(AppApplication.getInstance().getDaoSession().getXtEntryDao(), AppApplication.getInstance().macAddress,size, start);

                        // Collects per-day minimum and maximum entries and a flat list of all
                        // rows. Only mulitDayData itself is passed to updateDatas below.
                        Map<Integer, XtEntry> mins = new HashMap<>();
                        Map<Integer, XtEntry> maxs = new HashMap<>();
                        List<XtEntry> oneDayData = new ArrayList<>();
                        Set<Integer> integers = mulitDayData.keySet();
                        for (Integer i : integers) {
                            List<Float> vals = new ArrayList<>();
                            List<XtEntry> entries = mulitDayData.get(i);
                            System.out.println("data==========================" + entries);
                            if (entries.size() > 0) {
                                for (XtEntry xt : entries) {
                                    vals.add(Float.parseFloat(xt.getValue()));
                                    oneDayData.add(xt);
                                }
                                Float min = Collections.min(vals);
                                Float max = Collections.max(vals);
                                for (XtEntry xt : entries) {
                                    // The Float from Collections.min is unboxed for this
                                    // comparison, so the check is numeric. When several entries
                                    // share the extreme value, put keeps the last match. Because
                                    // the rows are in descending time order, that is the earliest
                                    // reading of the day.
                                    if (min == Float.parseFloat(xt.getValue())) {
                                        mins.put(i, xt);
                                    }
                                    if (max == Float.parseFloat(xt.getValue())) {
                                        maxs.put(i, xt);
                                    }
                                }
                            }
                        }
                        System.out.println("请求数据");
                        // updateDatas receives the raw per-day map and reduces each day to its own
                        // max and min for the bar chart.
                        updateDatas(mulitDayData,lineChartView);
                    }
                });
                // Selecting the first position after registering the listener lets the initial
                // week load through the same path as later picks.
                timeClickView.setSelectedPosition(0);

                // Added after the picker, so in this vertical layout the chart sits below the week
                // selector.
                linearLayout.addView(lineChartView);
                CardView cardView =new CardView(activity);
                cardView.addView(linearLayout);
                cardView.setRadius(UiUtil.dip2px(activity,15));
                v=cardView;
                mPageMap.put(page, v);
            }else if(page.getPosition()==2){
                // Position 2 page: a header naming the page and a line chart with four x ticks. No
                // data is loaded into this chart.
                TextView tv =new TextView(activity);
                tv.setGravity(Gravity.CENTER);
                tv.setText(String.format("这个是%s页面的内容", page.name()));

                LinearLayout linearLayout2 = new LinearLayout(activity);
                linearLayout2.setOrientation(LinearLayout.VERTICAL);
                linearLayout2.addView(tv);

                LinearLayout.LayoutParams params1 =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                LineChart chart = new LineChart(activity);

                chart.setLayoutParams(params1);
                chart.getLegend().setEnabled(false);

                linearLayout2.addView(chart);

                XAxis xAxis = chart.getXAxis();
                //定义最终的标签项
                final List<String> quarterStrs = new ArrayList<>();
                quarterStrs.add("7");
                quarterStrs.add("14");
                quarterStrs.add("21");
                quarterStrs.add("28");

                xAxis.enableGridDashedLine(10f, 10f, 0f);

                xAxis.setGridColor(Color.WHITE);
                xAxis.setGranularity(1f);
                // With four labels the x axis ends at 3. No minimum is set here, unlike the day
                // page, so the lower end is left to the chart's own range calculation.
                xAxis.setAxisMaximum(quarterStrs.size() - 1);
                xAxis.setLabelCount(4);
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxis.setTextSize(14f);
                Description description = new Description();
                description.setText("");
                chart.setDescription(description);
                xAxis.setDrawLabels(true);
                YAxis rightAxis = chart.getAxisRight();
                rightAxis.setGridColor(Color.WHITE);


                chart.getAxisRight().setEnabled(true);
                chart.getAxisLeft().setEnabled(false);


                rightAxis.enableGridDashedLine(10f, 10f, 0f);

                // The right axis is fixed to 0 through 7, and setLabelCount(8, true) forces ticks
                // at exactly 0, 1, 2, 3, 4, 5, 6 and 7.
                rightAxis.setAxisMaximum(7f);
                rightAxis.setLabelCount(8, true);
                rightAxis.setSpaceMin(1f);
                rightAxis.setSpaceMax(1f);
                rightAxis.setAxisMinimum(0);
                xAxis.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getAxisLabel(float value, AxisBase axis) {
                        System.out.println("value=="+value);
                        System.out.println("size:"+quarterStrs.size());
                        // Every x tick on this page is labelled "1", whatever its value. The
                        // quarterStrs list is only printed.
                        return "1";
                    }
                });
                rightAxis.setTextSize(14f);


                CardView cardView =new CardView(activity);
                cardView.addView(linearLayout2);
                cardView.setRadius(UiUtil.dip2px(activity,15));
                v=cardView;
                mPageMap.put(page, v);

                System.out.println("显示textview");
                chart.setDrawBorders(false);

                chart.setDragEnabled(true);
                chart.setScaleEnabled(false);

                chart.valuesToHighlight();
                chart.setExtraBottomOffset(20);
                chart.invalidate();

            }else {
                // Any other page position: the same chart layout with twelve x ticks from 0 to 11
                // and the same fixed 0 to 7 right axis.
                TextView tv =new TextView(activity);
                tv.setGravity(Gravity.CENTER);
                tv.setText(String.format("这个是%s页面的内容", page.name()));

                LinearLayout linearLayout2 = new LinearLayout(activity);
                linearLayout2.setOrientation(LinearLayout.VERTICAL);
                linearLayout2.addView(tv);

                LinearLayout.LayoutParams params1 =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                LineChart chart = new LineChart(activity);
                Description description = new Description();
                description.setText("");
                chart.setDescription(description);
                chart.setLayoutParams(params1);
                chart.getLegend().setEnabled(false);
                linearLayout2.addView(chart);

                XAxis xAxis = chart.getXAxis();
                //定义最终的标签项
                final List<String> quarterStrs = new ArrayList<>();
                quarterStrs.add("1");
                quarterStrs.add("2");
                quarterStrs.add("3");
                quarterStrs.add("4");
                quarterStrs.add("5");
                quarterStrs.add("6");
                quarterStrs.add("7");
                quarterStrs.add("8");
                quarterStrs.add("9");
                quarterStrs.add("10");
                quarterStrs.add("11");
                quarterStrs.add("12");
                xAxis.enableGridDashedLine(10f, 10f, 0f);
                xAxis.setGridColor(Color.WHITE);
                xAxis.setGranularity(1f);
                xAxis.setAxisMaximum(quarterStrs.size() - 1);
                xAxis.setLabelCount(12);
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxis.setTextSize(14f);
                xAxis.setDrawLabels(true);
                YAxis rightAxis = chart.getAxisRight();
                rightAxis.setGridColor(Color.WHITE);
                chart.getAxisRight().setEnabled(true);
                chart.getAxisLeft().setEnabled(false);


                rightAxis.enableGridDashedLine(10f, 10f, 0f);

                rightAxis.setAxisMaximum(7f);
                rightAxis.setLabelCount(8, true);
                rightAxis.setSpaceMin(1f);
                rightAxis.setSpaceMax(1f);
                rightAxis.setAxisMinimum(0);
                xAxis.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getAxisLabel(float value, AxisBase axis) {
                        System.out.println("value=="+value);
                        System.out.println("size:"+quarterStrs.size());
                        System.out.println("quarterStrs===="+quarterStrs.get((int) value%quarterStrs.size()));
                        // The tick value is truncated and wrapped into the twelve labels, so 0
                        // shows "1" and 11 shows "12". A value of 12 would wrap back to "1".
                        return quarterStrs.get((int) value%quarterStrs.size());
                    }
                });
                rightAxis.setTextSize(14f);


                CardView cardView =new CardView(activity);
                cardView.addView(linearLayout2);
                cardView.setRadius(UiUtil.dip2px(activity,15));
                v=cardView;
                mPageMap.put(page, v);

                System.out.println("显示textview");
                chart.setDrawBorders(false);

                chart.setDragEnabled(true);
                chart.setScaleEnabled(false);

                chart.valuesToHighlight();
                chart.setExtraBottomOffset(20);
                chart.invalidate();
            }

        }
        return v;
    }

    /**
     * Range and average TextViews. onCreate places them inside the summary cards, and both setData
     * overloads and the day listener's empty branch write to them.
     */
    private TextView textminmax;
    private TextView textavg;

    /**
     * Set in onCreate from the application's DaoSession. The listeners print it but pass their own
     * DAO from the same session into the query methods.
     */
    XtEntryDao dbEntryDao;

    //查询某一天的数据
    public List<XtEntry> getOneDayDatas(XtEntryDao dbEntryDao, String address, long timeInMillis) {
        // Returned unchanged if the task or get() throws, so a failure yields an empty list. An
        // empty address instead makes the task return null.
        List<XtEntry> dbs = Collections.emptyList();
        try {
            // The query runs on the shared pool, but submit.get() blocks the calling thread until
            // it finishes. When this is called from the pickers on the UI thread, that thread
            // waits for the query.
            Future<List<XtEntry>> submit = ThreadPoolUtil.threadPoolExecutor.submit(() -> {
                if (!TextUtils.isEmpty(address)) {
                    // Selects this device's rows in the half-open window [timeInMillis,
                    // timeInMillis + 86,400,000), oldest first. A reading exactly at the next
                    // midnight belongs to the next day.
                    return dbEntryDao.queryBuilder().orderAsc(XtEntryDao.Properties.TimeInMillis).where(
                            XtEntryDao.Properties.MacAddress.eq(address),
                            XtEntryDao.Properties.TimeInMillis.ge(timeInMillis),
                            XtEntryDao.Properties.TimeInMillis.lt(timeInMillis + 24 * 3600 * 1000)

                    ).list();
                }
                return null;
            });
            dbs = submit.get();
        } catch (Exception e) {
            Timber.e("getOneDaySportDatas exception:" + e.getMessage());
        }
        return dbs;
    }


    /**
     * 多天到数据
     */
    public Map<Integer, List<XtEntry>> getMulitDayDatas(XtEntryDao dbEntryDao, String address, int count, long startTimeInMillis) {
        // Stays null if the task or get() throws. The exception is only logged and the caller
        // receives null.
        Map<Integer, List<XtEntry>> listMap = null;
        try {
            Future<Map<Integer, List<XtEntry>>> submit = ThreadPoolUtil.threadPoolExecutor.submit(() -> {
                Map<Integer, List<XtEntry>> listMapc = new HashMap<>();
                // Day i covers [start + i * 86,400,000, start + (i + 1) * 86,400,000). For
                // example, i = 2 spans from start + 172,800,000 up to but not including start +
                // 259,200,000.
                for (int i = 0; i < count; i++) {
                    List<XtEntry> xtEntries = null;
                    if (!TextUtils.isEmpty(address)) {
                        // When an address is set, the query keeps only that device's rows, newest
                        // first. The list this returns replaces the unfiltered list below.
                        xtEntries = dbEntryDao.queryBuilder()
                                .orderDesc(XtEntryDao.Properties.TimeInMillis)
                                .where(
                                        XtEntryDao.Properties.MacAddress.eq(address),
                                        XtEntryDao.Properties.TimeInMillis.ge(startTimeInMillis + (i * 24 * 3600 * 1000L)),
                                        XtEntryDao.Properties.TimeInMillis.lt(startTimeInMillis + ((i + 1) * 24 * 3600 * 1000L)))
                                .list();
                    }


                    // The same day window without the address filter. Its rows are used only when
                    // the address is empty, because any non-null address result overwrites this
                    // list.
                    List<XtEntry> list = dbEntryDao.queryBuilder()
                            .orderDesc(XtEntryDao.Properties.TimeInMillis)
                            .where(
                                    XtEntryDao.Properties.TimeInMillis.ge(startTimeInMillis + (i * 24 * 3600 * 1000L)),
                                    XtEntryDao.Properties.TimeInMillis.lt(startTimeInMillis + ((i + 1) * 24 * 3600 * 1000L)))
                            .list();
                    if(list==null){
                        list = new ArrayList<>();
                    }
                    // A non-null address result wins even when it is empty, so a device with no
                    // readings that day does not fall back to other devices' rows.
                    if(xtEntries!=null){
                        list = xtEntries;
                    }
                    // Days without rows get no key, so the keys can be sparse, for example {0, 3,
                    // 5}. Callers must not assume every offset below count is present.
                    if (!list.isEmpty()) {
                        listMapc.put(i, list);
                    }
                }
                return listMapc;
            });
            listMap = submit.get();
        } catch (Exception e) {
            Timber.e("getMulitDaySportDatas exception:" + e.getMessage());
        }
        return listMap;
    }

    /**
     * Large value on the "latest reading" card. The day listener writes the newest reading into
     * it, or "0" when the day has no rows.
     */
    private TextView textView156 ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated first so findViewById can reach the title bar, the tab indicator
        // and the outer container. Everything else below is created in code and attached to that
        // container.
        setContentView(R.layout.activity_xt);
        // Keeps a DAO handle in a field. The query methods receive their DAO as a parameter and do
        // not read this field.
        dbEntryDao = AppApplication.getInstance().getDaoSession().getXtEntryDao();
        activity =this;
        // The title bar's left button finishes the activity, returning to the previous screen.
        final TitleBar ab =  findViewById(R.id.tcv_select4);
        ab.setTitle("血糖");
        ab.setBackgroundColor(Color.parseColor("#FC676E"));
        ab.setLeftImageResource(R.drawable.ic_back1);
        ab.setTitleColor(Color.WHITE);
        ab.setLeftVisible(true);
        ab.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final EasyIndicator easyIndicator = (EasyIndicator) findViewById(R.id.tcv_select);
        LinearLayout.LayoutParams layoutParams2 =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.setMargins(UiUtil.dip2px(activity,54),UiUtil.dip2px(activity,12),UiUtil.dip2px(activity,54),0);

        easyIndicator.setBackgroundColor(Color.parseColor("#F6F6F6"));
        easyIndicator.setTabTitles(ContentPage.getPageNames());

        ViewPager viewPager = new ViewPager(activity);
        // Connects the indicator tabs to the new ViewPager and installs mPagerAdapter. From here
        // on, the pager requests pages through getPageView.
        easyIndicator.setViewPager(viewPager, mPagerAdapter);
        // Keeps every page other than the current one alive offscreen, so all pages are
        // instantiated together and none is destroyed while swiping.
        viewPager.setOffscreenPageLimit(ContentPage.size() - 1);
        viewPager.setCurrentItem(0);//设置默认从第几个开始
        // The pager has a fixed height of 300 dp, because the pages fill MATCH_PARENT and need a
        // bounded height inside the scroll view.
        LinearLayout.LayoutParams layoutParams =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,UiUtil.dip2px(this,300));
        layoutParams.setMargins(0,UiUtil.dip2px(activity,20),0,0);
        viewPager.setLayoutParams(layoutParams);
        linearLayout.addView(viewPager);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.setMargins(0,UiUtil.dip2px(activity,20),0,0);
        // layoutParams1 is one shared object used by several cards and the range/average row.
        // Changing its margins changes all of them.
        CardView cardView1=new CardView(activity);
        cardView1.setLayoutParams(layoutParams1);
        cardView1.setRadius(UiUtil.dip2px(activity,15));
        CardView cardView2=new CardView(activity);
        cardView2.setLayoutParams(layoutParams1);
        cardView2.setRadius(UiUtil.dip2px(activity,15));
        CardView cardView3=new CardView(activity);
        cardView3.setLayoutParams(layoutParams1);
        cardView3.setRadius(UiUtil.dip2px(activity,15));
        CardView cardView4=new CardView(activity);
        cardView4.setLayoutParams(layoutParams1);
        cardView4.setRadius(UiUtil.dip2px(activity,15));
        linearLayout.addView(cardView1);


        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT);


        TextView textView239 =new TextView(activity);
        textView239.setText("最近血糖");
        textView239.setLayoutParams(layoutParams3);
        textView239.setGravity(Gravity.CENTER_VERTICAL);
        textView239.setTextSize(14);
        textView239.setTextColor(Color.parseColor("#999999"));


        TextView textView2162 = new TextView(activity);
        textView2162.setText("2023-08-10 10:17");
        LinearLayout linearLayout2 =new LinearLayout(activity);
        linearLayout2.setOrientation(LinearLayout.VERTICAL);
        LinearLayout linearLayout3 = new LinearLayout(activity);
        linearLayout3.setOrientation(LinearLayout.HORIZONTAL);
        // textView156 is right-aligned and grouped with its unit in linearLayout4. That group has
        // weight 1 in a horizontal row, so it takes the space left after the "latest" label and
        // sits at the right end.
        textView156 =new TextView(activity);

        textView156.setTextSize(25);
        textView156.setGravity(Gravity.END);
        textView156.setTextColor(Color.parseColor("#000000"));
        TextView textView253 = new TextView(activity);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams4.gravity = Gravity.CENTER_VERTICAL;
        layoutParams4.weight =1;

        textView253.setText("mmol/L");
        textView253.setTextColor(Color.parseColor("#999999"));
        LinearLayout linearLayout4 = new LinearLayout(activity);
        linearLayout4.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout4.addView(textView156);
        linearLayout4.addView(textView253);
        linearLayout4.setLayoutParams(layoutParams4);
        linearLayout4.setGravity(Gravity.END);
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        textView253.setGravity(Gravity.END);
        linearLayout3.addView(textView239);
        linearLayout3.addView(linearLayout4);
        LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams6.setMargins(UiUtil.dip2px(activity,20),UiUtil.dip2px(activity,20),UiUtil.dip2px(activity,20),UiUtil.dip2px(activity,20));
        linearLayout3.setLayoutParams(layoutParams6);

        cardView2.addView(linearLayout3);


        linearLayout.addView(cardView2);

        TextView textView240 = new TextView(activity);
        textView240.setText("最高血糖");
        LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams7.gravity =  Gravity.CENTER_HORIZONTAL;
        TextView textView210 = new TextView(activity);
        textView210.setText("6.3mmol/L");
        textView210.setGravity(Gravity.END);
        textView210.setLayoutParams(layoutParams7);

        LinearLayout linearLayout5 = new LinearLayout(activity);
        linearLayout5.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout5.addView(textView240);
        linearLayout5.addView(textView210);

        TextView textView243 = new TextView(activity);
        textView243.setText("最低血糖");
        TextView tv83 = new TextView(activity);
        tv83.setText("mmol/L");
        tv83.setLayoutParams(layoutParams7);
        LinearLayout linearLayout6 =new LinearLayout(activity);
        TextView textView2191 =new TextView(activity);
        textView2191.setText("5.6");
        textView2191.setTextSize(25);
        textView2191.setTextColor(Color.parseColor("#000000"));
        textView2191.setLayoutParams(layoutParams7);
        linearLayout6.addView(textView2191);
        linearLayout6.addView(tv83);



        LinearLayout linearLayout7 = new LinearLayout(activity);
        linearLayout7.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout7.addView(textView243);


        LinearLayout linearLayout8 = new LinearLayout(activity);
        textminmax = new TextView(activity);
        // The range and average TextViews are created here and passed into getCardView, so the
        // activity keeps handles to them and can update them after the cards are built.
        CardView cardView5 = getCardView("血糖值范围", "0", textminmax);
        textavg = new TextView(activity);
        CardView cardView6 = getCardView("平均血糖值", "5.3", textavg);
        linearLayout8.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout8.addView(cardView5);
        linearLayout8.addView(cardView6);
        linearLayout8.setLayoutParams(layoutParams1);


        linearLayout.addView(linearLayout8);
        LinearLayout linearLayout9 = new LinearLayout(activity);
        linearLayout9.setOrientation(LinearLayout.VERTICAL);
        linearLayout9.addView(linearLayout5);
        linearLayout9.addView(linearLayout7);
        linearLayout9.setLayoutParams(layoutParams6);
        cardView3.addView(linearLayout9);
        // A TableLayout with a header row and five status rows, each row holding four equally
        // weighted cells built by getTableLinear.
        TableLayout  linearLayout10= new TableLayout(activity);
        TableRow  tableRow1= getTableLinear("状态", "理想", "尚可", "差");
        TableRow tableRow2 =  getTableLinear("空腹", "4.4-6.1", "<=7.0", ">7.0");
        TableRow tableRow3 =  getTableLinear("餐前", "4.4-7.0", "<=8.2", ">8.2");
        TableRow tableRow4 =  getTableLinear("餐后", "4.4-8.0", "<=10.0", ">10.0");
        TableRow tableRow5 =  getTableLinear("睡前", "4.0-7.0", "<=8.2", ">8.2");
        TableRow tableRow6 =  getTableLinear("凌晨", "4.4-7.0", "<=8.2", ">8.2");
        linearLayout10.addView(tableRow1);
        linearLayout10.addView(tableRow2);
        linearLayout10.addView(tableRow3);
        linearLayout10.addView(tableRow4);
        linearLayout10.addView(tableRow5);
        linearLayout10.addView(tableRow6);


        // Fixed explanatory notes in a 12 sp text with a 25 dp line height. They are shown in
        // cardView4 below the table.
        TextView textView249=new TextView(activity);
        textView249.setText("1.空腹血糖：指禁食8-10个小时后的血糖，即清晨空腹状态下的血糖。\n 2.餐前血糖：一般指中晚餐前测定的血糖.\n 3.餐后血糖：一般指早中晚餐后2小时测定血糖。\n 4.睡前血糖：一般指睡觉前测量的血糖.\n 5.凌晨血糖：一般是指24：00-5：00之间测量的血糖。\n 6.老人患者（>65岁）血糖控制不宜太严，一般空腹血糖不超过7.8mmol/L，餐后血糖不超过11.1mmol/L。\n  *数据仅供参考，不能作为医疗临床诊断！");
        textView249.setTextSize(12);
        textView249.setLineHeight(UiUtil.dip2px(activity,25));
        GridLayout gridLayout =new GridLayout(activity);
        gridLayout.setRowCount(6);
        gridLayout.setColumnCount(4);
        TextView textView=new TextView(activity);
        textView.setText("状态");
        TextView textView90=new TextView(activity);
        textView90.setText("理想");
        TextView textView91=new TextView(activity);
        textView91.setText("尚可");
        TextView textView92=new TextView(activity);
        textView92.setText("差");

        TextView textView93=new TextView(activity);
        textView93.setText("空腹血糖");
        TextView textView94=new TextView(activity);
        textView94.setText("4.4-6.1");
        TextView textView95=new TextView(activity);
        textView95.setText("<=7.0");
        TextView textView96=new TextView(activity);
        textView96.setText(">7.0");



        LinearLayout linearLayout11 = new LinearLayout(activity);
        linearLayout11.setOrientation(LinearLayout.VERTICAL);
        CardView cardView7 = new CardView(activity);
        cardView7.setLayoutParams(layoutParams1);
        cardView7.setRadius(UiUtil.dip2px(activity,15));

        LinearLayout.LayoutParams layoutParams9 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams9.setMargins(UiUtil.dip2px(activity,20),0,UiUtil.dip2px(activity,20),UiUtil.dip2px(activity,20));
        linearLayout10.setLayoutParams(layoutParams9);
        cardView7.addView(linearLayout10);
        linearLayout11.setLayoutParams(layoutParams6);
        textView249.setLayoutParams(layoutParams6);
        cardView4.addView(textView249);

        // The scrolling column holds, in order: the pager, an empty card, the latest-reading card,
        // the range/average row, the table card, the notes card and the calibration button.
        linearLayout.addView(cardView7);
        linearLayout.addView(cardView4);



        LinearLayout.LayoutParams layoutParams8 =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams8.setMargins(0,UiUtil.dip2px(activity,20),0,UiUtil.dip2px(activity,20));
        TextView tvCalibrate = new TextView(activity);
        tvCalibrate.setText("血糖校准");
        tvCalibrate.setTextSize(18);
        tvCalibrate.setGravity(Gravity.CENTER);

        tvCalibrate.setLayoutParams(layoutParams8);
        tvCalibrate.setTextColor(Color.WHITE);
        // Opens XtSetting1Activity. The current screen stays on the back stack.
        tvCalibrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, XtSetting1Activity.class);
                startActivity(intent);
            }
        });
        CardView cardView9 = new CardView(activity);
        cardView9.addView(tvCalibrate);
        cardView9.setRadius(UiUtil.dip2px(activity,11));
        cardView9.setCardBackgroundColor(Color.parseColor("#FC676E"));

        LinearLayout.LayoutParams paramsFb = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsFb.setMargins(0,UiUtil.dip2px(this,20),0,UiUtil.dip2px(this,20));
        cardView9.setLayoutParams(paramsFb);
        linearLayout.addView(cardView9);
        // Only the inner column scrolls. The grey card and this ScrollView are added to the
        // inflated container, with the card above the scroll view.
        ScrollView scrollView = new ScrollView(activity);
        LinearLayout.LayoutParams paramsScroll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsScroll.setMargins(UiUtil.dip2px(activity,20),0,UiUtil.dip2px(activity,20),0);
        linearLayout.setLayoutParams(paramsScroll);

        scrollView.addView(linearLayout);
        LinearLayout linearLayout12 = findViewById(R.id.tcv_select2);
        linearLayout12.setOrientation(LinearLayout.VERTICAL);
        CardView cardView = new CardView(activity);
        cardView.setRadius(UiUtil.dip2px(this,14));
        cardView.setCardBackgroundColor(Color.parseColor("#F6F6F6"));

        cardView.setLayoutParams(layoutParams2);



        linearLayout12.addView(cardView);
        linearLayout12.addView(scrollView);
        linearLayout12.setBackgroundColor(Color.parseColor("#F3F4F6"));
        // Sets the container view from the inflated layout as the content, after all children are
        // attached.
        setContentView(linearLayout12);
    }

    /**
     * Builds a weighted card with a grey title above the caller's value TextView and an "mmol/L"
     * unit. The value view is owned by the caller so it can be updated later. Weight 1 and a 9 dp
     * right margin let two such cards split a row equally.
     */
    public CardView getCardView(String text, String val, TextView bos) {
        LinearLayout.LayoutParams linear = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linear.gravity = Gravity.CENTER_HORIZONTAL;
        TextView tv89 = new TextView(this);
        tv89.setText(text);
        tv89.setGravity(Gravity.CENTER_HORIZONTAL);
        tv89.setTextColor(Color.parseColor("#999999"));
        tv89.setTextSize(14);
        LinearLayout linearLayout90 = new LinearLayout(this);

        bos.setTextSize(14);

        bos.setTextColor(Color.parseColor("#000000"));
        TextView tv88 = new TextView(this);
        tv88.setText("mmol/L");
        tv88.setTextSize(14);
        tv88.setTextColor(Color.parseColor("#999999"));
        LinearLayout linearLayout91 = new LinearLayout(this);
        linearLayout91.setOrientation(LinearLayout.VERTICAL);
        linearLayout91.addView(tv89);

        linearLayout90.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout90.setLayoutParams(linear);
        linearLayout90.addView(bos);
        linearLayout90.addView(tv88);
        LinearLayout.LayoutParams l87 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        l87.setMargins(UiUtil.dip2px(this, 20), UiUtil.dip2px(this, 20), UiUtil.dip2px(this, 20), UiUtil.dip2px(this, 20));
        linearLayout91.addView(linearLayout90);
        linearLayout91.setLayoutParams(l87);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.setMargins(0, 0, UiUtil.dip2px(this, 9), 0);
        layoutParams2.weight = 1;
        CardView cr2 = new CardView(activity);
        cr2.setLayoutParams(layoutParams2);
        cr2.setRadius(UiUtil.dip2px(activity, 13));
        cr2.addView(linearLayout91);
        return cr2;
    }
    /**
     * Builds one table row of four TextViews that share a single weighted LayoutParams, so each
     * cell takes a quarter of the row width. The row params add a 20 dp top margin to separate
     * rows.
     */
    public TableRow getTableLinear(String t1, String t2, String t3, String t4){
        TableRow tableRow =new TableRow(activity);

        TableRow.LayoutParams lay1 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,TableRow.LayoutParams.WRAP_CONTENT);
        lay1.weight =1;
        lay1.setMargins(UiUtil.dip2px(this,5),0,0,0);
        TextView textView = new TextView(activity);
        textView.setLayoutParams(lay1);
        textView.setText(t1);
        textView.setTextSize(14);
        textView.setTextColor(Color.parseColor("#333333"));
        TextView textView90=new TextView(activity);
        textView90.setText(t2);
        textView90.setTextSize(14);
        textView90.setTextColor(Color.parseColor("#333333"));
        textView90.setLayoutParams(lay1);
        TextView textView91=new TextView(activity);
        textView91.setText(t3);
        textView91.setTextSize(14);
        textView91.setTextColor(Color.parseColor("#333333"));
        textView91.setLayoutParams(lay1);
        TextView textView92=new TextView(activity);
        textView92.setText(t4);
        textView92.setLayoutParams(lay1);

        textView92.setTextSize(14);
        textView92.setTextColor(Color.parseColor("#333333"));
        tableRow.addView(textView);
        tableRow.addView(textView90);
        tableRow.addView(textView91);
        tableRow.addView(textView92);

        TableLayout.LayoutParams layoutParams1 =new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT,TableLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.setMargins(0,UiUtil.dip2px(activity,20),0,0);
        tableRow.setLayoutParams(layoutParams1);

        return tableRow;
    }

    /**
     * Plots one day of readings on the 0 to 4 x scale and updates the range and average texts. The
     * chart's existing first dataset is reused if present; otherwise a styled dataset is created.
     * dayTime is taken as the start of the day the readings belong to.
     */
    private void setData(List<XtEntry> val, long dayTime, LineChart chart) {
        System.out.println("Val====="+val);
        System.out.println("dayTime===="+dayTime);
        ArrayList<Entry> vals1 = new ArrayList<Entry>();
        List<Float> fval = new ArrayList<>();
        float sum = 0f;

        for (int i = 0; i < val.size(); i++) {
            float val1;

            System.out.println("date===="+val.get(i).getTimeInMillis());
            System.out.println("-====="+(val.get(i).getTimeInMillis()-dayTime));
        //根据实际时间可以计算出相对于0点0分的像素距离
            System.out.println("*====="+(val.get(i).getTimeInMillis() - dayTime)/1000);
            System.out.println("/====="+((val.get(i).getTimeInMillis() - dayTime)/1000/60/60*4)/24);

            System.out.println("last====="+((float)((val.get(i).getTimeInMillis() - dayTime)/1000/60/60*4/24)));
            System.out.println("last====="+(((val.get(i).getTimeInMillis() - dayTime)/1000f/60f/60f*4f)/24f));
                val1 = Float.parseFloat(val.get(i).getValue());
            // x is the elapsed hours since dayTime times 4/24, which is hours divided by 6. A
            // reading at 09:00 is 9 h after dayTime, so x = 9 * 4 / 24 = 1.5, halfway between the
            // 06:00 and 12:00 ticks.
            vals1.add(new Entry((((val.get(i).getTimeInMillis() - dayTime)/1000f/60f/60f*4f)/24f), val1));


            fval.add(Float.parseFloat(val.get(i).getValue()));

            sum += Float.parseFloat(val.get(i).getValue());


        }
        System.out.println("list2===="+fval);
        // Min and max are truncated to one decimal with ROUND_DOWN and joined as "min-max", for
        // example readings 5.6, 6.3 and 7.2 give "5.6-7.2". An empty list shows "0" for both
        // texts.
        if(fval.size()>0){
            Float max = Collections.max(fval);
            BigDecimal bigDecimalMax = new BigDecimal(max);
            bigDecimalMax = bigDecimalMax.setScale(1, BigDecimal.ROUND_DOWN);


            Float min = Collections.min(fval);

            BigDecimal bigDecimalMin = new BigDecimal(min);
            bigDecimalMin = bigDecimalMin.setScale(1, BigDecimal.ROUND_DOWN);

            // The average is the float sum divided by the count. For 5.0, 6.0 and 7.0 this gives
            // 6.0, shown as "6.0" after truncation.
            float v = sum / val.size();

            BigDecimal bigDecimalAvg = new BigDecimal(v);
            bigDecimalAvg = bigDecimalAvg.setScale(1, BigDecimal.ROUND_DOWN);

            System.out.println("min===="+min);
            System.out.println("max===="+max);
            System.out.println("avg==="+v);
            textminmax.setText(bigDecimalMin+"-"+bigDecimalMax);
            textavg.setText(bigDecimalAvg.toString());
        }else {
            textminmax.setText("0");
            textavg.setText("0");
        }


        chart.getAxisRight().setDrawAxisLine(false);
        chart.getAxisRight().setDrawGridLines(false);
        System.out.println("chart.getData()====="+String.valueOf(chart.getData()));

        // When the chart already has data, only the values of its first dataset are replaced, and
        // the data, the chart and the view are told to refresh. The styling below is applied only
        // when no data has been set yet.
        if (chart.getData() != null) {
            System.out.println("更新缓存");
            LineDataSet lineDataSet1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
            System.out.println("set1===="+lineDataSet1);
            System.out.println("Value===="+vals1);
            lineDataSet1.setValues(vals1);
            lineDataSet1.notifyDataSetChanged();
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
            chart.invalidate();
        } else {
            // First load: one cyan cubic line with circles and a fill, no value labels, and a
            // vertical-only highlight line.
            LineDataSet set1 = new LineDataSet(vals1, "DataSet 1");
            set1.setDrawIcons(false);
            set1.setCircleColor(Color.parseColor("#32D9D9"));
            set1.setColor(Color.parseColor("#32D9D9"));
            set1.setLineWidth(2f);
            set1.setCircleRadius(5f);
            set1.setDrawCircles(true);
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);

            set1.setDrawCircleHole(false);
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(0f);

            set1.setDrawValues(false);

            set1.setValueTextColor(Color.WHITE);//设置数据文字颜色
            set1.setValueTextSize(0f);//设置数据字体大小

            // 为该数据集设置液态充填。下面的是限制该数据集添加充填的。
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    // The fill runs from the line down to the left axis minimum, the bottom of the
                    // chart's value range.
                    return chart.getAxisLeft().getAxisMinimum();
                }
            });


            set1.enableDashedHighlightLine(5, 0, 0);
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setDrawVerticalHighlightIndicator(true);
            set1.setHighLightColor(Color.parseColor("#CECECE"));
            set1.setHighlightLineWidth(1);
            set1.setDrawFilled(true);

            set1.setForm(Legend.LegendForm.NONE);

            set1.setLabel("");
            LineDataSet set11 = set1;
            ArrayList<ILineDataSet> dataSets2 = new ArrayList<>();

            set11.setDrawValues(false);
            // 将创建的数据集放置于数据集的适配器中
            dataSets2.add(set11);

            LineData lineData = new LineData(set11);

            chart.setData(lineData);
            chart.invalidate();

        }
    }

    /**
     * Two-series variant: per-day maxima in dataset 0 and per-day minima in dataset 1, both keyed
     * by day offset on the x axis. It also computes the range and average over val.
     */
    private void setData(Map<Integer, XtEntry> maxs, Map<Integer, XtEntry> mins, List<XtEntry> val, long dayTime, LineChart chart) {

        ArrayList<Entry> fval = new ArrayList<>();
        ArrayList<Entry> vals1 = new ArrayList<Entry>();
        ArrayList<Entry> vals2 = new ArrayList<Entry>();
        System.out.println("max========"+maxs);
        System.out.println("min========"+mins);
        Set<Integer> integers = maxs.keySet();
        // The x of each point is the map key, a day offset. Points are added in the HashMap's
        // iteration order.
        for(Integer i:integers){
        vals1.add(new Entry(i, Float.parseFloat(maxs.get(i).getValue())));
        }
        Set<Integer> integers1 = mins.keySet();
        for(Integer i:integers1){
            vals2.add(new Entry(i, Float.parseFloat(mins.get(i).getValue())));
        }

        List<Float> fval1 = new ArrayList<>();

        float sum = 0f;
        for (int i = 0; i < val.size(); i++) {

            fval1.add(Float.parseFloat(val.get(i).getValue()));
            sum += Float.parseFloat(val.get(i).getValue());


        }
        System.out.println("list2====" + fval1);


        // No else branch here: when val is empty, the range and average texts keep their previous
        // values.
        if (fval1.size() > 0) {
            Float max = Collections.max(fval1);
            BigDecimal bigDecimalMax = new BigDecimal(max);
            bigDecimalMax = bigDecimalMax.setScale(1, BigDecimal.ROUND_DOWN);


            Float min = Collections.min(fval1);

            BigDecimal bigDecimalMin = new BigDecimal(min);
            bigDecimalMin = bigDecimalMin.setScale(1, BigDecimal.ROUND_DOWN);

            float v = sum / val.size();

            BigDecimal bigDecimalAvg = new BigDecimal(v);
            bigDecimalAvg = bigDecimalAvg.setScale(1, BigDecimal.ROUND_DOWN);

            System.out.println("min====" + min);
            System.out.println("max====" + max);
            System.out.println("avg===" + v);
            textminmax.setText(bigDecimalMin + "-" + bigDecimalMax);
            textavg.setText(bigDecimalAvg.toString());
        }



        chart.getAxisRight().setDrawAxisLine(false);
        chart.getAxisRight().setDrawGridLines(false);




        System.out.println("chart.getData()=====" + String.valueOf(chart.getData()));

        // The update path expects at least two datasets in the chart's data, at index 0 and 1, as
        // created by the else branch of this overload.
        if (chart.getData() != null) {
            System.out.println("更新缓存");
            LineDataSet set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);

            LineDataSet set2 = (LineDataSet) chart.getData().getDataSetByIndex(1);

                set1.setValues(vals1);
                set2.setValues(vals2);


                chart.getData().notifyDataChanged();
                chart.notifyDataSetChanged();
        } else {

            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(vals1, "DataSet 1");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(Color.rgb(255, 241, 46));
            set1.setDrawCircles(false);
            set1.setLineWidth(2f);
            set1.setCircleRadius(3f);
            set1.setFillAlpha(255);
            set1.setDrawFilled(true);
            set1.setFillColor(Color.WHITE);
            set1.setHighLightColor(Color.rgb(244, 117, 117));
            set1.setDrawCircleHole(false);
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    // The max series fills down to the left axis minimum.
                    return chart.getAxisLeft().getAxisMinimum();
                }
            });

            // create a dataset and give it a type
            LineDataSet set2 = new LineDataSet(vals2, "DataSet 2");
            set2.setAxisDependency(YAxis.AxisDependency.LEFT);
            set2.setColor(Color.rgb(255, 241, 46));
            set2.setDrawCircles(false);
            set2.setLineWidth(2f);
            set2.setCircleRadius(3f);
            set2.setFillAlpha(255);
            set2.setDrawFilled(true);
            set2.setFillColor(Color.WHITE);

            set2.setDrawCircleHole(false);
            set2.setHighLightColor(Color.rgb(244, 117, 117));
            set2.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    // The min series fills up to the left axis maximum. Together with the other
                    // fill, this shades the chart from each line toward opposite edges.
                    return chart.getAxisLeft().getAxisMaximum();
                }
            });
            LineData data;
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            dataSets.add(set2);
            // create a data object with the data sets
            data = new LineData(dataSets);

            // set data
            data.setDrawValues(false);
            // Value labels are disabled for both series through the shared LineData before it is
            // attached.
            chart.setData(data);
        }
    }
    /**
     * Reduces each day's readings to a BarChartEntry with value1 the day's maximum and value2 the
     * day's minimum, keyed by the same day offset, and passes the map to the bar chart view.
     */
    public void updateDatas(Map<Integer,List<XtEntry>> dbMap, XtBarChartView barChartView) {
        System.out.println("size=="+dbMap.size());
        Map<Integer, BarChartEntry> barChartEntries = new HashMap<Integer, BarChartEntry>();
        // A null or empty map skips the loop, and the bar chart receives an empty map.
        if (dbMap != null && !dbMap.isEmpty()) {
            // 当前天的缓存数据
            List<XtEntry> dbEntries = null;
            // Totals across the whole week: the reading count and sum, with the overall minimum
            // starting at 20 and the maximum at 0. A reading above 20 cannot lower minXt.
            int bpSumLength = 0;
            float minXt = 20;
            float maxXt = 0;
            float sumtemp = 0;
            for (Map.Entry<Integer, List<XtEntry>> dbEntry : dbMap.entrySet()) {
                Integer day = dbEntry.getKey();
                dbEntries = dbEntry.getValue();
                if (dbEntries != null && !dbEntries.isEmpty()) {
                    System.out.println("db===="+dbEntries);
                    bpSumLength += dbEntries.size();
                    // The minimum starts at Float.MAX_VALUE and the maximum at 0. A day with only
                    // negative values therefore reports 0 as its maximum.
                    float inDayMinXt = Float.MAX_VALUE;
                    float maxTempInDay = 0;
                    float valInDay = 0;
                    for (XtEntry xtEntriesDB : dbEntries) {
                        // 周数据不需要时间
                        int hour = TimeUtils.getHour(xtEntriesDB.getTimeInMillis());
                        valInDay = Float.parseFloat(xtEntriesDB.getValue());
                        sumtemp+=valInDay;

                        // The day maximum and minimum follow only the current day's rows. maxXt
                        // and minXt track the whole week.
                        if (maxTempInDay < valInDay) {
                            maxTempInDay = valInDay;
                        }
                        if(maxXt<valInDay){
                            maxXt = valInDay;
                        }

                        if (inDayMinXt > valInDay) {
                            inDayMinXt = valInDay;
                        }
                        if (minXt > valInDay) {
                            minXt = valInDay;
                        }
                    }
                    // value1 carries the maximum and value2 the minimum. Days absent from dbMap
                    // get no entry, so the bar chart sees the same sparse keys.
                    BarChartEntry barChartEntry = new BarChartEntry();
                    barChartEntry.setValue1(maxTempInDay);
                    barChartEntry.setValue2(inDayMinXt);
                    System.out.println("weekIndex==="+day);
                    System.out.println("barChartEntry==="+barChartEntry);

                    barChartEntries.put(day, barChartEntry);

                }
            }
            DecimalFormat df = new DecimalFormat("##0.0");
            df.format(maxXt);
            df.format(minXt);
            df.format(sumtemp / bpSumLength);

        }
        System.out.println("barChartView==="+barChartEntries);

        // Hands the view the complete per-day map. An empty map is passed through as is.
        barChartView.setDatas(barChartEntries);

    }
}
