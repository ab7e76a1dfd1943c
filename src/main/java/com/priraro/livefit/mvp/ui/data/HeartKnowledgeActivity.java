/*
 * Shows the heart knowledge screen: onCreate sets its layout, and initTopbar styles the shared top
 * bar with a parsed background color, a back icon, white title text and the heart knowledge title.
 */
package com.priraro.livefit.mvp.ui.data;

import android.graphics.Color;
import android.os.Bundle;

import butterknife.BindView;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.themvp.base.BaseActivity;

public class HeartKnowledgeActivity extends BaseActivity {

    /**
     * Not private, because HeartKnowledgeActivity_ViewBinding in the same package writes this
     * field directly when binding.
     */
    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heart_knowledge);
    }

    @Override
    protected void initTopbar() {
        super.initTopbar();

        commonTopBar.setTitleColor(Color.WHITE);
        // parseColor converts the hex string into an ARGB int; an invalid string would throw
        // IllegalArgumentException here.
        commonTopBar.setBackground(Color.parseColor("#2CEEB2"));
        commonTopBar.setUpNavigateMode(R.drawable.ic_back1);
        commonTopBar.setTvTitle(getString(R.string.heart_knowledge));
        commonTopBar.setTitleColor(Color.WHITE);
    }
}
