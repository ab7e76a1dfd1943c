/*
 * Shows a week of uric acid readings as a bar chart with one max/min bar per day, and labels for
 * the week's overall minimum and maximum. When the time picker changes, the listener finds the
 * first day of that week and the number of days to load, then asks the presenter for entries.
 * Results come back through the map form of updateDatas, which fills the chart and the labels
 * created in init, so init must run first.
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
import com.priraro.livefit.db.UaEntryDao;
import com.priraro.livefit.di.component.DaggerUaWeekComponent;
import com.priraro.livefit.mvp.contract.UaDataContract;
import com.priraro.livefit.mvp.model.entity.BarChartEntry;
import com.priraro.livefit.mvp.model.entity.UaEntry;
import com.priraro.livefit.mvp.presenter.UaWeekPresenter;
import com.priraro.livefit.util.TimeUtils;
import com.priraro.livefit.util.UiUtil;
import com.priraro.livefit.widget.view.BarChartView;
import com.priraro.livefit.widget.view.TimeClickView;
import com.priraro.themvp.base.BaseMvpFragment;
import com.priraro.themvp.di.component.AppComponent;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

/**
 * 主要功能：数据Fragment
 */
public class UaWeekFragment extends BaseMvpFragment<UaWeekPresenter> implements UaDataContract.View {


    @BindView(R.id.timeClickView)
    TimeClickView timeClickView;//时间选择View
    @BindView(R.id.baseline)
    LinearLayout linearLayout;
    @BindView(R.id.layout3)
    LinearLayout layout3;
    @BindView(R.id.barChartView)
    BarChartView barChartView;
    /**
     * Dagger fills this field, and the listener passes it to the presenter. The field name matches
     * the type, so in expressions here the name means the field.
     */
    @Inject
    UaEntryDao UaEntryDao;

    /**
     * Created in init and laid out by UiUtil.setUALayout. updateDatas writes only minText and
     * maxText.
     */
    private TextView recentText;
    private TextView minText;
    private TextView maxText;

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void updateDatas(List<UaEntry> dbEntries) {

    }

    /**
     * Maps each day index that has readings to a BarChartEntry, with the day's maximum as value1
     * and its minimum as value2. A minimum of 0 means "unset" and is replaced by the first
     * reading. Readings 500 and 350 give minDay 350 and maxDay 500.
     */
    @Override
    public void updateDatas(Map<Integer, List<UaEntry>> dbMap) {
        int max = 0, min = 0;
        // Null when nothing came back, and passed to the chart as null.
        Map<Integer, BarChartEntry> entryMap = null;
        if (dbMap != null && !dbMap.isEmpty()) {
            entryMap = new HashMap<>();
            for (Map.Entry<Integer, List<UaEntry>> entry : dbMap.entrySet()) {
                int index = entry.getKey();
                List<UaEntry> hourSpo2Entrys = entry.getValue();
                // A null or empty day list adds no entry, so that index has no bar.
                if (hourSpo2Entrys != null && !hourSpo2Entrys.isEmpty()) {
                    int maxDay = 0;
                    int minDay = 0;
                    for (UaEntry spo2Entry : hourSpo2Entrys) {
                        int spo2 = spo2Entry.getUricAcid();
                        if (minDay > spo2 || minDay == 0) {
                            minDay = spo2;
                        }
                        if (maxDay < spo2) {
                            maxDay = spo2;
                        }
                    }
                    // The overall range uses the same rules. Days 350..500 and 410..430 leave min
                    // 350 and max 500.
                    if (min > minDay || min == 0) {
                        min = minDay;
                    }
                    if (max < maxDay) {
                        max = maxDay;
                    }
                    BarChartEntry weekEntry = new BarChartEntry();
                    weekEntry.setValue1(maxDay);
                    weekEntry.setValue2(minDay);
                    entryMap.put(index, weekEntry);
                }
            }
        }
        barChartView.setDatas(entryMap);

        // minText gets the overall minimum and maxText the overall maximum, and both show 0 when
        // nothing was found. Locale.ROOT keeps ASCII digits.
        minText.setText(String.format(Locale.ROOT, "%d", min));
        maxText.setText(String.format(Locale.ROOT, "%d", max));
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Creates the week component with the app component and this view, then injects through
        // UaWeekFragment_MembersInjector.
        DaggerUaWeekComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching; container only supplies layout params.
        return inflater.inflate(R.layout.fragment_ua_week, container, false);
    }

    @Override
    public void init() {
        barChartView.setupWithTimeClick(timeClickView);
        recentText = new TextView(mContext);
        minText = new TextView(mContext);
        maxText = new TextView(mContext);
        // The labels are passed in as arguments, so they must be created before this call.
        UiUtil.setUALayout(getActivity(), linearLayout, recentText, minText, layout3, maxText);

        timeClickView.setOnTimeChangeListener((posi, timeMillis) -> {
            //根据date 去查询数据库
            int weekIndex = TimeUtils.getWeekIndex(new Date(timeMillis));
            int number;
            // Within 24 h of now counts as the current week, so only weekIndex days are requested.
            // Earlier weeks request all 7.
            if (System.currentTimeMillis() - timeMillis < 24 * 3600 * 1000L) { // 本周
                number = weekIndex;
            } else  {
                number = 7;
            }
            // The pre-decrement runs after number was set, so number keeps the original weekIndex.
            // With weekIndex 3, number is 3 and the start steps back 2 days.
            long todayStartTimeStamp = TimeUtils.getStartTimeStampOfDay(new Date(timeMillis - --weekIndex * 24 * 3600 * 1000L));
            mPresenter.getEntries(UaEntryDao, AppApplication.getInstance().macAddress, number, todayStartTimeStamp);
        });
        //选中今天
        timeClickView.setSelectedPosition(0);
    }


}
