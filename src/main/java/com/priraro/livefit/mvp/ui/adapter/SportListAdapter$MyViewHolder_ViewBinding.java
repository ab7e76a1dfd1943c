/*
 * Fills the seven view fields of a SportListAdapter.MyViewHolder from a row view, and clears them
 * again on unbind. The constructor looks up each field by its R.id through
 * Utils.findRequiredViewAsType. That call throws if the view is absent or not of the expected
 * class, and its message names the quoted field. unbind nulls the target reference first, so a
 * second call throws IllegalStateException instead of clearing twice.
 */
package com.priraro.livefit.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;

public class SportListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SportListAdapter.MyViewHolder target;

  public SportListAdapter$MyViewHolder_ViewBinding(SportListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Lookups run in field order, so a failure stops before any later field is set.
    target.iv_sport = Utils.findRequiredViewAsType(source, R.id.iv_sport, "field 'iv_sport'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time_range = Utils.findRequiredViewAsType(source, R.id.tv_time_range, "field 'tv_time_range'", TextView.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    target.tv_cal = Utils.findRequiredViewAsType(source, R.id.tv_cal, "field 'tv_cal'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_distance_unit = Utils.findRequiredViewAsType(source, R.id.tv_distance_unit, "field 'tv_distance_unit'", TextView.class);
  }

  @Override
  public void unbind() {
    SportListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_sport = null;
    target.tv_name = null;
    target.tv_time_range = null;
    target.tv_duration = null;
    target.tv_cal = null;
    target.tv_distance = null;
    target.tv_distance_unit = null;
  }
}
