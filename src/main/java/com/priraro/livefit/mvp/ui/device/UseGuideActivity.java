/*
 * Shows a static guide screen: the layout activity_use_guide under a top bar titled "使用指南" with a
 * back icon. There is no component setup and no initialization work.
 */
package com.priraro.livefit.mvp.ui.device;

import android.os.Bundle;

import butterknife.BindView;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.themvp.base.BaseMvpActivity;
import com.priraro.themvp.di.component.AppComponent;

public class UseGuideActivity extends BaseMvpActivity {
    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initTopbar() {
        commonTopBar.setTvTitle("使用指南");
        commonTopBar.setUpNavigateMode(R.drawable.ic_back);
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_use_guide;
    }


    @Override
    public void init() {

    }
}
