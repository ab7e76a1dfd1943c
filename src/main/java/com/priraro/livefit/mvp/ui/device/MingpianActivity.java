/*
 * Shows a screen whose top bar has a title and back navigation, and three rows. Tapping a row
 * opens CommomImgActivity with a code string that tells the rows apart.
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

/**
 * 名片
 */
public class MingpianActivity extends BaseMvpActivity {
    //标题
    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;

    @Override
    public void initTopbar() {
        // The title text comes from the visiting_card string, and the back icon sets up
        // navigation.
        commonTopBar.setTvTitle(getString(R.string.visiting_card));
        commonTopBar.setUpNavigateMode(R.drawable.ic_back);
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_mingpian;
    }

    @Override
    public void init() {

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * All three rows open the same activity with different codes: "1" for weixin, "2" for qq and
     * "4" for whatsapp.
     */
    @OnClick({R.id.ll_weixin, R.id.ll_qq, R.id.ll_whatsapp})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_weixin:
                startAct(CommomImgActivity.class, "1");
                break;
            case R.id.ll_qq:
                startAct(CommomImgActivity.class, "2");
                break;
            case R.id.ll_whatsapp:
                startAct(CommomImgActivity.class, "4");
                break;
        }
    }

}
