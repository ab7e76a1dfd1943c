/*
 * Binds seven views of the weather screen into WeatherInfoActivity's fields by id and clears them
 * on unbind. The one-argument constructor searches the activity's window, and the two-argument one
 * searches any given root view. Each lookup must find a view of the declared type, or construction
 * fails at that field. Unbind drops the reference to the activity first, so the same binding
 * cannot clear the fields twice.
 */
package com.priraro.livefit.mvp.ui.data;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;

public class WeatherInfoActivity_ViewBinding implements Unbinder {
  private WeatherInfoActivity target;

  public WeatherInfoActivity_ViewBinding(WeatherInfoActivity target) {
    // The decor view holds the content only after the layout is set. So this constructor must run
    // after setContentView, or the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public WeatherInfoActivity_ViewBinding(WeatherInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is of another type. Fields bound before
    // the failing one stay set.
    target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_weather_unit = Utils.findRequiredViewAsType(source, R.id.tv_weather_unit, "field 'tv_weather_unit'", TextView.class);
    target.tv_weather_temp = Utils.findRequiredViewAsType(source, R.id.tv_weather_temp, "field 'tv_weather_temp'", TextView.class);
    target.tv_temp_range = Utils.findRequiredViewAsType(source, R.id.tv_temp_range, "field 'tv_temp_range'", TextView.class);
    target.tv_air_quality = Utils.findRequiredViewAsType(source, R.id.tv_air_quality, "field 'tv_air_quality'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WeatherInfoActivity target = this.target;
    // A repeated call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references. Code that reads these fields
    // after unbind gets null.
    target.commonTopBar = null;
    target.tv_address = null;
    target.tv_weather_unit = null;
    target.tv_weather_temp = null;
    target.tv_temp_range = null;
    target.tv_air_quality = null;
    target.recyclerView = null;
  }
}
