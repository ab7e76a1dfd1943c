/*
 * Shows one day of blood-oxygen readings as an hourly bar chart with average, minimum and maximum.
 * Each time chosen on the time control is passed to the presenter together with the DAO and the
 * current mac address. updateBoDatas(List) then turns a list of readings into the three numbers
 * and one bar per hour. The DAO and presenter come from the Dagger component set up in
 * setupFragmentComponent.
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
import com.priraro.livefit.di.component.DaggerBoDayComponent;
import com.priraro.livefit.mvp.contract.BoDataContract;
import com.priraro.livefit.mvp.model.entity.BarChartEntry;
import com.priraro.livefit.mvp.model.entity.DBEntry;
import com.priraro.livefit.mvp.presenter.BoDayPresenter;
import com.priraro.livefit.util.TimeUtils;
import com.priraro.livefit.util.ToastUtils;
import com.priraro.livefit.widget.view.BarChartView;
import com.priraro.livefit.widget.view.TimeClickView;
import com.priraro.themvp.base.BaseMvpFragment;
import com.priraro.themvp.di.component.AppComponent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class BoDayFragment extends BaseMvpFragment<BoDayPresenter> implements BoDataContract.View {

    @BindView(R.id.timeClickView)
    TimeClickView timeClickView;

    @BindView(R.id.barChartView)
    BarChartView barChartView;
    @Inject
    DBEntryDao dbEntryDao;

    @BindView(R.id.tv_bo_value)
    TextView tv_bo_value;
    @BindView(R.id.tv_min_bo_value)
    TextView tv_min_bo_value;
    @BindView(R.id.tv_max_bo_value)
    TextView tv_max_bo_value;



    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerBoDayComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bo_day, container, false);
    }

    @Override
    public void init() {
        // The chart is linked to the time control before the listener is set and before the first
        // position is selected.
        barChartView.setupWithTimeClick(timeClickView);

        // Each time change starts a new lookup for the mac address current at that moment, using
        // the time the control reports.
        timeClickView.setOnTimeChangeListener((position, time) ->
                mPresenter.getBoEntries(dbEntryDao, AppApplication.getInstance().macAddress, time)
        );

        timeClickView.setSelectedPosition(0);
    }

    /**
     * Example: readings 96, 98, 97 at hours 8, 8, 9 give sum 291, avg 97, min 96 and max 98. The
     * chart gets {8: 96, 9: 97}, because only the first reading seen in each hour becomes that
     * hour's bar. Integer division drops any remainder. A null or empty list shows 0 for all three
     * values and passes a null map to the chart.
     */
    @Override
    public void updateBoDatas(List<DBEntry> data) {
        System.out.println("data=====" + data);
        int max = 0;
        int min = 0;
        // The value shown as avg is the mean of the day's bloodOxygen readings.
        int avg = 0;
        int sum = 0;
        Map<Integer,BarChartEntry> boDatasMap = null;
        if (null != data && !data.isEmpty()) {
            boDatasMap = new HashMap<>();
            for (DBEntry dbEntry : data) {
                int hour = TimeUtils.getHour(dbEntry.getTimeInMillis());
                int bloodOxygen = dbEntry.getBloodOxygen();
                sum += bloodOxygen;
                // min starts at 0, so 0 also means no minimum yet. A reading of 0 would be
                // replaced by the next reading.
                if (min > bloodOxygen || min == 0) {
                    min = bloodOxygen;
                }
                if (bloodOxygen > max) {
                    max = bloodOxygen;
                }
                if (!boDatasMap.containsKey(hour)){
                    BarChartEntry barChartEntry = new BarChartEntry();
                    barChartEntry.setValue1(bloodOxygen);
                    boDatasMap.put(hour,barChartEntry);
                }
            }
            avg = sum / data.size();
        }
        tv_bo_value.setText(String.valueOf(avg));
        tv_min_bo_value.setText(String.valueOf(min));
        tv_max_bo_value.setText(String.valueOf(max));
        barChartView.setDatas(boDatasMap);
    }

    /**
     * The map form of the callback does nothing on this day page.
     */
    @Override
    public void updateBoDatas(Map<Integer, List<DBEntry>> boDatasMap) {

    }


    @Override
    public void showMessage(String message) {
        ToastUtils.showSingleToast(mContext,message);
    }
}
