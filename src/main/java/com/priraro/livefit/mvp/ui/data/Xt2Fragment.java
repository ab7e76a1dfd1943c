/*
 * Shows one week of readings for the device in AppApplication's macAddress. init creates three
 * text views, places them with UiUtil.setXtLayout, ties the bar chart to the time selector and
 * installs a listener, then selects position 0. For each selected time, the listener works out the
 * week's window, asks the presenter to load entries and fills the average and range texts from
 * getMinMax itself. updateDatas turns entries grouped by key into max/min bars. init relies on
 * mPresenter and dbEntryDao already being injected through setupFragmentComponent.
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
import com.priraro.livefit.di.component.DaggerXtWeekComponent;
import com.priraro.livefit.mvp.contract.XtDataContract;
import com.priraro.livefit.mvp.model.entity.BarChartEntry;
import com.priraro.livefit.mvp.model.entity.XtEntry;
import com.priraro.livefit.mvp.presenter.XtWeekPresenter;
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

import javax.inject.Inject;

public class Xt2Fragment extends BaseMvpFragment<XtWeekPresenter> implements XtDataContract.View {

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
        DaggerXtWeekComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_xt_week1,container,false);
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

        // The recent text is filled only once here, not on each change of week.
        recentText.setText(mPresenter.getRecent(dbEntryDao, AppApplication.getInstance().macAddress));
        timeClickView.setOnTimeChangeListener((position, timeInMillis) -> {
            // total is weekIndex when the selected time is less than a day (86,400,000 ms) old, so
            // the current week counts only the days up to that point, and 7 otherwise. The start
            // goes back weekIndex - 1 days and then takes that day's start. For example, weekIndex
            // 3 picked now gives total 3, and the start of the day two days earlier.
            int weekIndex = TimeUtils.getWeekIndex(new Date(timeInMillis));
            long i = System.currentTimeMillis() - timeInMillis ;
            int total = i < 86400000L ? weekIndex : 7;
            long startTimeStampOfDay = TimeUtils.getStartTimeStampOfDay(new Date(timeInMillis - (weekIndex - 1) * 86400000L));

            // The return value is ignored here; the chart is filled through updateDatas.
            mPresenter.getEntries(dbEntryDao,AppApplication.getInstance().macAddress,total,startTimeStampOfDay);

            List<XtEntry> list = mPresenter.getMinMax(dbEntryDao, AppApplication.getInstance().macAddress, total, startTimeStampOfDay);
            // With no entries in the window, both texts show "0".
            if (list.size() > 0){
                // The range ends are the first and last entries in the order getMinMax returns
                // them, each truncated to one decimal: "98.76" becomes 98.7. A value that is not a
                // number throws NumberFormatException here.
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

        Map<Integer,BarChartEntry> entryMap = new HashMap<>();

        // A null or empty map leaves entryMap empty, so setDatas still runs and gets no bars.
        if (dbEntryMap == null || dbEntryMap.isEmpty()){

        }else{
            // These are running figures across all keys; j counts entries from non-empty lists
            // only.
            float max = 0;
            float min = 0;
            float sum = 0;
            int j = 0;
            Set<Integer> keySet = dbEntryMap.keySet();
            // Each key with entries gives one bar: value1 holds the key's highest value and value2
            // its lowest. Keys with null or empty lists are skipped, so the map can have gaps.
            // HashMap order is unspecified, so bars are placed by key, not by order.
            for (Integer weekIndex : keySet) {
                List<XtEntry> bloodEntries = dbEntryMap.get(weekIndex);
                if (bloodEntries == null ||bloodEntries.isEmpty()){
                    continue;
                }
                System.out.println("db===="+bloodEntries);
                j += bloodEntries.size();
                // The per-key max starts at 0 and the min starts at Float.MAX_VALUE. If every value
                // is negative, the max stays 0.
                float maxValue = 0;
                float minValue = Float.MAX_VALUE;
                for (XtEntry bloodEntry : bloodEntries) {
                    TimeUtils.getHour(bloodEntry.getTimeInMillis());
                    float value = Float.parseFloat(bloodEntry.getValue());
                    sum += value;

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
                BarChartEntry barChartEntry = new BarChartEntry();
                barChartEntry.setValue1(maxValue);
                barChartEntry.setValue2(minValue);
                System.out.println("weekIndex==="+weekIndex);
                System.out.println("barChartEntry==="+barChartEntry);
                entryMap.put(weekIndex,barChartEntry);
            }

            // The "##0.0" pattern keeps one decimal and at least one integer digit, using
            // DecimalFormat's default half-even rounding: 72.36 gives "72.4" and 0.25 gives "0.2".
            DecimalFormat decimalFormat = new DecimalFormat("##0.0");
            String format = decimalFormat.format(max);
            String format1 = decimalFormat.format(min);
            String format2 = decimalFormat.format(sum / j);
        }

        System.out.println("data==="+entryMap);
        barChartView.setDatas(entryMap);
    }

    /**
     * 根据调用的类型来更新数据
     * @param datas
     */
    @Override
    public void updateDatas(List<XtEntry> datas) {

    }

    @Override
    public void showMessage(String message) {

    }
}
