/*
 * Binds LingshengkuActivity's top bar, search view, recycler view and baseline row by id under a
 * root view, and nulls all four in unbind. Each lookup casts to a fixed type and throws on a
 * missing id or a type mismatch.
 */
package com.priraro.livefit.mvp.ui.device;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;

public class LingshengkuActivity_ViewBinding implements Unbinder {
  private LingshengkuActivity target;

  @UiThread
  public LingshengkuActivity_ViewBinding(LingshengkuActivity target) {
    // Searches the decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LingshengkuActivity_ViewBinding(LingshengkuActivity target, View source) {
    this.target = target;

    target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
    // The id search is bound to the searchView field as an androidx SearchView.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchView'", SearchView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The baseline field comes from the id layout33 and must be a LinearLayout.
    target.baseline = Utils.findRequiredViewAsType(source, R.id.layout33, "field 'baseline'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LingshengkuActivity target = this.target;
    // Throws on a second unbind, since the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTopBar = null;
    target.searchView = null;
    target.recyclerView = null;
    target.baseline = null;
  }
}
