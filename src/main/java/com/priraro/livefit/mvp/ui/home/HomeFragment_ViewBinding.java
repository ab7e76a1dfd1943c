/*
 * Binds a HomeFragment to the views of its layout and later releases them. The constructor looks
 * up each view by id under the given root, casts it and stores it in the fragment's fields. The
 * connection-state and weather-temperature text views also send their clicks to the fragment's
 * onClick. unbind reverses all of this and may run only once per binding.
 */
package com.priraro.livefit.mvp.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.HomeBoView;
import com.priraro.livefit.widget.layout.HomeBpView;
import com.priraro.livefit.widget.layout.HomeHrView;
import com.priraro.livefit.widget.layout.HomeSleepView;
import com.priraro.livefit.widget.layout.HomeSportView;
import com.priraro.livefit.widget.layout.HomeStepView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private HomeFragment target;

  /**
   * Kept only so unbind can detach the click listener from the connection-state view.
   */
  private View tvConnectStateView;

  /**
   * Kept only so unbind can detach the click listener from the weather-temperature view.
   */
  private View tvWeatherTempView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is absent
    // under source. A missing view therefore fails at bind time rather than as a later null
    // pointer.
    view = Utils.findRequiredView(source, R.id.tv_connect_state, "field 'tv_connect_state' and method 'onClick'");
    target.tv_connect_state = Utils.castView(view, R.id.tv_connect_state, "field 'tv_connect_state'", TextView.class);
    tvConnectStateView = view;
    // The debouncing listener drops further clicks until a re-enable step it posts to the main
    // thread has run, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weather_temp, "field 'tv_weather_temp' and method 'onClick'");
    target.tv_weather_temp = Utils.castView(view, R.id.tv_weather_temp, "field 'tv_weather_temp'", TextView.class);
    tvWeatherTempView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views get no listener, so they only have fields set here, and unbind only
    // clears those fields.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.homeStepView = Utils.findRequiredViewAsType(source, R.id.homeStepView, "field 'homeStepView'", HomeStepView.class);
    target.homeSportView = Utils.findRequiredViewAsType(source, R.id.homeSportView, "field 'homeSportView'", HomeSportView.class);
    target.homeSleepView = Utils.findRequiredViewAsType(source, R.id.homeSleepView, "field 'homeSleepView'", HomeSleepView.class);
    target.homeHrView = Utils.findRequiredViewAsType(source, R.id.homeHrView, "field 'homeHrView'", HomeHrView.class);
    target.homeBpView = Utils.findRequiredViewAsType(source, R.id.homeBpView, "field 'homeBpView'", HomeBpView.class);
    target.homeBoView = Utils.findRequiredViewAsType(source, R.id.homeBoView, "field 'homeBoView'", HomeBoView.class);
    target.rvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rvHome'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind finds the target already nulled and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_connect_state = null;
    target.tv_weather_temp = null;
    target.refreshLayout = null;
    target.homeStepView = null;
    target.homeSportView = null;
    target.homeSleepView = null;
    target.homeHrView = null;
    target.homeBpView = null;
    target.homeBoView = null;
    target.rvHome = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from holding
    // it after unbinding.
    tvConnectStateView.setOnClickListener(null);
    tvConnectStateView = null;
    tvWeatherTempView.setOnClickListener(null);
    tvWeatherTempView = null;
  }
}
