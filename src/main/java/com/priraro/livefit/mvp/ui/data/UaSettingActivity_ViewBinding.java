/*
 * ButterKnife binding for UaSettingActivity. It finds the top bar and the two item rows, and sends
 * clicks on both rows to the activity's onClick. unbind nulls the fields and detaches both click
 * listeners.
 */
package com.priraro.livefit.mvp.ui.data;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.livefit.widget.layout.ItemRelativeLayout;

public class UaSettingActivity_ViewBinding implements Unbinder {
  private UaSettingActivity target;

  private View irUricAcidView;

  private View irUnitSettingView;

  /**
   * With no source view given, the window's decor view is the search root for every lookup.
   */
  public UaSettingActivity_ViewBinding(UaSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UaSettingActivity_ViewBinding(final UaSettingActivity target, View source) {
    this.target = target;

    target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
    View view;
    // Fetched as a plain View first, so the same reference can take a listener and later be
    // cleared in unbind.
    view = Utils.findRequiredView(source, R.id.ir_uric_acid, "field 'ir_uric_acid' and method 'onClick'");
    target.ir_uric_acid = Utils.castView(view, R.id.ir_uric_acid, "field 'ir_uric_acid'", ItemRelativeLayout.class);
    // Kept so unbind can detach the listener after the target fields are nulled.
    irUricAcidView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_unit_setting, "field 'ir_unit_setting' and method 'onClick'");
    target.ir_unit_setting = Utils.castView(view, R.id.ir_unit_setting, "field 'ir_unit_setting'", ItemRelativeLayout.class);
    irUnitSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UaSettingActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTopBar = null;
    target.ir_uric_acid = null;
    target.ir_unit_setting = null;

    // The anonymous listeners capture target, so removing them drops the views' reference to the
    // activity.
    irUricAcidView.setOnClickListener(null);
    irUricAcidView = null;
    irUnitSettingView.setOnClickListener(null);
    irUnitSettingView = null;
  }
}
