/*
 * Binds the top bar and the segment control of XdDataActivity by id and clears them on unbind. The
 * one-argument constructor searches the activity's window. Either constructor throws if a view is
 * absent or of the wrong type.
 */
package com.priraro.livefit.mvp.ui.data;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.livefit.widget.view.SegmentControl;

public class XdDataActivity_ViewBinding implements Unbinder {
  private XdDataActivity target;

  public XdDataActivity_ViewBinding(XdDataActivity target) {
    // This requires the content view to be set already, since lookups search the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public XdDataActivity_ViewBinding(XdDataActivity target, View source) {
    this.target = target;

    target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
    target.segmentControl = Utils.findRequiredViewAsType(source, R.id.segmentControl, "field 'segmentControl'", SegmentControl.class);
  }

  @Override
  public void unbind() {
    XdDataActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTopBar = null;
    target.segmentControl = null;
  }
}
