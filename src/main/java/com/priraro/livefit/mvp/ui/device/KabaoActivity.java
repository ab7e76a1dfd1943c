/*
 * Card package screen: a top bar with the card_package title and a back icon over the
 * activity_hesuanma layout, with nothing else set up.
 */
package com.priraro.livefit.mvp.ui.device;

import android.os.Bundle;

import butterknife.BindView;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.themvp.base.BaseMvpActivity;
import com.priraro.themvp.di.component.AppComponent;

public class KabaoActivity extends BaseMvpActivity {

    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;

    @Override
    public void initTopbar() {
        commonTopBar.setTvTitle(getString(R.string.card_package));
        commonTopBar.setUpNavigateMode(R.drawable.ic_back);
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        // Same layout as HesuanmaActivity, so the two screens differ only in their top bar title
        // and icon.
        return R.layout.activity_hesuanma;
    }

    @Override
    public void init() {
    }



    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

}
