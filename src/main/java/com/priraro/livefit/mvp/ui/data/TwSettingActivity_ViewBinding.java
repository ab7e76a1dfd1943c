/*
 * Binds TwSettingActivity's top bar and two rows, and sends clicks on four rows to its onClick.
 * The start and end time rows have no fields in the activity; they are kept here only so unbind
 * can remove their listeners. unbind drops the activity's view references and detaches every
 * listener set here.
 */
package com.priraro.livefit.mvp.ui.data;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.livefit.widget.layout.ItemRelativeLayout;

public class TwSettingActivity_ViewBinding implements Unbinder {
  private TwSettingActivity target;

  private View irHrAutoMeasureView;

  private View irIntervalTimeView;

  private View irStartTimeView;

  private View irEndTimeView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set when this
   * runs.
   */
  public TwSettingActivity_ViewBinding(TwSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TwSettingActivity_ViewBinding(final TwSettingActivity target, View source) {
    this.target = target;

    View view;
    target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
    view = Utils.findRequiredView(source, R.id.ir_hr_auto_measure, "field 'ir_hr_auto_measure' and method 'onClick'");
    target.ir_hr_auto_measure = Utils.castView(view, R.id.ir_hr_auto_measure, "field 'ir_hr_auto_measure'", ItemRelativeLayout.class);
    irHrAutoMeasureView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that comes too soon after the
    // previous one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_interval_time, "field 'ir_interval_time' and method 'onClick'");
    target.ir_interval_time = Utils.castView(view, R.id.ir_interval_time, "field 'ir_interval_time'", ItemRelativeLayout.class);
    irIntervalTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up only to attach the click handler; the activity keeps no field for this row.
    view = Utils.findRequiredView(source, R.id.ir_start_time, "method 'onClick'");
    irStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_end_time, "method 'onClick'");
    irEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing target first makes a second call throw. The listeners are removed because each one
   * holds the activity, so the views stop referring to it.
   */
  @Override
  public void unbind() {
    TwSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTopBar = null;
    target.ir_hr_auto_measure = null;
    target.ir_interval_time = null;

    irHrAutoMeasureView.setOnClickListener(null);
    irHrAutoMeasureView = null;
    irIntervalTimeView.setOnClickListener(null);
    irIntervalTimeView = null;
    irStartTimeView.setOnClickListener(null);
    irStartTimeView = null;
    irEndTimeView.setOnClickListener(null);
    irEndTimeView = null;
  }
}
