/*
 * Shows a week of blood-fat readings as a bar chart, with the period's lowest and highest values
 * in a bar beneath it. init builds the summary row and registers a time-picker listener. The
 * listener turns the chosen time into the week's first midnight and a day count, then asks the
 * presenter for entries. Results return grouped by day index to updateBFDatas, which computes a
 * daily min/max per bar and one period-wide pair for the texts. Injection in
 * setupFragmentComponent must come first, because the listener uses mPresenter and dbEntryDao.
 */
package com.priraro.livefit.mvp.ui.data;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.db.BfEntryDao;
import com.priraro.livefit.di.component.DaggerBFWeekComponent;
import com.priraro.livefit.mvp.contract.BFDataContract;
import com.priraro.livefit.mvp.model.entity.BarChartEntry;
import com.priraro.livefit.mvp.model.entity.BfEntry;
import com.priraro.livefit.mvp.presenter.BFWeekPresenter;
import com.priraro.livefit.util.TimeUtils;
import com.priraro.livefit.util.UiUtil;
import com.priraro.livefit.widget.view.BarChartView;
import com.priraro.livefit.widget.view.TimeClickView;
import com.priraro.themvp.base.BaseMvpFragment;
import com.priraro.themvp.di.component.AppComponent;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class BFWeekFragment extends BaseMvpFragment<BFWeekPresenter> implements BFDataContract.View{
    @BindView(R.id.timeClickView)
    TimeClickView timeClickView;
    @BindView(R.id.barChartView)
    BarChartView barChartView;
    @BindView(R.id.layout3)//底部数据bar
    LinearLayout layout3;
    @BindView(R.id.baseline)//底部基线
    LinearLayout linearLayout;

    @Inject
    BfEntryDao dbEntryDao;
    private TextView hdl;
    /**
     * Shows the period's highest tc value and is set by updateBFDatas.
     */
    private TextView tg;
    /**
     * Shows the period's lowest tc value and is set by updateBFDatas.
     */
    private TextView tc;
    private TextView ldl;
    private TextView recentText;

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the week component from the app-wide component and this view, then injects
        // mPresenter and dbEntryDao through BFWeekFragment_MembersInjector.
        DaggerBFWeekComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it; the container only provides layout
        // parameters.
        return inflater.inflate(R.layout.fragment_b_f_week, container, false);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void init() {
        // 底部bar
        recentText=new TextView(mContext);
        // 最低血脂
        LinearLayout bloodPressureLayout = new LinearLayout(getActivity());
        bloodPressureLayout.setOrientation(LinearLayout.HORIZONTAL);

        // Shared by both halves of each row; weight 1 on each lets them divide the row's width.
        LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        valueParams.weight = 1;

        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 10 dp start margin, in pixels, is used only by the right-hand titles so they keep
        // clear of the left value.
        titleParams.setMargins(UiUtil.dip2px(getActivity(), 10), 0, 0, 0);

        TextView hyPerTvTitle = new TextView(getActivity());
        hyPerTvTitle.setText("最低血脂：");
        tc = new TextView(getActivity());
        tc.setText("0");

        bloodPressureLayout.setGravity(Gravity.LEFT);
        bloodPressureLayout.addView(hyPerTvTitle);
        bloodPressureLayout.addView(tc);
        bloodPressureLayout.setLayoutParams(valueParams);

        // 最高血脂
        LinearLayout lowPressureLayout = new LinearLayout(getActivity());
        lowPressureLayout.setOrientation(LinearLayout.HORIZONTAL);
        lowPressureLayout.setGravity(Gravity.RIGHT);
        lowPressureLayout.setLayoutParams(valueParams);

        TextView lowPressureTvTitle = new TextView(getActivity());
        lowPressureTvTitle.setText("最高血脂：");
        lowPressureTvTitle.setLayoutParams(titleParams);
        tg = new TextView(getActivity());
        tg.setText("0");

        lowPressureLayout.addView(lowPressureTvTitle);
        lowPressureLayout.addView(tg);

        // layout1 places the lowest and highest halves side by side.
        LinearLayout layout1 = new LinearLayout(getActivity());
        layout1.setOrientation(LinearLayout.HORIZONTAL);
        layout1.addView(bloodPressureLayout);
        layout1.addView(lowPressureLayout);

        // hdl-c ldl-c
        LinearLayout hdlcLayout = new LinearLayout(getActivity());
        hdlcLayout.setOrientation(LinearLayout.HORIZONTAL);
        hdlcLayout.setGravity(Gravity.LEFT);
        hdlcLayout.setLayoutParams(valueParams);

        TextView hdlcTvTitle = new TextView(getActivity());
        hdlcTvTitle.setText("HDL-C：");
        hdl = new TextView(getActivity());
        hdl.setText("0");

        hdlcLayout.addView(hdlcTvTitle);
        hdlcLayout.addView(hdl);

        LinearLayout ldlcLayout = new LinearLayout(getActivity());
        ldlcLayout.setOrientation(LinearLayout.HORIZONTAL);
        ldlcLayout.setGravity(Gravity.RIGHT);
        ldlcLayout.setLayoutParams(valueParams);

        TextView ldlcTvTitle = new TextView(getActivity());
        ldlcTvTitle.setText("LDL-C：");
        ldlcTvTitle.setLayoutParams(titleParams);
        ldl = new TextView(getActivity());
        ldl.setText("0");

        ldlcLayout.addView(ldlcTvTitle);
        ldlcLayout.addView(ldl);

        LinearLayout layout2 = new LinearLayout(getActivity());
        layout2.setOrientation(LinearLayout.HORIZONTAL);
        layout2.addView(hdlcLayout);
        layout2.addView(ldlcLayout);

        // layout3 receives the min/max row before it is passed, with the baseline and recentText,
        // to UiUtil.setBFLayout.
        layout3.addView(layout1);


        UiUtil.setBFLayout(getActivity(),linearLayout,recentText,layout3);

        // This is the only trigger for a presenter query; it is registered before
        // setSelectedPosition(0).
        timeClickView.setOnTimeChangeListener(new TimeClickView.OnTimeChangeListener() {
            @Override
            public void onTimeValue(int position, long timeMills) {
                // week is used as the 1-based position of the chosen day in its week. For week 3,
                // the start is 2 * 86400000 = 172,800,000 ms earlier, at that day's midnight.
                int week = TimeUtils.getWeekIndex(new Date(timeMills));

                int total = 7;

                // 当前周只查询到今天为止
                if (System.currentTimeMillis() - timeMills < 86400000L) {
                    total = week;
                }

                // The decrement comes after total is taken, so total keeps the 1-based count while
                // week becomes the number of days to step back.
                week = week - 1;

                Date startTime = new Date(timeMills - week * 86400000L);//起始时间
                long startStamp = TimeUtils.getStartTimeStampOfDay(startTime);

                // The call carries the DAO, the device address held by the application, the day
                // count and the start midnight. Its answer arrives in updateBFDatas.
                mPresenter.getEntries(dbEntryDao, AppApplication.getInstance().macAddress, total, startStamp);
            }
        });

        timeClickView.setSelectedPosition(0);
    }

    @Override
    public void updateBFtDatas(List<BfEntry> bfEntries) {

    }

    @Override
    public void updateBFDatas(Map<Integer, List<BfEntry>> bfEntries) {
        // datas stays null for a null or empty map. The chart then gets null and both texts read
        // "0.0".
        Map<Integer, BarChartEntry> datas = null;
        float recentRJTemp = 0;//记录时段内最低血脂
        float recentRYJTemp = 0;//记录时段内最高血脂
        if (bfEntries != null && !bfEntries.isEmpty()) {
            datas = new HashMap<>();

            for (Map.Entry<Integer, List<BfEntry>> entry : bfEntries.entrySet()) {
                int index = entry.getKey();
                List<BfEntry> list = entry.getValue();

                Log.d("", "updateBFDatas: " + list.size());

                // A day whose list is null or empty gets no bar and no key in datas.
                if (list != null && !list.isEmpty()) {
                    float jsTemp = 0;//记录每天最低血脂
                    float ysTemp = 0;//记录每天最高血脂
                    for (BfEntry item : list) {
                        float value = item.getTc();

                        // Zero means "unset", so the first reading always becomes the minimum, and
                        // a reading of 0 gives way to the next one. For values 6.0, 5.5 and 7.2,
                        // the minimum is 5.5 and the maximum 7.2.
                        if (jsTemp > value || jsTemp == 0) {
                            jsTemp = value;
                        }

                        if (ysTemp < value) {
                            ysTemp = value;
                        }
                    }

                    // Across days, the same rule gives the smallest daily minimum and the largest
                    // daily maximum for the summary texts.
                    if (recentRJTemp > jsTemp || recentRJTemp == 0) {
                        recentRJTemp = jsTemp;
                    }

                    if (recentRYJTemp < ysTemp) {
                        recentRYJTemp = ysTemp;
                    }

                    BarChartEntry barChartEntry = new BarChartEntry();
                    // value1 holds the day's highest value and value2 its lowest, keyed by the
                    // presenter's day index.
                    barChartEntry.setValue1(ysTemp);
                    barChartEntry.setValue2(jsTemp);

                    datas.put(index, barChartEntry);
                }
            }
        }

        // Both the chart and the summary texts are overwritten on each call, since the totals are
        // local.
        barChartView.setDatas(datas);
        tc.setText(""+recentRJTemp);
        tg.setText(""+recentRYJTemp);
    }

}
