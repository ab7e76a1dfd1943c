/*
 * Shows a screen whose only bound view is the top bar, with a fixed title string and the ic_back1
 * navigation icon over the activity_hesuanma layout; init and component setup do nothing.
 */
package com.priraro.livefit.mvp.ui.device;

import android.os.Bundle;

import butterknife.BindView;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.themvp.base.BaseMvpActivity;
import com.priraro.themvp.di.component.AppComponent;

public class HesuanmaActivity extends BaseMvpActivity {


    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;


    @Override
    public void initTopbar() {
        commonTopBar.setTvTitle("核酸码");
        commonTopBar.setUpNavigateMode(R.drawable.ic_back1);
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_hesuanma;
    }



    @Override
    public void init() {
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

}
