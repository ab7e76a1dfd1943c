/*
 * Health data menu: the layout is set in onCreate, and the top bar gets a black title and a back
 * icon. Seven rows send their clicks to onClick, which opens a data screen for each.
 */
package com.priraro.livefit.mvp.ui.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.priraro.livefit.R;
import com.priraro.livefit.mvp.ui.data.BoDataActivity;
import com.priraro.livefit.mvp.ui.data.BpDataActivity;
import com.priraro.livefit.mvp.ui.data.HrDataActivity;
import com.priraro.livefit.mvp.ui.data.SleepActivity;
import com.priraro.livefit.mvp.ui.data.StepActivity;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.themvp.base.BaseActivity;

/**
 * 我的健康数据
 */
public class MyDataActivity extends BaseActivity {

    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_data);
    }

    @Override
    public void initTopbar() {
        commonTopBar.setTvTitle(getString(R.string.my_data));
        commonTopBar.setTitleColor(Color.BLACK);
        commonTopBar.setUpNavigateMode(R.drawable.ic_back);
    }

    @OnClick({R.id.ir_step,R.id.ir_distance,R.id.ir_cal,R.id.ir_hr,R.id.ir_sleep,R.id.ir_bo,R.id.ir_bp})
    public void onClick(View view){
        switch (view.getId()){
            // These three ids fall through to one case, so step, distance and calories all open
            // StepActivity.
            case R.id.ir_step:
            case R.id.ir_distance:
            case R.id.ir_cal:
                startAct(StepActivity.class);
                break;
            // Each remaining id maps to one screen: ir_hr to HrDataActivity, ir_sleep to
            // SleepActivity, ir_bo to BoDataActivity and ir_bp to BpDataActivity.
            case R.id.ir_hr:
                startAct(HrDataActivity.class);
                break;
            case R.id.ir_sleep:
                startAct(SleepActivity.class);
                break;
            case R.id.ir_bo:
                startAct(BoDataActivity.class);
                break;
            case R.id.ir_bp:
                startAct(BpDataActivity.class);
                break;
        }
    }
}
