/*
 * Feedback screen that only sets up a title bar with a back icon and a submit action.
 * getContentView supplies the layout id to the base class, so there is no onCreate here, and
 * setupActivityComponent and init add nothing.
 */
package com.priraro.livefit.mvp.ui.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.themvp.base.BaseMvpActivity;
import com.priraro.themvp.di.component.AppComponent;

/**
 * 描述　: 意见反馈
 */
public class SuggestFeedbackActivity extends BaseMvpActivity {

    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_suggest_feedback;
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initTopbar() {
        commonTopBar.setTvTitle("意见反馈");
        commonTopBar.setTitleColor(Color.BLACK);
        commonTopBar.setUpNavigateMode(R.drawable.ic_back);

        commonTopBar.setTvRight("提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }


    @Override
    public void init() {

    }


}
