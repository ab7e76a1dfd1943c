/*
 * Connects BpSettingActivity's annotated fields and its onClick method to views in a given root
 * view. The constructor looks up each required view by id, assigns it to the activity, and gives
 * the three rows a debouncing click listener that forwards to target.onClick. It keeps each row
 * view so that unbind can detach the listeners. unbind clears the fields and listeners once, and a
 * second call throws IllegalStateException.
 */
package com.priraro.livefit.mvp.ui.data;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.livefit.widget.layout.ItemRelativeLayout;

public class BpSettingActivity_ViewBinding implements Unbinder {
  private BpSettingActivity target;

  private View viewDiastolic;

  private View viewSystolic;

  private View viewUnitSetting;

  public BpSettingActivity_ViewBinding(BpSettingActivity target) {
    // With no root given, the search starts from the window's decor view, so it covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public BpSettingActivity_ViewBinding(final BpSettingActivity target, View source) {
    this.target = target;

    View view;
    target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
    // One lookup serves both the field and the click handler; the cast then checks that the view
    // really is an ItemRelativeLayout.
    view = Utils.findRequiredView(source, R.id.ir_diastolic, "field 'ir_diastolic' and method 'onClick'");
    target.ir_diastolic = Utils.castView(view, R.id.ir_diastolic, "field 'ir_diastolic'", ItemRelativeLayout.class);
    viewDiastolic = view;
    // The debouncing listener ignores rapid repeat taps, which keeps a double tap from stacking
    // two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_systolic, "field 'ir_systolic' and method 'onClick'");
    target.ir_systolic = Utils.castView(view, R.id.ir_systolic, "field 'ir_systolic'", ItemRelativeLayout.class);
    viewSystolic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_unit_setting, "field 'ir_unit_setting' and method 'onClick'");
    target.ir_unit_setting = Utils.castView(view, R.id.ir_unit_setting, "field 'ir_unit_setting'", ItemRelativeLayout.class);
    viewUnitSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BpSettingActivity target = this.target;
    // A null target marks that unbinding already happened, which guards against running the
    // cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTopBar = null;
    target.ir_diastolic = null;
    target.ir_systolic = null;
    target.ir_unit_setting = null;

    viewDiastolic.setOnClickListener(null);
    viewDiastolic = null;
    viewSystolic.setOnClickListener(null);
    viewSystolic = null;
    viewUnitSetting.setOnClickListener(null);
    viewUnitSetting = null;
  }
}
