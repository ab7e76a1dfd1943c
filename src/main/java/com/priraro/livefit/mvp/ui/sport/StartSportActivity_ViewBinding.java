/*
 * Binds the countdown number label into the activity's field, failing if that view is missing or
 * is not a TextView. unbind clears the field and throws if called twice.
 */
package com.priraro.livefit.mvp.ui.sport;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;

public class StartSportActivity_ViewBinding implements Unbinder {
  private StartSportActivity target;

  /**
   * Searches from the decor view, so the content view must already be set.
   */
  public StartSportActivity_ViewBinding(StartSportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StartSportActivity_ViewBinding(StartSportActivity target, View source) {
    this.target = target;

    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
  }

  @Override
  public void unbind() {
    StartSportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_number = null;
  }
}
