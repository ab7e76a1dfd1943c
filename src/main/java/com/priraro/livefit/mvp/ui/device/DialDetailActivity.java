/*
 * Shows the dial detail screen, with only a titled top bar and a back icon; init does no further
 * work.
 */
package com.priraro.livefit.mvp.ui.device;

import android.os.Bundle;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.themvp.base.BaseMvpActivity;
import com.priraro.themvp.di.component.AppComponent;

public class DialDetailActivity extends BaseMvpActivity {
    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;

    /**
     * The title and the back-navigation icon are the only setup this screen does.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
       commonTopBar.setTvTitle("表盘详情");
       commonTopBar.setUpNavigateMode(R.drawable.ic_back1);
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_dial_detail;
    }

    @Override
    public void init() {

    }
}
