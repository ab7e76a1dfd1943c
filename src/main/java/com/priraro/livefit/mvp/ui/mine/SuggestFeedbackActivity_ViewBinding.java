/*
 * Binds the title bar of SuggestFeedbackActivity and clears it on unbind; the one-argument
 * constructor searches the activity's decor view.
 */
package com.priraro.livefit.mvp.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;

public class SuggestFeedbackActivity_ViewBinding implements Unbinder {
  private SuggestFeedbackActivity target;

  public SuggestFeedbackActivity_ViewBinding(SuggestFeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SuggestFeedbackActivity_ViewBinding(SuggestFeedbackActivity target, View source) {
    this.target = target;

    // Throws at bind time if the layout has no common_topbar or it is of another type.
    target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
  }

  @Override
  public void unbind() {
    SuggestFeedbackActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTopBar = null;
  }
}
