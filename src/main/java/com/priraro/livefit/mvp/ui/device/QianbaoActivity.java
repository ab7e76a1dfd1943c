/*
 * Shows a screen whose top bar has the wallet title and a back icon. Taps on its two rows open
 * CommomImgActivity, with a different string argument for each row.
 */
package com.priraro.livefit.mvp.ui.device;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.themvp.base.BaseMvpActivity;
import com.priraro.themvp.di.component.AppComponent;

public class QianbaoActivity extends BaseMvpActivity {


    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;


    @Override
    public void initTopbar() {
        commonTopBar.setTvTitle(getString(R.string.wallet));
        commonTopBar.setUpNavigateMode(R.drawable.ic_back);

    }




    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_qianbao;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }


    @Override
    public void init() {

    }

    /**
     * One handler serves both rows, and the view id picks the argument: ll_weixin passes "6" and
     * ll_zhifubao passes "8". Any other id falls through the switch and does nothing.
     */
    @OnClick({R.id.ll_weixin, R.id.ll_zhifubao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_weixin:
                startAct(CommomImgActivity.class,"6");
                break;
            case R.id.ll_zhifubao:
                startAct(CommomImgActivity.class,"8");
                break;
        }
    }
}
