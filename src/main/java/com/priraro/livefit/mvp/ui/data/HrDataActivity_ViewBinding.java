/*
 * Binds HrDataActivity's top bar and segment control from a root view into the activity's fields,
 * and nulls both on unbind. unbind may run only once, since it clears target and a second call
 * throws.
 */
package com.priraro.livefit.mvp.ui.data;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.livefit.widget.view.SegmentControl;

public class HrDataActivity_ViewBinding implements Unbinder {
  private HrDataActivity target;

  public HrDataActivity_ViewBinding(HrDataActivity target) {
    // The decor view is the lookup root, so setContentView must run before this binding or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public HrDataActivity_ViewBinding(HrDataActivity target, View source) {
    this.target = target;

    target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
    // Like the top bar lookup, this throws IllegalStateException when the id is missing or the
    // view is not a SegmentControl, so both views must exist in the layout.
    target.segmentControl = Utils.findRequiredViewAsType(source, R.id.segmentControl, "field 'segmentControl'", SegmentControl.class);
  }

  @Override
  public void unbind() {
    HrDataActivity target = this.target;
    // target becomes null after the first unbind, so any repeat call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTopBar = null;
    target.segmentControl = null;
  }
}
