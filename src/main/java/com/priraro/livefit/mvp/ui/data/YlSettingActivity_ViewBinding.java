/*
 * Connects YlSettingActivity's views to its fields and its click handler. It looks up each id
 * under a source view, fills three fields, and sends clicks on four rows to target.onClick through
 * DebouncingOnClickListener. Each clicked view is also kept in a field so unbind can remove its
 * listener. unbind clears everything once, and a second call throws IllegalStateException.
 */
package com.priraro.livefit.mvp.ui.data;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.livefit.widget.layout.ItemRelativeLayout;

public class YlSettingActivity_ViewBinding implements Unbinder {
  private YlSettingActivity target;

  private View view7f080180;

  private View view7f080190;

  private View view7f080178;

  private View view7f080181;

  /**
   * All lookups use the activity window's decor view as the root.
   */
  public YlSettingActivity_ViewBinding(YlSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YlSettingActivity_ViewBinding(final YlSettingActivity target, View source) {
    this.target = target;

    target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
    View view;
    // The lookup fails if the id is missing from source; the description string names the field
    // and method that needed it.
    view = Utils.findRequiredView(source, R.id.ir_hr_auto_measure, "field 'ir_hr_auto_measure' and method 'onClick'");
    target.ir_hr_auto_measure = Utils.castView(view, R.id.ir_hr_auto_measure, "field 'ir_hr_auto_measure'", ItemRelativeLayout.class);
    view7f080180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_interval_time, "field 'ir_interval_time' and method 'onClick'");
    target.ir_interval_time = Utils.castView(view, R.id.ir_interval_time, "field 'ir_interval_time'", ItemRelativeLayout.class);
    view7f080190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The start and end rows only get the click handler; no field is assigned for them.
    view = Utils.findRequiredView(source, R.id.ir_start_time, "method 'onClick'");
    view7f080178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_end_time, "method 'onClick'");
    view7f080181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YlSettingActivity target = this.target;
    // target is set to null on the first call, so the check rejects any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTopBar = null;
    target.ir_hr_auto_measure = null;
    target.ir_interval_time = null;

    // Removing the listeners stops these views from calling into the released activity.
    view7f080180.setOnClickListener(null);
    view7f080180 = null;
    view7f080190.setOnClickListener(null);
    view7f080190 = null;
    view7f080178.setOnClickListener(null);
    view7f080178 = null;
    view7f080181.setOnClickListener(null);
    view7f080181 = null;
  }
}
