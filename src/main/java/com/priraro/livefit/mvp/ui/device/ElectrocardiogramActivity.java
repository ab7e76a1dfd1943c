/*
 * Intro screen for ECG measurement. After the standard top-bar styling, it acts only as a menu:
 * the measure text and the recording item both open EcgRecordingActivity, and three other items
 * open the definition, heart knowledge and ECG explanation screens. The screen stays open beneath
 * whichever one it starts.
 */
package com.priraro.livefit.mvp.ui.device;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.priraro.livefit.R;
import com.priraro.livefit.mvp.ui.data.DefinitionActivity;
import com.priraro.livefit.mvp.ui.data.EcgExplanationActivity;
import com.priraro.livefit.mvp.ui.data.HeartKnowledgeActivity;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.themvp.base.BaseActivity;

/**
 * 心电图测量介绍页
 */
public class ElectrocardiogramActivity extends BaseActivity implements View.OnClickListener {

  @BindView(R.id.common_topbar)
  CommonTopBar commonTopBar;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_electrocardiogram);
  }

  @Override protected void initTopbar() {
    super.initTopbar();
    commonTopBar.setTitleColor(Color.WHITE);
    commonTopBar.setBackground(Color.parseColor("#2CEEB2"));
    commonTopBar.setUpNavigateMode(R.drawable.ic_back1);
  }
  @OnClick({  R.id.ir_heart_knowledge,
    R.id.ir_ecg_explanation, R.id.ir_definition, R.id.ir_ecg_recording,R.id.tv_measuring})
  @Override public void onClick(View v) {
    // Two ids share one case, so the measure text and the recording item do the same thing; an id
    // without a case is ignored.
    switch (v.getId()){
      case R.id.tv_measuring:
      case R.id.ir_ecg_recording:
        startAct(EcgRecordingActivity.class);
        break;
      case R.id.ir_definition:
        startAct(DefinitionActivity.class);
        break;

      case R.id.ir_heart_knowledge:
        startAct(HeartKnowledgeActivity.class);
        break;
      case R.id.ir_ecg_explanation:
        startAct(EcgExplanationActivity.class);
        break;
    }
  }

}
