/*
 * Shows the ECG explanation screen: onCreate inflates its layout, and initTopbar gives the shared
 * top bar a parsed background color, a back icon, white title text and the ECG explanation title.
 */
package com.priraro.livefit.mvp.ui.data;

import android.graphics.Color;
import android.os.Bundle;

import butterknife.BindView;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.themvp.base.BaseActivity;

public class EcgExplanationActivity extends BaseActivity {

    /**
     * Left non-private so EcgExplanationActivity_ViewBinding in this package can assign it without
     * reflection.
     */
    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecg_explanation);
    }

    @Override
    protected void initTopbar() {
        super.initTopbar();

        commonTopBar.setTitleColor(Color.WHITE);
        // Color.parseColor yields an ARGB int from the hex string and throws
        // IllegalArgumentException on a malformed value.
        commonTopBar.setBackground(Color.parseColor("#2CEEB2"));
        commonTopBar.setUpNavigateMode(R.drawable.ic_back1);
        commonTopBar.setTvTitle(getString(R.string.ecg_explanation));
        commonTopBar.setTitleColor(Color.WHITE);
    }
}
