/*
 * Lets the user pick a target sport distance from a wheel of whole values from 1 to 30, starting
 * from the last saved choice. Each new selection is saved under the same preference key and shown
 * in the label. It is also posted as an UPDATE_TARGET_SPORT_DISTANCE event carrying the float, so
 * other screens can follow the change. A start button moves on to the countdown screen.
 */
package com.priraro.livefit.mvp.ui.sport;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.priraro.livefit.R;
import com.priraro.livefit.mvp.model.entity.BaseEvent;
import com.priraro.livefit.util.SPUtils;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.themvp.base.BaseMvpActivity;
import com.priraro.themvp.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/** 运动目标 */
public class SportTargetActivity extends BaseMvpActivity {
  @BindView(R.id.common_topbar)
  CommonTopBar commonTopBar;
  @BindView(R.id.wheelView)
  WheelView wheelView;
  @BindView(R.id.tv_target_distance_value)
  TextView tv_target_distance_value;

  /**
   * The current target, loaded in init and replaced on each wheel selection.
   */
  private float targetSportDistance;

  @Override
  public void initTopbar() {
    commonTopBar.setTvTitle(getString(R.string.goal_setting));
    commonTopBar.setUpNavigateMode(R.drawable.ic_back);
  }

  @Override
  public void setupActivityComponent(AppComponent appComponent) {}

  @Override
  public int getContentView(Bundle savedInstanceState) {
    return R.layout.activity_sport_target_setting;
  }

  @Override
  public void init() {
    // Falls back to 5.0 when no target has been saved yet.
    targetSportDistance =
        SPUtils.getFloat(this, "TARGET_SPORT_DISTANCE", 5.0f);

    // Entries use two decimals and Locale.ROOT, so 1 becomes "1.00" with a dot in any device
    // locale, and Float.parseFloat can read it back.
    List<String> distanceList = new ArrayList<>();
    for (int i = 1; i <= 30; i++) {
      distanceList.add(String.format(Locale.ROOT, "%.2f", i * 1.0f));
    }

    ArrayWheelAdapter<String> arrayWheelAdapter = new ArrayWheelAdapter<>(distanceList);
    wheelView.setAdapter(arrayWheelAdapter);
    wheelView.setCyclic(false);

    Typeface mTypeface =
        Typeface.createFromAsset(this.getAssets(), "fonts/Barlow-Medium.ttf");
    wheelView.setTypeface(mTypeface);

    // The saved value is matched by its formatted text: 5.0 becomes "5.00", which sits at index 4.
    wheelView.setCurrentItem(
        distanceList.indexOf(String.format(Locale.ROOT, "%.2f", targetSportDistance)));
    wheelView.setTextSize(28f);
    wheelView.setTextColorCenter(getResources().getColor(R.color.stepGreen));
    wheelView.setTextColorOut(getResources().getColor(R.color.textColorGray));
    wheelView.setDividerColor(getResources().getColor(R.color.stepGreen));
    wheelView.setLineSpacingMultiplier(2.4f);
    wheelView.setItemsVisibleCount(5);

    wheelView.setOnItemSelectedListener(
        index -> {
          // Parses the selected entry back to a float, so "12.00" gives 12.0.
          targetSportDistance = Float.parseFloat((String) arrayWheelAdapter.getItem(index));
          tv_target_distance_value.setText(
              String.format(Locale.ROOT, "%.2f", targetSportDistance));
          // Saves the choice so the next init starts the wheel on it.
          SPUtils.putFloat(this, "TARGET_SPORT_DISTANCE", targetSportDistance);

          BaseEvent baseEvent = new BaseEvent(BaseEvent.EventType.UPDATE_TARGET_SPORT_DISTANCE);
          baseEvent.setObject(targetSportDistance);
          EventBus.getDefault().post(baseEvent);
        });
  }

  @OnClick({R.id.tv_start_sport})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_start_sport:
        startAct(StartSportActivity.class);
        break;
    }
  }
}
