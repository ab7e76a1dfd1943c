/*
 * Butter Knife binding for MyDataActivity. Only the top bar becomes a field of the activity; the
 * seven data rows are looked up solely to attach debouncing click listeners that forward to the
 * activity's onClick. Each row view is kept in its own field here so unbind can detach its
 * listener later. unbind clears the activity's field first, then every listener, and rejects a
 * second call.
 */
package com.priraro.livefit.mvp.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;

public class MyDataActivity_ViewBinding implements Unbinder {
  private MyDataActivity target;

  /**
   * One field per clickable row, set in the constructor and cleared in unbind; both places must
   * change together when a row is added or removed.
   */
  private View view2131362404;

  private View view2131362405;

  private View view2131362406;

  private View view2131362419;

  private View view2131362431;

  private View view2131362459;

  private View view2131362465;

  public MyDataActivity_ViewBinding(MyDataActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public MyDataActivity_ViewBinding(final MyDataActivity target, View source) {
    this.target = target;

    target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
    View view;
    // The description text appears in the exception thrown when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ir_step, "method 'onClick'");
    view2131362465 = view;
    // Butter Knife's debouncing listener ignores taps that follow too quickly after an earlier
    // one, so a fast double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_distance, "method 'onClick'");
    view2131362419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_cal, "method 'onClick'");
    view2131362406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_hr, "method 'onClick'");
    view2131362431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_sleep, "method 'onClick'");
    view2131362459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_bo, "method 'onClick'");
    view2131362404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_bp, "method 'onClick'");
    view2131362405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated unbind reaches the check above and
    // throws.
    this.target = null;

    target.commonTopBar = null;

    // The listener is detached before the reference is dropped, otherwise the row would keep
    // forwarding clicks to a target whose bindings are gone.
    view2131362465.setOnClickListener(null);
    view2131362465 = null;
    view2131362419.setOnClickListener(null);
    view2131362419 = null;
    view2131362406.setOnClickListener(null);
    view2131362406 = null;
    view2131362431.setOnClickListener(null);
    view2131362431 = null;
    view2131362459.setOnClickListener(null);
    view2131362459 = null;
    view2131362404.setOnClickListener(null);
    view2131362404 = null;
    view2131362405.setOnClickListener(null);
    view2131362405 = null;
  }
}
