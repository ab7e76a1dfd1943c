/*
 * Looks up the time picker and the linea22 container of an HxDayFragment by id and assigns them.
 * unbind nulls both fields and drops the fragment reference.
 */
package com.priraro.livefit.mvp.ui.data;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.view.TimeClickView;

public class HxDayFragment_ViewBinding implements Unbinder {
  private HxDayFragment target;

  @UiThread
  public HxDayFragment_ViewBinding(HxDayFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if either id is missing or has
    // another view type.
    target.timeClickView = Utils.findRequiredViewAsType(source, R.id.timeClickView, "field 'timeClickView'", TimeClickView.class);
    target.linea22 = Utils.findRequiredViewAsType(source, R.id.linea22, "field 'linea22'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HxDayFragment target = this.target;
    // Only the first unbind succeeds, and later calls throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeClickView = null;
    target.linea22 = null;
  }
}
