/*
 * Butter Knife binding for RenshengkuYyFragment: puts the list found under the fragment's root
 * into its recyclerView field, and unbind nulls it.
 */
package com.priraro.livefit.mvp.ui.device;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;

public class RenshengkuYyFragment_ViewBinding implements Unbinder {
  private RenshengkuYyFragment target;

  /**
   * Takes the fragment's inflated root; the lookup throws if the layout lacks the id or holds
   * another view type there.
   */
  @UiThread
  public RenshengkuYyFragment_ViewBinding(RenshengkuYyFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RenshengkuYyFragment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
