/*
 * Shows a screen under a top bar titled "应用市场" with the ic_back1 back icon, filled by the
 * activity_hesuanma layout. It does no component setup and no initialization.
 */
package com.priraro.livefit.mvp.ui.device;

import android.os.Bundle;

import butterknife.BindView;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.themvp.base.BaseMvpActivity;
import com.priraro.themvp.di.component.AppComponent;

public class YinyongshichangActivity extends BaseMvpActivity {

    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initTopbar() {
        commonTopBar.setTvTitle("应用市场");
        commonTopBar.setUpNavigateMode(R.drawable.ic_back1);
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_hesuanma;
    }

    @Override
    public void init() {

    }
}
