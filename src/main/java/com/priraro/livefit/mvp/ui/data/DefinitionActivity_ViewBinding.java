/*
 * Binds DefinitionActivity's one top-bar field from a root view and clears it again in unbind,
 * which may run only once.
 */
package com.priraro.livefit.mvp.ui.data;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;

public class DefinitionActivity_ViewBinding implements Unbinder {
  private DefinitionActivity target;

  public DefinitionActivity_ViewBinding(DefinitionActivity target) {
    // The decor view is the search root, so setContentView must already have run or the required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public DefinitionActivity_ViewBinding(DefinitionActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is missing under source or the view found is not a
    // CommonTopBar.
    target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
  }

  @Override
  public void unbind() {
    DefinitionActivity target = this.target;
    // target is null only after an earlier unbind, so a repeated call fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTopBar = null;
  }
}
