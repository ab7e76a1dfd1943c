/*
 * Shows one month of readings for the device in AppApplication's macAddress. init creates three
 * text views, places them with UiUtil.setXtLayout, ties the bar chart to the time selector and
 * installs a listener, then selects position 0. For each selected time, the listener works out the
 * month's window from the day's place in the month, asks the presenter to load entries and fills
 * the average and range texts from getMinMax. updateDatas turns entries grouped by day into
 * max/min bars. It also rewrites the range, recent and average texts from those same entries, so
 * whichever of the two runs later decides what is shown.
 */
package com.priraro.livefit.mvp.ui.data;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.db.XtEntryDao;
import com.priraro.livefit.di.component.DaggerXtMonthComponent;
import com.priraro.livefit.mvp.contract.XtDataContract;
import com.priraro.livefit.mvp.model.entity.BarChartEntry;
import com.priraro.livefit.mvp.model.entity.XtEntry;
import com.priraro.livefit.mvp.presenter.XtMonthPresenter;
import com.priraro.livefit.util.TimeUtils;
import com.priraro.livefit.util.UiUtil;
import com.priraro.livefit.widget.view.TimeClickView;
import com.priraro.livefit.widget.view.XtBarChartView;
import com.priraro.themvp.base.BaseMvpFragment;
import com.priraro.themvp.di.component.AppComponent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import javax.inject.Inject;

public class Xt3Fragment extends BaseMvpFragment<XtMonthPresenter> implements XtDataContract.View {

    @BindView(R.id.textView2)
    TextView textView;

    @BindView(R.id.timeClickView)
    TimeClickView timeClickView;

    @BindView(R.id.barChartView)
    XtBarChartView barChartView;


    @BindView(R.id.baseline)
    LinearLayout linearLayout;

    @BindView(R.id.layout3)
    LinearLayout layout3;

    /**
     * These three are built in code rather than bound from the layout, and UiUtil.setXtLayout
     * places them, so they exist only after init.
     */
    private TextView recentText, avgText, rangeText;

