/*
 * Shows one day of blood-lipid entries for the device whose address is in AppApplication's
 * macAddress. init builds a row of lowest and highest labels and hooks TimeClickView, so each time
 * change asks the presenter to load entries from the injected BfEntryDao for that time.
 * updateBFtDatas takes the loaded list, finds the lowest and highest TC values for the labels, and
 * charts the first TC reading in each hour group. Dagger fills mPresenter and dbEntryDao through
 * setupFragmentComponent.
 */
package com.priraro.livefit.mvp.ui.data;

import android.os.Bundle;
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
import com.priraro.livefit.di.component.DaggerBFDayComponent;
import com.priraro.livefit.mvp.contract.BFDataContract;
import com.priraro.livefit.mvp.model.entity.BarChartEntry;
import com.priraro.livefit.mvp.model.entity.BfEntry;
import com.priraro.livefit.mvp.presenter.BFDayPresenter;
import com.priraro.livefit.util.TimeUtils;
import com.priraro.livefit.util.UiUtil;
import com.priraro.livefit.widget.view.BpLineChartView;
import com.priraro.livefit.widget.view.TimeClickView;
import com.priraro.themvp.base.BaseMvpFragment;
import com.priraro.themvp.di.component.AppComponent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 日血脂
 */
public class BFDayFragment extends BaseMvpFragment<BFDayPresenter> implements BFDataContract.View {
    /**
     * These views are bound from fragment_b_f_day by ButterKnife.
     */
    @BindView(R.id.timeClickView)
    TimeClickView timeClickView;
    @BindView(R.id.lineChartView)
    BpLineChartView lineChartView;
    @BindView(R.id.baseline)
    LinearLayout linearLayout;
    @BindView(R.id.layout3)
    LinearLayout layout3;
    /**
     * Filled by BFDayFragment_MembersInjector, so the field has to stay non-private.
     */
    @Inject
    BfEntryDao dbEntryDao;
    private TextView recentText;
    /**
     * tc shows the lowest TC value, and tg, despite its name, shows the highest TC value, as
     * computed in updateBFtDatas.
     */
    private TextView tc;
    private TextView ldl;//低密度
    private TextView hdl;//高密度
    private TextView tg;


    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the day component from the app component with this fragment as the view, then
        // injects the presenter and the DAO.
        DaggerBFDayComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_b_f_day, container, false);
    }

    //布局初始化
    @Override
    public void init() {
        recentText = new TextView(mContext);
        LinearLayout inLayout = new LinearLayout(getActivity());
        //左右排布
        inLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Both halves of the row share this weight-1 parameter, so they split the row's width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 10 dp left margin keeps the right half's label clear of the left half.
        layoutParams2.setMargins(UiUtil.dip2px(getActivity(), 10), 0, 0, 0);
        TextView tv1 = new TextView(getActivity());
        tv1.setText("最低血脂：");
        tc = new TextView(getActivity());
        tc.setText("0");
        inLayout.setGravity(Gravity.LEFT);
        inLayout.addView(tv1);
        inLayout.addView(tc);
        inLayout.setLayoutParams(layoutParams);//设置权重weight
        LinearLayout inLayout2 = new LinearLayout(getActivity());
        inLayout2.setOrientation(LinearLayout.HORIZONTAL);
        inLayout2.setGravity(Gravity.RIGHT);
        inLayout2.setLayoutParams(layoutParams);
        TextView tv2 = new TextView(getActivity());
        tv2.setText("最高血脂：");
        tv2.setLayoutParams(layoutParams2);
        tg = new TextView(getActivity());
        tg.setText("0");
        inLayout2.addView(tv2);
        inLayout2.addView(tg);
        LinearLayout inLayout11 = new LinearLayout(getActivity());
        inLayout11.setOrientation(LinearLayout.HORIZONTAL);
        inLayout11.addView(inLayout);
        inLayout11.addView(inLayout2);
        LinearLayout inLayout12 = new LinearLayout(getActivity());
        inLayout12.setOrientation(LinearLayout.HORIZONTAL);
        inLayout12.setGravity(Gravity.LEFT);
        inLayout12.setLayoutParams(layoutParams);
        TextView tv3 = new TextView(getActivity());
        tv3.setText("HDL-C：");
        hdl = new TextView(getActivity());
        hdl.setText("0");
        inLayout12.addView(tv3);
        inLayout12.addView(hdl);
        LinearLayout inLayout21 = new LinearLayout(getActivity());
        inLayout21.setOrientation(LinearLayout.HORIZONTAL);
        inLayout21.setGravity(Gravity.RIGHT);
        inLayout21.setLayoutParams(layoutParams);
        TextView tv4 = new TextView(getActivity());
        tv4.setText("LDL-C：");
        tv4.setLayoutParams(layoutParams2);
        ldl = new TextView(getActivity());
        ldl.setText("0");
        inLayout21.addView(tv4);
        inLayout21.addView(ldl);
        LinearLayout inLayout22 = new LinearLayout(getActivity());
        inLayout22.setOrientation(LinearLayout.HORIZONTAL);
        inLayout22.addView(inLayout12);
        inLayout22.addView(inLayout21);
      layout3.addView(inLayout11);
        // UiUtil places recentText and layout3 inside the bound baseline layout.
        UiUtil.setBFLayout(getActivity(), linearLayout,recentText, layout3);
        //初始化日历
        timeClickView.setOnTimeChangeListener(new TimeClickView.OnTimeChangeListener() {
            @Override
            public void onTimeValue(int type, long time) {
                // Every time change reloads the entries for the chosen time. The MAC address is
                // read fresh on each call.
                mPresenter.getEntries(dbEntryDao, AppApplication.getInstance().macAddress, time);
            }
        });
        timeClickView.setSelectedPosition(0);
    }

    @Override
    public void updateBFDatas(Map<Integer, List<BfEntry>> bfMap) {

    }
    @Override
    public void updateBFtDatas(List<BfEntry> bfMap) {
        // A null list returns early and leaves the previous chart and labels unchanged. An empty
        // list instead charts null and sets both labels to "0.0".
        if(bfMap==null)return;
        float tc = 0, tg = 0;
        Map<Integer, BarChartEntry> groupMap = null;

        if (bfMap != null && !bfMap.isEmpty()) {
            groupMap = new HashMap<>();
            for (BfEntry item : bfMap) {
                // Entries are grouped by TimeUtils.getHour of their timestamp.
                int  group = TimeUtils.getHour(item.getTimeInMillis());
                float tc1 = item.getTc();
                float tg1 = item.getTg();
                float hdl = item.getHdl_c();
                float ldl = (float) item.getLdl_c();
                // Zero marks "no minimum yet", so a TC reading of 0 is replaced by the next
                // reading. For example, readings 4.5, 3.2 and 5.1 give tc = 3.2 and tg = 5.1.
                if (tc > tc1 || tc == 0) {
                    tc = tc1;
                }
                if (tg < tc1) {
                    tg = tc1;
                }
                // Only the first entry in list order for each hour is charted. Later entries in
                // the same hour are ignored.
                if (!groupMap.containsKey(group)) {
                    BarChartEntry average = new BarChartEntry();
                    average.setValue1(tc1);
                    groupMap.put(group, average);
                }

            }
        }
        lineChartView.setDatas(groupMap);
        this.tc.setText(""+tc);
        this.tg.setText(""+tg);


    }

    @Override
    public void showMessage(String message) {

    }
}
