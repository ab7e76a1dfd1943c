/*
 * Runs a three-step countdown that replays the number animation each second, then opens the map
 * screen with the sport type it was given and closes itself. The handler reschedules its own
 * message every 1000 ms. onDestroy removes any pending message, so the chain stops with the
 * activity.
 */
package com.priraro.livefit.mvp.ui.sport;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priraro.livefit.R;
import com.priraro.themvp.util.StatusBarUtils;

/** 开始运动的倒计时页面 */
public class StartSportActivity extends AppCompatActivity {
  private static final int COUNT_DOWN = 1;

  @BindView(R.id.tv_number)
  TextView tv_number;

  /**
   * Counts down from 3. The ticks at 1 s and 2 s show 2 and 1, and the tick at 3 s finds number at
   * 1 and launches the map screen.
   */
  private int number = 3;
  private AnimationSet animationSet;
  private int sportType;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_start_sport);
    ButterKnife.bind(this);
    setStatusBarColor();

    Intent intent = getIntent();
    if (intent != null) {
      // Defaults to 0 when the caller passes no sportType.
      sportType = intent.getIntExtra("sportType", 0);
    }

    animationSet = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.countdown_number);
    tv_number.startAnimation(animationSet);
    mHandler.sendEmptyMessageDelayed(COUNT_DOWN, 1000);
  }

  private Handler mHandler =
      new Handler() {
        @Override
        public void handleMessage(Message msg) {
          if (msg.what == COUNT_DOWN) {
            if (number > 1) {
              number--;
              tv_number.setText(String.valueOf(number));
              tv_number.startAnimation(animationSet);
              mHandler.sendEmptyMessageDelayed(COUNT_DOWN, 1000);
            } else {
              tv_number.clearAnimation();

              Intent intent = new Intent(StartSportActivity.this, GaoMapActivity.class);
              intent.putExtra("sportType", sportType);
              startActivity(intent);

              // Finishing takes the countdown off the back stack, so going back from the map skips
              // it.
              finish();
            }
          }
        }
      };

  public void setStatusBarColor() {
    int color = getResources().getColor(R.color.stepGreen);
    StatusBarUtils.setColor(this, color);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Drops a pending tick so the map screen is not opened after this screen is gone.
    mHandler.removeMessages(COUNT_DOWN);
  }
}
