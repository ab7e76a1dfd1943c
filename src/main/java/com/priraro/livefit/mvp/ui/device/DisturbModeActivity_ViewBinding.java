/*
 * ButterKnife binding for DisturbModeActivity. The constructor looks up the required views in
 * source, assigns the four fields and gives the three rows a debouncing listener that forwards to
 * onClick. It keeps those row views so unbind can detach the listeners. unbind clears the fields
 * and the listeners, and a second call throws.
 */
package com.priraro.livefit.mvp.ui.device;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.livefit.widget.layout.ItemRelativeLayout;

public class DisturbModeActivity_ViewBinding implements Unbinder {
  private DisturbModeActivity target;

  private View disturbModeView;

  private View startTimeView;

  private View endTimeView;

  public DisturbModeActivity_ViewBinding(DisturbModeActivity target) {
    // Searches the window decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public DisturbModeActivity_ViewBinding(final DisturbModeActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the id is missing or of another type, so a layout
    // change surfaces at bind time.
    target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
    view = Utils.findRequiredView(source, R.id.ir_disturb_mode, "field 'ir_disturb_mode' and method 'onClick'");
    target.ir_disturb_mode = Utils.castView(view, R.id.ir_disturb_mode, "field 'ir_disturb_mode'", ItemRelativeLayout.class);
    disturbModeView = view;
    // The debouncing listener ignores repeated taps that arrive before it re-enables itself, so a
    // double tap does not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_start_time, "field 'ir_start_time' and method 'onClick'");
    target.ir_start_time = Utils.castView(view, R.id.ir_start_time, "field 'ir_start_time'", ItemRelativeLayout.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_end_time, "field 'ir_end_time' and method 'onClick'");
    target.ir_end_time = Utils.castView(view, R.id.ir_end_time, "field 'ir_end_time'", ItemRelativeLayout.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DisturbModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a second unbind hits the guard above.
    this.target = null;

    target.commonTopBar = null;
    target.ir_disturb_mode = null;
    target.ir_start_time = null;
    target.ir_end_time = null;

    // Listeners are removed because they hold the activity through target.
    disturbModeView.setOnClickListener(null);
    disturbModeView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
  }
}
