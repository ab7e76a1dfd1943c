/*
 * Builds the about screen: a black top bar with a back icon, a line with the app name followed
 * directly by the version name, and two rows that both open PrivacyPolicyActivity. The privacy row
 * starts it with no extras, while the user-agreement row adds the extra type set to 1. This lets
 * the same activity receive both requests and tell them apart by that extra.
 */
package com.priraro.livefit.mvp.ui.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priraro.livefit.R;
import com.priraro.livefit.util.AppUtils;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.livefit.widget.layout.ItemRelativeLayout;
import com.priraro.themvp.base.BaseMvpActivity;
import com.priraro.themvp.di.component.AppComponent;

/**
 * 关于  隐私政策  用户协议
 */
public class AboutActivity extends BaseMvpActivity {

    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;
    @BindView(R.id.ir_user_agreement)
    ItemRelativeLayout ir_user_agreement;
    @BindView(R.id.ir_privacy_policy)
    ItemRelativeLayout ir_privacy_policy;
    @BindView(R.id.tv_app_info)
    TextView tv_app_info;

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_about;
    }

    @Override
    public void initTopbar() {
        commonTopBar.setTvTitle(getString(R.string.about));
        commonTopBar.setTitleColor(Color.BLACK);
        commonTopBar.setUpNavigateMode(R.drawable.ic_back);
    }

    @Override
    public void init() {
        String version = AppUtils.getAppVersionName(this);
        // No separator is inserted, so the version name is appended directly to the app name.
        tv_app_info.setText(getString(R.string.app_name)+version);
        tv_app_info.setTextColor(Color.BLACK);
        ir_privacy_policy.setRightDrawable(R.drawable.icon_next);
        ir_user_agreement.setRightDrawable(R.drawable.icon_next);

    }

    @OnClick({R.id.ir_user_agreement,R.id.ir_privacy_policy})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ir_privacy_policy:
                startAct(PrivacyPolicyActivity.class);
                break;
            case R.id.ir_user_agreement:
                Intent intent=new Intent(this,PrivacyPolicyActivity.class);
                // Only this path sets type; the privacy-policy path leaves it out.
                intent.putExtra("type",1);
                startActivity(intent);
                break;
        }
    }

    /**
     * No dependencies are injected here, so the component hook stays empty.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
}