    @Inject
    XtEntryDao dbEntryDao;

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerXtMonthComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_xt_month1,container,false);
    }

    @Override
    public void init() {
        recentText = new TextView(mContext);
        avgText = new TextView(mContext);
        rangeText = new TextView(mContext);

        barChartView.height = UiUtil.dip2px(mContext,210);
        barChartView.setTextView(textView);
        barChartView.setupWithTimeClick(timeClickView);
        UiUtil.setXtLayout(getActivity(),linearLayout,recentText,avgText,layout3,rangeText);

        recentText.setText(mPresenter.getRecent(dbEntryDao,AppApplication.getInstance().macAddress));

        timeClickView.setOnTimeChangeListener((position, timeInMillis) -> {
            // dayIndex and i come from TimeUtils as the selected day's index and the month's day
            // count. The start goes back dayIndex - 1 days and then takes that day's start. total
            // is i when the selected time is at least a day old, and dayIndex otherwise. For
            // example, dayIndex 10 in a 31-day month starts 9 days back and gives total 31 for an
            // older time, or 10 for now.
            int dayIndex = TimeUtils.getDayIndexOfMonth(timeInMillis);
            int i = TimeUtils.getDayCountForMonth(timeInMillis);
            long startTimeStampOfDay = TimeUtils.getStartTimeStampOfDay(new Date(timeInMillis - (dayIndex - 1) * 86400000L));

            long i1 = System.currentTimeMillis() - timeInMillis;
            int total = i1 >= 86400000L ? i : dayIndex;

            //查询数据，刷新界面;
            System.out.println("mac===="+AppApplication.getInstance().macAddress);
            // The return value is ignored here; the chart and texts are filled through
            // updateDatas.
            mPresenter.getEntries(dbEntryDao,AppApplication.getInstance().macAddress,total ,startTimeStampOfDay);

            List<XtEntry> list = mPresenter.getMinMax(dbEntryDao, AppApplication.getInstance().macAddress, total, startTimeStampOfDay);
            if (list.size() > 0){
                // The range ends are the first and last entries in getMinMax's order, truncated to
                // one decimal. The listener joins them with "-", while updateDatas uses "~".
                BigDecimal big2 = new BigDecimal(list.get(0).getValue()).setScale(1, BigDecimal.ROUND_DOWN);
                BigDecimal big3 = new BigDecimal(list.get(list.size() - 1).getValue()).setScale(1, BigDecimal.ROUND_DOWN);

                List<String> collect = new ArrayList<>();
                float hr1 = 0;
                for (XtEntry bloodEntry : list) {
                    collect.add(bloodEntry.getValue());
                    hr1 += Float.parseFloat(bloodEntry.getValue());
                }
                float avdhr = hr1 / list.size();
                // Rounded at the fourth decimal first, which drops the float's error (an average of
                // 6.4 comes out as 6.3999996), then truncated to one decimal.
                BigDecimal big1 = new BigDecimal(avdhr).setScale(4, BigDecimal.ROUND_HALF_UP).setScale(1, BigDecimal.ROUND_DOWN);


                avgText.setText(big1.toString());
                rangeText.setText(big2.toString() + "-" + big3.toString());
            }else {
                avgText.setText("0");
                rangeText.setText("0");
            }
        });
        timeClickView.setSelectedPosition(0);

    }

    /**
     * 根据调用的类型来更新数据
     * @param dbEntryMap
     */
    @Override
    public void updateDatas(Map<Integer,List<XtEntry>> dbEntryMap) {
        Map<Integer, BarChartEntry> entryMap = new HashMap<>();

        float max = 0;
        // The overall bounds start at 0 and Float.MAX_VALUE. All-negative values leave the high end
        // at 0.0.
        float min = Float.MAX_VALUE;
        float sum = 0;
        int j = 0;
        // A null or empty map resets all three texts to "0", and the chart still gets setDatas
        // with an empty map.
        if (dbEntryMap == null || dbEntryMap.isEmpty()){
            recentText.setText("0");
            rangeText.setText("0");
            avgText.setText("0");
        }else {

            Set<Integer> keySet = dbEntryMap.keySet();
            for (Integer dayIndex : keySet) {
                List<XtEntry> list = dbEntryMap.get(dayIndex);

                if (list == null ||list.isEmpty()){
                    continue;
                }
                // j counts only entries from non-empty lists. If every list is null or empty, j
                // stays 0, min stays Float.MAX_VALUE and sum / j is 0f/0f, which gives NaN and
                // does not throw.
                j += list.size();

                float maxValue = 0;
                float minValue = Float.MAX_VALUE;
                for (XtEntry bloodEntry : list) {
                    long timeInMillis = bloodEntry.getTimeInMillis();
                    // v is the time since local midnight in days, multiplied by 5, and it is only
                    // printed. With a +8 h offset, a reading at 14:00 local is 06:00 UTC. Flooring
                    // gives UTC midnight, and subtracting the offset gives local midnight, so v =
                    // 14/24 ≈ 0.583, which becomes ≈ 2.92 after the multiply. getRawOffset leaves
                    // out daylight saving.
                    long l = timeInMillis / 86400000L;
                    long l1 = l * 86400000L;
                    int offset = TimeZone.getDefault().getRawOffset();
                    long s = l1 - offset;
                    System.out.println("dbEntry==="+bloodEntry.getValue());
                    float v = (bloodEntry.getTimeInMillis() - s) / 1000f / 60f / 60f / 24f;//与当天起点的时间差，以天为单位；
                    v = v * 5;
                    System.out.println("v==="+v);
                    TimeUtils.getHour(bloodEntry.getTimeInMillis());
                    float value = Float.parseFloat(bloodEntry.getValue());
                    sum += value;
                    // The per-day max and min feed this day's bar; the overall max and min feed
                    // the range text.
                    if (maxValue < value) {
                        maxValue = value;
                    }
                    if (max < value) {
                        max = value;
                    }
                    if (minValue > value) {
                        minValue = value;
                    }
                    if (min > value) {
                        min = value;
                    }
                }
                // One bar per day key goes into value1 (max) and value2 (min); days without
                // entries get no bar.
                BarChartEntry barChartEntry = new BarChartEntry();
                barChartEntry.setValue1(maxValue);
                barChartEntry.setValue2(minValue);
                System.out.println("weekIndex==="+dayIndex);
                System.out.println("barChartEntry==="+barChartEntry.getValue1());
                entryMap.put(dayIndex,barChartEntry);
            }

            // The "##0.0" pattern uses half-even rounding, so a min of 5.96 and a max of 7.21 show
            // as "6.0~7.2".
            DecimalFormat decimalFormat = new DecimalFormat("##0.0");
            String format = decimalFormat.format(max);
            String format1 = decimalFormat.format(min);
            String format2 = decimalFormat.format(sum / j);


            rangeText.setText(format1+"~"+format);
            // The recent text is queried again on every update here, while the week view sets it
            // only in init.
            recentText.setText(mPresenter.getRecent(dbEntryDao,AppApplication.getInstance().macAddress));
            avgText.setText(format2);
        }

        barChartView.setDatas(entryMap);
    }
    /**
     * The list form does nothing here; only the keyed map reaches the chart.
     */
    @Override
    public void updateDatas(List<XtEntry> datas) {

    }

    @Override
    public void showMessage(String message) {

    }
}
