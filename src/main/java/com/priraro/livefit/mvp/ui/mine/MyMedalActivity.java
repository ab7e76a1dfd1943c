/*
 * Medal screen that only sets up its top bar, using a literal title string instead of a resource
 * plus a back icon; init and component setup do nothing.
 */
package com.priraro.livefit.mvp.ui.mine;

import android.os.Bundle;

import butterknife.BindView;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.themvp.base.BaseMvpActivity;
import com.priraro.themvp.di.component.AppComponent;

/**
 * 我的勋章
 */
public class MyMedalActivity extends BaseMvpActivity {
    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_my_medal;
    }

    @Override
    public void initTopbar() {
        commonTopBar.setTvTitle("我的勋章");
        commonTopBar.setUpNavigateMode(R.drawable.ic_back);
    }

    @Override
    public void init() {

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
}
