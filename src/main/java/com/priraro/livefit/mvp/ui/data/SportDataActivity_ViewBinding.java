/*
 * Connects SportDataActivity's annotated fields to the views of its layout and releases them
 * again. The constructor looks up each view by id under source, which is the window's decor view
 * when only the activity is given, and wires the back button's click to target.onClick. unbind
 * clears every field and the click listener, and it may run only once.
 */
package com.priraro.livefit.mvp.ui.data;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.view.SegmentControl;
import com.priraro.livefit.widget.view.TimeClickView;

public class SportDataActivity_ViewBinding implements Unbinder {
  private SportDataActivity target;

  /**
   * Kept only so unbind can remove the click listener that the constructor set on the back button.
   */
  private View view7f0a02df;

  public SportDataActivity_ViewBinding(SportDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SportDataActivity_ViewBinding(final SportDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, with the
    // quoted field name in the message.
    target.tv_sport_name = Utils.findRequiredViewAsType(source, R.id.tv_sport_name, "field 'tv_sport_name'", TextView.class);
    target.timeClickView = Utils.findRequiredViewAsType(source, R.id.timeClickView, "field 'timeClickView'", TimeClickView.class);
    target.segmentControl = Utils.findRequiredViewAsType(source, R.id.segmentControl, "field 'segmentControl'", SegmentControl.class);
    target.tv_sport_count_value = Utils.findRequiredViewAsType(source, R.id.tv_sport_count_value, "field 'tv_sport_count_value'", TextView.class);
    target.tv_distance_value = Utils.findRequiredViewAsType(source, R.id.tv_distance_value, "field 'tv_distance_value'", TextView.class);
    target.tv_distance_unit = Utils.findRequiredViewAsType(source, R.id.tv_distance_unit, "field 'tv_distance_unit'", TextView.class);
    target.tv_cal_value = Utils.findRequiredViewAsType(source, R.id.tv_cal_value, "field 'tv_cal_value'", TextView.class);
    target.tv_duration_value = Utils.findRequiredViewAsType(source, R.id.tv_duration_value, "field 'tv_duration_value'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0a02df = view;
    // DebouncingOnClickListener ignores clicks that follow another too quickly, so a double tap on
    // back calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SportDataActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_sport_name = null;
    target.timeClickView = null;
    target.segmentControl = null;
    target.tv_sport_count_value = null;
    target.tv_distance_value = null;
    target.tv_distance_unit = null;
    target.tv_cal_value = null;
    target.tv_duration_value = null;
    target.recyclerView = null;

    // Removing the listener drops its reference to target, so the back view no longer keeps the
    // activity reachable.
    view7f0a02df.setOnClickListener(null);
    view7f0a02df = null;
  }
}
