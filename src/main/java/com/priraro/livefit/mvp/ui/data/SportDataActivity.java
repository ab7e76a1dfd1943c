/*
 * Shows a summary and a list of sport records for the device whose address AppApplication holds,
 * over a day, a week or a month. init wires a SegmentControl that sets the period type and passes
 * it to the TimeClickView. The TimeClickView's time-change callback turns the chosen period into a
 * query that the presenter runs against the injected SportEntryDao. The presenter answers through
 * one of the two updateSportDatas overloads, which total count, distance, calories and duration
 * into the header views and hand the records to the list adapter. A popup opened from the sport
 * name lets the user pick a sport type label.
 */
package com.priraro.livefit.mvp.ui.data;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.db.SportEntryDao;
import com.priraro.livefit.di.component.DaggerSportDataComponent;
import com.priraro.livefit.mvp.contract.SportDataContract;
import com.priraro.livefit.mvp.model.entity.SportEntry;
import com.priraro.livefit.mvp.presenter.SportDataPresenter;
import com.priraro.livefit.mvp.ui.adapter.SportListAdapter;
import com.priraro.livefit.mvp.ui.adapter.SportTypeListAdapter;
import com.priraro.livefit.util.DataUtils;
import com.priraro.livefit.util.SPUtils;
import com.priraro.livefit.util.TimeUtils;
import com.priraro.livefit.widget.view.SegmentControl;
import com.priraro.livefit.widget.view.TimeClickView;
import com.priraro.themvp.base.BaseMvpActivity;
import com.priraro.themvp.di.component.AppComponent;
import com.priraro.themvp.widget.dialog.CustomPopWindow;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SportDataActivity extends BaseMvpActivity<SportDataPresenter> implements SportDataContract.View {
    @BindView(R.id.tv_sport_name)
    TextView tv_sport_name;
    @BindView(R.id.timeClickView)
    TimeClickView timeClickView;
    @BindView(R.id.segmentControl)
    SegmentControl segmentControl;
    @BindView(R.id.tv_sport_count_value)
    TextView tv_sport_count_value;
    @BindView(R.id.tv_distance_value)
    TextView tv_distance_value;
    @BindView(R.id.tv_distance_unit)
    TextView tv_distance_unit;
    @BindView(R.id.tv_cal_value)
    TextView tv_cal_value;
    @BindView(R.id.tv_duration_value)
    TextView tv_duration_value;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    /**
     * Filled by SportDataActivity_MembersInjector from setupActivityComponent, and passed to the
     * presenter on each query rather than used here directly.
     */
    @Inject
    SportEntryDao sportEntryDao;

    /**
     * Index last chosen on the SegmentControl, compared against TimeClickView.DAY and WEEK to pick
     * the query shape; any other value is treated as month.
     */
    private int dataType;
    private SportListAdapter adapter;
    /**
     * Read from the "is_metric" preference (default true) in init; it chooses km or miles both for
     * the unit label and for the divisor in the distance totals, and it is handed to
     * SportListAdapter.
     */
    private boolean isGongZhi;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerSportDataComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_sport_data;
    }

    @Override
    public void init() {
        int defaultColor = Color.parseColor("#F6F6F6");
        ColorStateList colors = ColorStateList.valueOf(defaultColor);
        segmentControl.setBackColor(Color.parseColor("#2CEEB2"));
        segmentControl.setColors(colors);
        // Must be read before initAdapter, because the adapter takes the flag in its constructor.
        isGongZhi = SPUtils.getBoolean(this, "is_metric", true);
        initAdapter();
        tv_sport_name.setOnClickListener(v -> showSelectSportPop());
        segmentControl.setOnSegmentControlClickListener(index -> {
            // dataType is set before setTimeType so that any time-change callback that follows
            // uses the new period.
            dataType = index;
            timeClickView.setTimeType(this, index);
        });
        segmentControl.setSelectedIndex(0);
        // Registered before setSelectedPosition(0) below, so a callback fired by that initial
        // selection reaches this listener.
        timeClickView.setOnTimeChangeListener((index, dateTime) -> {
            if (dataType == TimeClickView.DAY) {//day
                mPresenter.getSportEntries(sportEntryDao, AppApplication.getInstance().macAddress, dateTime);
            } else if (dataType == TimeClickView.WEEK) {//week
                // Example: weekIndex 3 moves dateTime back two days (2 × 86400000 ms) and takes
                // the start of that day as sTime; if dateTime lies within the last 24 hours the
                // query covers 3 days, otherwise the full 7.
                int weekIndex = TimeUtils.getWeekIndex(new Date(dateTime));
                int days = System.currentTimeMillis() - dateTime < 24 * 3600 * 1000 ? weekIndex : 7;
                long sTime = TimeUtils.getStartTimeStampOfDay(new Date(dateTime - (weekIndex - 1) * 86400000L));
                mPresenter.getSportEntries(sportEntryDao, AppApplication.getInstance().macAddress, days, sTime);
            } else {//month
                // Same shape for a month: with dayIndex 15 in a 30-day month, sTime is the start
                // of day 1; a period within the last 24 hours asks for 15 days, an earlier month
                // for all 30.
                int dayIndex = TimeUtils.getDayIndexOfMonth(dateTime);
                int dayNum = TimeUtils.getDayCountForMonth(dateTime);
                long sTime = TimeUtils.getStartTimeStampOfDay(new Date(dateTime - (dayIndex - 1) * 86400000L));
                int days = System.currentTimeMillis() - dateTime < 24 * 3600 * 1000 ? dayIndex : dayNum;
                mPresenter.getSportEntries(sportEntryDao, AppApplication.getInstance().macAddress, days, sTime);
            }
        });
        timeClickView.setSelectedPosition(0);
        tv_distance_unit.setText(isGongZhi ? "km" : "miles");
    }

    private void initAdapter() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SportListAdapter(isGongZhi);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(position -> {

        });
    }

    @Override
    public void showMessage(String message) {

    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void updateSportDatas(List<SportEntry> sportList) {
        // Totals start at zero, so a null or empty list still resets the header to zero values.
        int sportCount = 0;
        int distance = 0;
        int cal = 0;
        int duration = 0;
        if (sportList != null && !sportList.isEmpty()) {
            sportCount = sportList.size();
            for (SportEntry sportEntry : sportList) {
                distance += sportEntry.getDistance();
                cal += sportEntry.getCal();
                duration += sportEntry.getSportDuration();
            }
        }
        tv_sport_count_value.setText(String.valueOf(sportCount));
        // Distance is divided by 1000 for km or by 1609 for miles before rounding to two places,
        // so 3218 with miles gives 2.0.
        tv_distance_value.setText(String.valueOf(DataUtils.getFloatRoundFloor(2, distance / (isGongZhi ? 1000f : 1609.f))));
        tv_cal_value.setText(String.valueOf(cal));
        // Integer division by 60 drops the remainder, so a total of 150 shows as 2.
        tv_duration_value.setText(String.valueOf(duration / 60));
        adapter.setDatas(sportList);
    }

    @Override
    public void updateSportDatas(Map<Integer, List<SportEntry>> sportMap) {
        // Stays null when the map is null or empty, and that null is what the adapter receives.
        List<SportEntry> allList = null;
        int sportCount = 0;
        int distance = 0;
        int cal = 0;
        int duration = 0;
        if (sportMap != null && !sportMap.isEmpty()) {
            allList = new ArrayList<>();
            for (Map.Entry<Integer, List<SportEntry>> entry : sportMap.entrySet()) {
                List<SportEntry> sportList = entry.getValue();
                if (sportList != null && !sportList.isEmpty()) {
                    // Each group is inserted at the front, so groups visited later in the map's
                    // iteration order appear earlier in the list.
                    allList.addAll(0, sportList);
                    sportCount += sportList.size();
                    for (SportEntry sportEntry : sportList) {
                        Log.d("lq", "sportEntry:" + sportEntry.toString());
                        distance += sportEntry.getDistance();
                        cal += sportEntry.getCal();
                        duration += sportEntry.getSportDuration();
                    }
                }
            }
        }
        tv_sport_count_value.setText(String.valueOf(sportCount));
        tv_distance_value.setText(String.valueOf(DataUtils.getFloatRoundFloor(2, distance / (isGongZhi ? 1000f : 1609.f))));
        tv_cal_value.setText(String.valueOf(cal));
        tv_duration_value.setText(String.valueOf(duration / 60));
        adapter.setDatas(allList);
    }

    private void showSelectSportPop() {
        RecyclerView sportPopRecycler;
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_sport_list, null);
        sportPopRecycler = (RecyclerView) contentView.findViewById(R.id.recycler);
        sportPopRecycler.setHasFixedSize(true);
        sportPopRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Labels are in the order all, run, walk, cycling; the click handler below indexes this
        // same array by position.
        String[] sportTypeNames = {getString(R.string.all_sports), getString(R.string.run), getString(R.string.walk), getString(R.string.cycling)};
        SportTypeListAdapter sportTypeListAdapter = new SportTypeListAdapter(sportTypeNames);
        sportPopRecycler.setAdapter(sportTypeListAdapter);

        CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnDissmissListener(() ->
                        {

                        })
                .create()
                .showAsDropDown(tv_sport_name);
        // Set after the popup is built because the handler needs popWindow to dismiss it; it only
        // changes the label text and starts no new query.
        sportTypeListAdapter.setOnItemClickListener(position -> {
            tv_sport_name.setText(sportTypeNames[position]);
            popWindow.dissmiss();
        });
    }
}
