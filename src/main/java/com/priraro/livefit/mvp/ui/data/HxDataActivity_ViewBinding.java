/*
 * Binds the top bar and the segment control of an HxDataActivity by id and nulls them on unbind.
 * The single-argument constructor takes its root view from the activity window.
 */
package com.priraro.livefit.mvp.ui.data;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.livefit.widget.view.SegmentControl;

public class HxDataActivity_ViewBinding implements Unbinder {
  private HxDataActivity target;

  @UiThread
  public HxDataActivity_ViewBinding(HxDataActivity target) {
    // The decor view is used as the root, so setContentView must already have run or both required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HxDataActivity_ViewBinding(HxDataActivity target, View source) {
    this.target = target;

    target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
    target.segmentControl = Utils.findRequiredViewAsType(source, R.id.segmentControl, "field 'segmentControl'", SegmentControl.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HxDataActivity target = this.target;
    // Rejects a second unbind so the fields are only cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTopBar = null;
    target.segmentControl = null;
  }
}
