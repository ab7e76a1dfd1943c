/*
 * Shows one day of heart-rate readings for the current device as an hourly line chart, plus
 * average, resting, lowest, highest and most recent values. Dagger injects the presenter and the
 * DAO in setupFragmentComponent, and ButterKnife binds the views that init then configures. init
 * links the chart to the time picker, asks the presenter for entries on every time change, and
 * finally selects position 0. Results come in through updateHrDatas(List), which folds the list in
 * one pass into per-hour chart points and the five text figures; the map overload is not used
 * here.
 */
package com.priraro.livefit.mvp.ui.data;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.db.DBEntryDao;
import com.priraro.livefit.di.component.DaggerHrDayComponent;
import com.priraro.livefit.mvp.contract.HrDataContract;
import com.priraro.livefit.mvp.model.entity.DBEntry;
import com.priraro.livefit.mvp.presenter.HrDayPresenter;
import com.priraro.livefit.util.TimeUtils;
import com.priraro.livefit.widget.view.ChartMarkerView;
import com.priraro.livefit.widget.view.LineChartView;
import com.priraro.livefit.widget.view.TimeClickView;
import com.priraro.livefit.widget.view.XAxisValueFormatter;
import com.priraro.themvp.base.BaseMvpFragment;
import com.priraro.themvp.di.component.AppComponent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class HrDayFragment extends BaseMvpFragment<HrDayPresenter> implements HrDataContract.View {

    /**
     * Set by the Dagger component built in setupFragmentComponent, and handed unchanged to every
     * presenter query.
     */
    @Inject
    DBEntryDao dbEntryDao;

    @BindView(R.id.timeClickView)
    TimeClickView timeClickView;

    @BindView(R.id.lineChartView)
    LineChartView lineChartView;

    @BindView(R.id.tv_avg_hr_value)
    TextView tv_avg_hr_value;//平均心率

    @BindView(R.id.tv_rest_hr_value)
    TextView tv_rest_hr_value;//静息心率

    @BindView(R.id.tv_min_hr_value)
    TextView tv_min_hr_value;//最低心率

    @BindView(R.id.tv_max_hr_value)
    TextView tv_max_hr_value;//最高心率

    @BindView(R.id.tv_recent_hr_value)
    TextView tv_recent_hr_value;//最近心率


    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the component with this fragment as the view, then injects the presenter and
        // dbEntryDao; both must be set before the time listener can run a query.
        DaggerHrDayComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hr_day, container, false);
    }

    @Override
    public void init() {
        lineChartView.setXValueFormatter(new XAxisValueFormatter(XAxisValueFormatter.FORMAT_HR));
        ChartMarkerView chartMarkerView = new ChartMarkerView(mContext, R.layout.chart_marker_view);
        lineChartView.setValueMarker(chartMarkerView);

        lineChartView.setupWithTimeClick(timeClickView);
        timeClickView.setOnTimeChangeListener((position, time) -> {
            // Only the picked time varies between queries; the DAO and the app-wide mac address
            // are the same each time.
            mPresenter.getHrEntries(dbEntryDao, AppApplication.getInstance().macAddress, time);
        });
        timeClickView.setSelectedPosition(0);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void updateHrDatas(List<DBEntry> dbEntries) {
        // Stays null when the list is null or empty, and the chart then receives null while all
        // five figures show 0.
        Map<Integer, Integer> datas = null;
        int avgHeartRate = 0;//平均心率
        int restHeartRate = 0;//静息心率
        int minHeartRate = 0;//最低心率
        int maxHeartRate = 0;//最高心率
        int recentHeartRate = 0;//最近心率

        if (dbEntries != null && !dbEntries.isEmpty()) {
            datas = new HashMap<>();
            int totalHeartRate = 0;
            int restHeartRateCount = 0;
            for (DBEntry dbEntry : dbEntries) {
                Timber.i("dbEntry:" + dbEntry.toString());
                int hour = TimeUtils.getHour(dbEntry.getTimeInMillis());
                int heartRate = dbEntry.getHeartRate();
                totalHeartRate += heartRate;
                if (dbEntry.getHeartRateType() == 1) {//静息
                    restHeartRate += heartRate;
                    restHeartRateCount++;
                }

                // 0 also serves as the not-yet-set marker, so a 0 reading met before any positive
                // one is replaced by the next reading: readings 0, 65, 70 leave 65.
                if (minHeartRate > heartRate || minHeartRate == 0) {
                    minHeartRate = heartRate;
                }
                if (maxHeartRate < heartRate) {
                    maxHeartRate = heartRate;
                }
                // Zero readings are skipped; the list comes newest first, so this keeps the first
                // positive reading.
                if (heartRate > 0 && recentHeartRate == 0) {
                    recentHeartRate = heartRate;
                }

                // Only the first reading met for each hour is charted: 72 at 08:10 followed by 80
                // at 08:40 puts 72 at hour 8.
                if (!datas.containsKey(hour)) {
                    datas.put(hour, heartRate);
                }
            }
            // Integer division over every entry, zero readings included: 70, 72 and 73 total 215,
            // and 215 / 3 shows 71.
            avgHeartRate = totalHeartRate / dbEntries.size();
            if (restHeartRateCount != 0) {
                restHeartRate = restHeartRate / restHeartRateCount;
            } else {
                restHeartRate = 0;
            }
        }
        lineChartView.setDatas(datas, null);

        // The texts are refreshed even when no data came back, so an empty day resets the previous
        // figures to 0.
        tv_avg_hr_value.setText(String.valueOf(avgHeartRate));
        tv_rest_hr_value.setText(String.valueOf(restHeartRate));
        tv_min_hr_value.setText(String.valueOf(minHeartRate));
        tv_max_hr_value.setText(String.valueOf(maxHeartRate));
        tv_recent_hr_value.setText(String.valueOf(recentHeartRate));
    }

    /**
     * Left empty because this view reads only the flat-list callback.
     */
    @Override
    public void updateHrDatas(Map<Integer, List<DBEntry>> dbEntriesMap) {

    }
}
