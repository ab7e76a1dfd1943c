/*
 * Binds JingqiData4Activity's two LinearLayout fields to the views with ids line1 and line2, and
 * nulls them on unbind. Lookups are required, so a missing id or wrong view type makes binding
 * throw.
 */
package com.priraro.livefit.mvp.ui.data;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;

public class JingqiData4Activity_ViewBinding implements Unbinder {
  private JingqiData4Activity target;

  public JingqiData4Activity_ViewBinding(JingqiData4Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JingqiData4Activity_ViewBinding(JingqiData4Activity target, View source) {
    this.target = target;

    target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'linearLayout1'", LinearLayout.class);
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'linearLayout2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    JingqiData4Activity target = this.target;
    // A second unbind throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout1 = null;
    target.linearLayout2 = null;
  }
}
