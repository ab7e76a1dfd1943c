/*
 * Sport settings screen that sets its layout, binds its annotated views and tints the status bar
 * green, with no other logic.
 */
package com.priraro.livefit.mvp.ui.sport;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.priraro.livefit.R;
import com.priraro.themvp.util.StatusBarUtils;

/** 运动设置 */
public class SportSettingActivity extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sport_setting);
    ButterKnife.bind(this);
    setStatusBarColor();
  }

  /**
   * Reads the color from resources on each call and hands it to the status bar helper.
   */
  public void setStatusBarColor() {
    int color = getResources().getColor(R.color.stepGreen);
    StatusBarUtils.setColor(this, color);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
}
