/*
 * Looks up DialMoreActivity's top bar and recycler view by id under a root view and stores them in
 * the activity, and unbind clears both. Either lookup throws if its id is missing or the type does
 * not match.
 */
package com.priraro.livefit.mvp.ui.device;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;

public class DialMoreActivity_ViewBinding implements Unbinder {
  private DialMoreActivity target;

  @UiThread
  public DialMoreActivity_ViewBinding(DialMoreActivity target) {
    // Searches from the window's decor view, so the layout must already be attached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialMoreActivity_ViewBinding(DialMoreActivity target, View source) {
    this.target = target;

    target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialMoreActivity target = this.target;
    // Throws when unbind runs again after the bindings were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTopBar = null;
    target.recyclerView = null;
  }
}
