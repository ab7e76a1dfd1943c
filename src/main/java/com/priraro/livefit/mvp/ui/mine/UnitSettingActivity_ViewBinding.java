/*
 * Binds the title bar and both radio groups of UnitSettingActivity; no click listeners are
 * attached, because the activity registers its own checked-change listener. unbind nulls the three
 * fields and throws if it is called a second time.
 */
package com.priraro.livefit.mvp.ui.mine;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;

public class UnitSettingActivity_ViewBinding implements Unbinder {
  private UnitSettingActivity target;

  public UnitSettingActivity_ViewBinding(UnitSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UnitSettingActivity_ViewBinding(UnitSettingActivity target, View source) {
    this.target = target;

    target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
    // Each lookup throws at bind time if the id is missing or the view is of another type.
    target.rg_measure_unit = Utils.findRequiredViewAsType(source, R.id.rg_measure_unit, "field 'rg_measure_unit'", RadioGroup.class);
    target.rg_temp_unit = Utils.findRequiredViewAsType(source, R.id.rg_temp_unit, "field 'rg_temp_unit'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    UnitSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTopBar = null;
    target.rg_measure_unit = null;
    target.rg_temp_unit = null;
  }
}
