/*
 * Shows one day of uric-acid readings as a line chart keyed by hour, with the day's min and max in
 * text views. A time change calls the presenter with the injected DAO, device address and day
 * timestamp. updateDatas(List) turns the returned entries into one point per hour and the min/max
 * texts. init must run before data arrives, because it creates minText and maxText, which
 * updateDatas writes.
 */
package com.priraro.livefit.mvp.ui.data;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.db.UaEntryDao;
import com.priraro.livefit.di.component.DaggerUaDayComponent;
import com.priraro.livefit.mvp.contract.UaDataContract;
import com.priraro.livefit.mvp.model.entity.BarChartEntry;
import com.priraro.livefit.mvp.model.entity.UaEntry;
import com.priraro.livefit.mvp.presenter.UaDayPresenter;
import com.priraro.livefit.util.TimeUtils;
import com.priraro.livefit.util.UiUtil;
import com.priraro.livefit.widget.view.BpLineChartView;
import com.priraro.livefit.widget.view.TimeClickView;
import com.priraro.themvp.base.BaseMvpFragment;
import com.priraro.themvp.di.component.AppComponent;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

public class UaDayFragment extends BaseMvpFragment<UaDayPresenter> implements UaDataContract.View {

    @BindView(R.id.timeClickView)
    TimeClickView timeClickView;

    @BindView(R.id.lineChartView)
    BpLineChartView lineChartView;

    /**
     * Injected in setupFragmentComponent and passed to the presenter on each time change.
     */
    @Inject
    UaEntryDao dbEntryDao;

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerUaDayComponent.builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this);
    }

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ua_day_fragment, container, false);
    }

    @Override
    public void init() {

        LinearLayout.LayoutParams layoutParams =
            new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                UiUtil.dip2px(getActivity(), 210));
        layoutParams.setMargins(UiUtil.dip2px(getActivity(), 16),
            0,
            UiUtil.dip2px(getActivity(), 16),
            0);

        //最近一次、平均值、范围
        recentText = new TextView(mContext);
        minText = new TextView(mContext);
        maxText = new TextView(mContext);
        // minText and maxText are created here, so updateDatas would fail on them if it ran before
        // init.
        UiUtil.setUALayout(getActivity(), linearLayout, recentText, minText, layout3, maxText);

        // Each selection reloads that day's entries for the current device address.
        timeClickView.setOnTimeChangeListener(
            (selectedPosition, timeStampOfToday) -> mPresenter.getEntries(
                dbEntryDao,
                AppApplication.getInstance().macAddress,
                timeStampOfToday));
        timeClickView.setSelectedPosition(0);
    }

    @BindView(R.id.baseline)
    LinearLayout linearLayout;
    private TextView recentText;
    private TextView minText;
    private TextView maxText;




    @BindView(R.id.layout3)
    LinearLayout layout3;

    /**
     * Builds at most one chart point per hour and the day's min and max, then pushes both to the
     * views.
     */
    @Override
    public void updateDatas(List<UaEntry> dbEntries) {
        // A null list returns early and leaves the chart and texts unchanged.
        if (dbEntries == null)
            return;
        // Stays null when the list is empty, so lineChartView.setDatas then receives null and both
        // texts show 0.
        Map<Integer, BarChartEntry> barChartEntryMap = null;

        //点上的值
        int rangMin = 0;
        int rangMax = 0;
        if (dbEntries != null && !dbEntries.isEmpty()) {
             barChartEntryMap = new HashMap<>();

            int hourIndex;
            int value;

            for (UaEntry dbEntry : dbEntries) {
                hourIndex = TimeUtils.getHour(dbEntry.getTimeInMillis());
                value = dbEntry.getUricAcid();

                // 0 marks "no minimum yet", so the first reading always replaces it.
                if (rangMin > value || rangMin == 0)
                    rangMin = value;
                if (rangMax < value)
                    rangMax = value;

                // Keeps only the first entry seen for each hour; e.g. 350 then 400 in hour 8
                // leaves 350.
                if (!barChartEntryMap.containsKey(hourIndex)) {
                    BarChartEntry barChartEntry = new BarChartEntry();
                    barChartEntry.setValue1(value);
                    barChartEntryMap.put(hourIndex, barChartEntry);
                }
            }
        }

        lineChartView.setDatas(barChartEntryMap);


        // minText receives the minimum and maxText the maximum. Locale.ROOT keeps the digits
        // ASCII.
        minText.setText(String.format(Locale.ROOT, "%d", rangMin));
        maxText.setText(String.format(Locale.ROOT, "%d", rangMax));
    }


    /**
     * Only logs; this screen uses the list overload instead.
     */
    @Override
    public void updateDatas(Map<Integer, List<UaEntry>> dbMap) {
        Log.d("", "updateDatas: ");
    }

    @Override
    public void showMessage(String message) {

    }
}
