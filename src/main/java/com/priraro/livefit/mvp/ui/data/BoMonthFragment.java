/*
 * Shows a month of blood-oxygen readings as a bar chart, with average, minimum and maximum
 * figures. Dagger injection supplies the presenter and the DBEntryDao. init links the bar chart to
 * the TimeClickView. On each time change it works out the start of the selected month and how many
 * days to query, then asks the presenter for entries. Results come back through updateBoDatas as
 * readings grouped by bar position. They are reduced to one daily average per bar and to
 * month-wide statistics written to the three text views.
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
import com.priraro.livefit.di.component.DaggerBoMonthComponent;
import com.priraro.livefit.mvp.contract.BoDataContract;
import com.priraro.livefit.mvp.model.entity.BarChartEntry;
import com.priraro.livefit.mvp.model.entity.DBEntry;
import com.priraro.livefit.mvp.presenter.BoMonthPresenter;
import com.priraro.livefit.util.TimeUtils;
import com.priraro.livefit.widget.view.BarChartView;
import com.priraro.livefit.widget.view.TimeClickView;
import com.priraro.themvp.base.BaseMvpFragment;
import com.priraro.themvp.di.component.AppComponent;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * <p>描述：血氧月数据</p>
 */
public class BoMonthFragment extends BaseMvpFragment<BoMonthPresenter> implements BoDataContract.View {

    /**
     * Not used here directly; handed to the presenter with every query.
     */
    @Inject
    DBEntryDao dbEntryDao;

    @BindView(R.id.timeClickView)
    TimeClickView timeClickView;

    @BindView(R.id.barChartView)
    BarChartView barChartView;

    @BindView(R.id.tv_bo_value)
    TextView tv_bo_value;

    @BindView(R.id.tv_min_bo_value)
    TextView tv_min_bo_value;

    @BindView(R.id.tv_max_bo_value)
    TextView tv_max_bo_value;

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Building the component with this fragment as the view and injecting it fills mPresenter
        // and dbEntryDao, which the time listener in init needs for its query.
        DaggerBoMonthComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bo_month, container, false);
    }

    @Override
    public void init() {

        /**
         * 绑定时间点击控制器，当前页选中中间页面&时间变化时的监听
         */
        barChartView.setupWithTimeClick(timeClickView);

        // Runs for each selected time and turns it into a start timestamp and a day count for the
        // presenter.
        timeClickView.setOnTimeChangeListener((position, time) -> {

            //所选日期是本月第几天
            int dayIndexOfMonth = TimeUtils.getDayIndexOfMonth(time);

            // The start timestamp below steps back dayIndexOfMonth - 1 whole days of 86,400,000
            // ms, then takes the start of that day; e.g. index 5 moves back 4 days (345,600,000
            // ms), and the product stays in int range (at most 30 × 86,400) until the final 1000L
            // factor makes it long.
            int totalDayOfMonth = TimeUtils.getDayCountForMonth(time);

            //这个月第一天的起始时间戳,用来查询
            long timeOfFirstDayOfMonth = TimeUtils.getStartTimeStampOfDay(new Date(time - (dayIndexOfMonth - 1) * 24 * 60 * 60 * 1000L));

            //默认查询整月的天数
            int days = totalDayOfMonth;

            //如果用户选择的是离现在不到24小时的日期，也就是当前日期，应该查询本月从1号到今天
            if (System.currentTimeMillis() - time < 24 * 60 * 60 * 1000L) {
                // A time less than a day before now, or any later time since the difference is
                // then negative, queries only up to the selected day: selecting the 12th gives
                // days = 12 instead of the month length.
                days = dayIndexOfMonth;
            }

            // Passes the application's macAddress, the day count and the month start; results
            // arrive later through updateBoDatas.
            mPresenter.getBoEntries(dbEntryDao, AppApplication.getInstance().macAddress, days, timeOfFirstDayOfMonth);

        });

        // Selects the first position only after the listener is in place, so a time change raised
        // by this selection reaches the query code.
        timeClickView.setSelectedPosition(0);
    }


    @Override
    public void showMessage(String message) {

    }

    @Override
    public void updateBoDatas(List<DBEntry> boDatas) {

    }

    @Override
    public void updateBoDatas(Map<Integer, List<DBEntry>> boDatas) {

        // Stays null when no data arrives; null then goes to setDatas while all three text views
        // show 0.
        Map<Integer, BarChartEntry> valueMap = null;
        int maxBo = 0;
        int minBo = 0;
        int avgBo = 0;

        int sum = 0;            //血氧总和
        int count = 0;          //血氧总个数


        if (boDatas != null && !boDatas.isEmpty()) {

            valueMap = new HashMap<>();

            for (Map.Entry<Integer, List<DBEntry>> entry : boDatas.entrySet()) {
                int position = entry.getKey();
                List<DBEntry> list = entry.getValue();
                // Days whose list is null or empty get no bar entry and add nothing to the totals.
                if (list != null && !list.isEmpty()) {


                    //一天中的血氧总和
                    int dayBoSum = 0;
                    int dayMaxBo = 0;
                    int dayMinBo = 0;


                    for (DBEntry dbEntry : list) {

                        //获取一条数据的血氧值
                        int bo = dbEntry.getBloodOxygen();

                        dayBoSum += bo;
                        // Zero means no minimum yet, so the first reading always becomes the
                        // minimum; readings 97, 95, 98 give min 95, max 98 and sum 290.
                        if (dayMinBo > bo || dayMinBo == 0) {
                            dayMinBo = bo;
                        }

                        if (dayMaxBo < bo) {
                            dayMaxBo = bo;
                        }
                    }

                    // The same zero-as-unset rule carries the smallest daily minimum into the
                    // month minimum.
                    if (minBo > dayMinBo || minBo == 0) {
                        minBo = dayMinBo;
                    }

                    if (maxBo < dayMaxBo) {
                        maxBo = dayMaxBo;
                    }

                    sum += dayBoSum;
                    // Counting readings rather than days weights the month average by readings:
                    // days [96, 98] and [90] give (96+98+90)/3 = 94, not the mean 93 of the daily
                    // averages 97 and 90.
                    count += list.size();

                    //该天平均血氧值
                    BarChartEntry barChartEntry = new BarChartEntry();
                    // Integer division truncates, so a sum of 290 over 3 readings stores 96.
                    barChartEntry.setValue1(dayBoSum / list.size());


                    // The map key is used as the bar's position in the chart.
                    valueMap.put(position, barChartEntry);
                }
            }

            // count is non-zero whenever any day had readings; it stays 0 only if every list was
            // null or empty.
            if (count != 0) {
                avgBo = sum / count;
            }

        }


        tv_bo_value.setText(String.valueOf(avgBo));
        tv_min_bo_value.setText(String.valueOf(minBo));
        tv_max_bo_value.setText(String.valueOf(maxBo));


        barChartView.setDatas(valueMap);
    }
}
