/*
 * Looks up BfActivity's top bar and segment control by id under a source view and stores them in
 * the activity's fields; the lookup throws if either view is missing or has the wrong type. unbind
 * releases them again.
 */
package com.priraro.livefit.mvp.ui.data;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.livefit.widget.view.SegmentControl;

public class BfActivity_ViewBinding implements Unbinder {
  private BfActivity target;

  /**
   * This form searches the activity window's decor view, so both ids must already be in the layout
   * that is set.
   */
  public BfActivity_ViewBinding(BfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BfActivity_ViewBinding(BfActivity target, View source) {
    this.target = target;

    target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
    target.segmentControl = Utils.findRequiredViewAsType(source, R.id.segmentControl, "field 'segmentControl'", SegmentControl.class);
  }

  @Override
  public void unbind() {
    BfActivity target = this.target;
    // Nulling target first makes a second unbind call throw instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTopBar = null;
    target.segmentControl = null;
  }
}
