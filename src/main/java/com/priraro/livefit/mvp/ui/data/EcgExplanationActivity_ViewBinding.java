/*
 * Looks up EcgExplanationActivity's top bar under a root view, stores it in the activity, and
 * nulls it on unbind; a second unbind throws.
 */
package com.priraro.livefit.mvp.ui.data;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;

public class EcgExplanationActivity_ViewBinding implements Unbinder {
  private EcgExplanationActivity target;

  public EcgExplanationActivity_ViewBinding(EcgExplanationActivity target) {
    // Using the decor view requires the activity's layout to be set first, otherwise the required
    // lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public EcgExplanationActivity_ViewBinding(EcgExplanationActivity target, View source) {
    this.target = target;

    // Fails with IllegalStateException when no view has this id or the view cannot be cast to
    // CommonTopBar.
    target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
  }

  @Override
  public void unbind() {
    EcgExplanationActivity target = this.target;
    // Clearing target below is what makes this check reject any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTopBar = null;
  }
}
