/*
 * Wires a MyTargetActivity to its layout. The constructor looks up the top bar and wheel view by
 * id and stores them in the activity's fields. It also attaches a debounced click listener to the
 * confirm view that forwards to the activity's onClick. unbind undoes all of this, clearing the
 * listener before it drops the confirm view reference.
 */
package com.priraro.livefit.mvp.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;

public class MyTargetActivity_ViewBinding implements Unbinder {
  private MyTargetActivity target;

  private View tvConfirmView;

  public MyTargetActivity_ViewBinding(MyTargetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyTargetActivity_ViewBinding(final MyTargetActivity target, View source) {
    this.target = target;

    target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
    target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheelView, "field 'wheelView'", WheelView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyTargetActivity target = this.target;
    // The target is nulled before the fields, so a second unbind call fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.commonTopBar = null;
    target.wheelView = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
