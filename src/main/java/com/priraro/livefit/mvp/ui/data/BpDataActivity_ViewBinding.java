/*
 * Binds BpDataActivity's top bar and segment control fields to views under a root, and clears them
 * on unbind. The one-argument constructor uses the activity window's decor view as that root.
 */
package com.priraro.livefit.mvp.ui.data;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.livefit.widget.view.SegmentControl;

public class BpDataActivity_ViewBinding implements Unbinder {
  private BpDataActivity target;

  public BpDataActivity_ViewBinding(BpDataActivity target) {
    // The decor view holds the whole window, so both views are found wherever the layout places
    // them.
    this(target, target.getWindow().getDecorView());
  }

  public BpDataActivity_ViewBinding(BpDataActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when no view of this id and type exists.
    target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
    target.segmentControl = Utils.findRequiredViewAsType(source, R.id.segmentControl, "field 'segmentControl'", SegmentControl.class);
  }

  @Override
  public void unbind() {
    BpDataActivity target = this.target;
    // target is cleared first, so unbind works once and a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTopBar = null;
    target.segmentControl = null;
  }
}
