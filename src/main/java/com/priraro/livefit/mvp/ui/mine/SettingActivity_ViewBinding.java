/*
 * Binds SettingActivity's views by id and sends six clicks to its onClick. The two-argument
 * constructor finds each required view in source, casts it into the target's field, keeps the
 * clickable ones in private view fields and attaches a DebouncingOnClickListener to each. The
 * one-argument constructor searches the window's decor view, so the layout must already be set.
 * unbind undoes all of it: it nulls the target's seven fields, removes each listener and can run
 * only once.
 */
package com.priraro.livefit.mvp.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.livefit.widget.layout.ItemRelativeLayout;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Each of these holds a clickable view, so unbind can still detach its listener after the
   * target's own field has been nulled.
   */
  private View view7f0a0287;

  private View view7f0a02aa;

  private View view7f0a0268;

  private View view7f0a02b6;

  private View view7f0a0057;

  private View view7f0a0395;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws if an id is missing from source, and the quoted field name goes into
   * the message, so a layout that drops a row fails at bind time.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
    view = Utils.findRequiredView(source, R.id.ir_map_engine, "field 'ir_map_engine' and method 'onClick'");
    target.ir_map_engine = Utils.castView(view, R.id.ir_map_engine, "field 'ir_map_engine'", ItemRelativeLayout.class);
    view7f0a0287 = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap does not, for example, open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_unit_setting, "field 'ir_unit_setting' and method 'onClick'");
    target.ir_unit_setting = Utils.castView(view, R.id.ir_unit_setting, "field 'ir_unit_setting'", ItemRelativeLayout.class);
    view7f0a02aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_clear_cache, "field 'ir_clear_cache' and method 'onClick'");
    target.ir_clear_cache = Utils.castView(view, R.id.ir_clear_cache, "field 'ir_clear_cache'", ItemRelativeLayout.class);
    view7f0a0268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_whitelist, "field 'ir_whitelist' and method 'onClick'");
    target.ir_whitelist = Utils.castView(view, R.id.ir_whitelist, "field 'ir_whitelist'", ItemRelativeLayout.class);
    view7f0a02b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_cancellation, "field 'account_cancellation' and method 'onClick'");
    target.account_cancellation = Utils.castView(view, R.id.account_cancellation, "field 'account_cancellation'", ItemRelativeLayout.class);
    view7f0a0057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The logout entry binds as a plain TextView, while the five clickable rows above are
    // ItemRelativeLayout.
    view = Utils.findRequiredView(source, R.id.logouttext, "field 'logouttext' and method 'onClick'");
    target.logouttext = Utils.castView(view, R.id.logouttext, "field 'logouttext'", TextView.class);
    view7f0a0395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // The null check makes a second unbind throw instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTopBar = null;
    target.ir_map_engine = null;
    target.ir_unit_setting = null;
    target.ir_clear_cache = null;
    target.ir_whitelist = null;
    target.account_cancellation = null;
    target.logouttext = null;

    // Detaching the listeners stops the views from keeping a reference back to the activity
    // through the anonymous listener classes.
    view7f0a0287.setOnClickListener(null);
    view7f0a0287 = null;
    view7f0a02aa.setOnClickListener(null);
    view7f0a02aa = null;
    view7f0a0268.setOnClickListener(null);
    view7f0a0268 = null;
    view7f0a02b6.setOnClickListener(null);
    view7f0a02b6 = null;
    view7f0a0057.setOnClickListener(null);
    view7f0a0057 = null;
    view7f0a0395.setOnClickListener(null);
    view7f0a0395 = null;
  }
}
