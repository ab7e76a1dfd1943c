/*
 * Looks up BoDataActivity's top bar and segment control by id under a source view and assigns them
 * to the activity. The lookup throws if either is missing or of another type, and unbind clears
 * both fields.
 */
package com.priraro.livefit.mvp.ui.data;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.livefit.widget.view.SegmentControl;

public class BoDataActivity_ViewBinding implements Unbinder {
  private BoDataActivity target;

  public BoDataActivity_ViewBinding(BoDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BoDataActivity_ViewBinding(BoDataActivity target, View source) {
    this.target = target;

    target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
    target.segmentControl = Utils.findRequiredViewAsType(source, R.id.segmentControl, "field 'segmentControl'", SegmentControl.class);
  }

  @Override
  public void unbind() {
    BoDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // unbind works once; after target is cleared, a second call throws.
    this.target = null;

    target.commonTopBar = null;
    target.segmentControl = null;
  }
}
