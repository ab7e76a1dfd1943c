/*
 * Binds the sport target screen's top bar, distance label and wheel into the activity's fields,
 * and forwards taps on the start button to the activity's onClick. Lookups start from the decor
 * view and fail if a required view is missing or has the wrong type. unbind clears these fields
 * and the button's listener, and throws if it is called a second time.
 */
package com.priraro.livefit.mvp.ui.sport;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;

public class SportTargetActivity_ViewBinding implements Unbinder {
  private SportTargetActivity target;

  /**
   * Kept only so unbind can remove the click listener, since the activity has no field for this
   * view.
   */
  private View tvStartSportView;

  public SportTargetActivity_ViewBinding(SportTargetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SportTargetActivity_ViewBinding(final SportTargetActivity target, View source) {
    this.target = target;

    View view;
    target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
    target.tv_target_distance_value = Utils.findRequiredViewAsType(source, R.id.tv_target_distance_value, "field 'tv_target_distance_value'", TextView.class);
    target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheelView, "field 'wheelView'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_sport, "method 'onClick'");
    tvStartSportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SportTargetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTopBar = null;
    target.tv_target_distance_value = null;
    target.wheelView = null;

    tvStartSportView.setOnClickListener(null);
    tvStartSportView = null;
  }
}
