/*
 * Connects BfSettingActivity to its layout. It stores the top bar and five item rows in the
 * activity's fields and sends clicks on all five rows to the activity's single onClick. unbind
 * undoes both the fields and the listeners, and it must be called only once.
 */
package com.priraro.livefit.mvp.ui.data;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.livefit.widget.layout.ItemRelativeLayout;

public class BfSettingActivity_ViewBinding implements Unbinder {
  private BfSettingActivity target;

  /**
   * These references are kept here, apart from the activity's fields, so unbind can still remove
   * the listeners after it has cleared those fields.
   */
  private View irTcView;
  private View irTgView;
  private View irHdlView;
  private View irLdlView;
  private View irUnitSettingView;

  public BfSettingActivity_ViewBinding(BfSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BfSettingActivity_ViewBinding(final BfSettingActivity target, View source) {
    this.target = target;

    target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
    View view;
    // The text passed with each lookup names the field and method. It appears in the exception
    // thrown when the id is missing or the view has another type.
    view = Utils.findRequiredView(source, R.id.ir_tc, "field 'ir_tc' and method 'onClick'");
    target.ir_tc = Utils.castView(view, R.id.ir_tc, "field 'ir_tc'", ItemRelativeLayout.class);
    irTcView = view;
    // ButterKnife's debouncing listener ignores a click that arrives right after another bound
    // click has been handled. This stops a double tap from opening two dialogs or pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_tg, "field 'ir_tg' and method 'onClick'");
    target.ir_tg = Utils.castView(view, R.id.ir_tg, "field 'ir_tg'", ItemRelativeLayout.class);
    irTgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_hdl, "field 'ir_hdl' and method 'onClick'");
    target.ir_hdl = Utils.castView(view, R.id.ir_hdl, "field 'ir_hdl'", ItemRelativeLayout.class);
    irHdlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_ldl, "field 'ir_ldl' and method 'onClick'");
    target.ir_ldl = Utils.castView(view, R.id.ir_ldl, "field 'ir_ldl'", ItemRelativeLayout.class);
    irLdlView = view;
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
    BfSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so a repeated unbind throws at the check above
    // instead of failing partway through.
    this.target = null;

    target.commonTopBar = null;
    target.ir_tc = null;
    target.ir_tg = null;
    target.ir_hdl = null;
    target.ir_ldl = null;
    target.ir_unit_setting = null;

    // Removing each listener drops the anonymous class that points back to the activity, so the
    // views no longer keep the activity in memory.
    irTcView.setOnClickListener(null);
    irTcView = null;
    irTgView.setOnClickListener(null);
    irTgView = null;
    irHdlView.setOnClickListener(null);
    irHdlView = null;
    irLdlView.setOnClickListener(null);
    irLdlView = null;
    irUnitSettingView.setOnClickListener(null);
    irUnitSettingView = null;
  }
}
