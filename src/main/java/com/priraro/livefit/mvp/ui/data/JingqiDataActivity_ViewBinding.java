/*
 * Binds JingqiDataActivity's top bar, two rows and image to the views with ids common_topbar,
 * line1, line2 and image, and nulls those fields on unbind. Each lookup is required, so a missing
 * id or wrong view type throws while binding. The one-argument constructor searches the window's
 * decor view, so the content view must already be set.
 */
package com.priraro.livefit.mvp.ui.data;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;

public class JingqiDataActivity_ViewBinding implements Unbinder {
  private JingqiDataActivity target;

  public JingqiDataActivity_ViewBinding(JingqiDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JingqiDataActivity_ViewBinding(JingqiDataActivity target, View source) {
    this.target = target;

    target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
    target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'linearLayout1'", LinearLayout.class);
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'linearLayout2'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    JingqiDataActivity target = this.target;
    // Unbinding twice throws because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTopBar = null;
    target.linearLayout1 = null;
    target.linearLayout2 = null;
    target.imageView = null;
  }
}
