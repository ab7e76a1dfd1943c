/*
 * Looks up YlDataActivity's top bar and segment control by id and stores them in its fields.
 * unbind clears them again and throws if it is called twice.
 */
package com.priraro.livefit.mvp.ui.data;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.livefit.widget.view.SegmentControl;

public class YlDataActivity_ViewBinding implements Unbinder {
  private YlDataActivity target;

  public YlDataActivity_ViewBinding(YlDataActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public YlDataActivity_ViewBinding(YlDataActivity target, View source) {
    this.target = target;

    target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
    target.segmentControl = Utils.findRequiredViewAsType(source, R.id.segmentControl, "field 'segmentControl'", SegmentControl.class);
  }

  @Override
  public void unbind() {
    YlDataActivity target = this.target;
    // target doubles as the bound flag: the first unbind nulls it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTopBar = null;
    target.segmentControl = null;
  }
}
