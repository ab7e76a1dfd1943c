/*
 * Finds the holder's two views in the item view and writes them into its fields, failing if either
 * id is missing or the view has another type. unbind clears those fields again.
 */
package com.priraro.livefit.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;

public class HuxiGridListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HuxiGridListAdapter.MyViewHolder target;

  public HuxiGridListAdapter$MyViewHolder_ViewBinding(HuxiGridListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.iv_dial = Utils.findRequiredViewAsType(source, R.id.iv_dial, "field 'iv_dial'", ImageView.class);
    target.tv_install = Utils.findRequiredViewAsType(source, R.id.tv_install, "field 'tv_install'", TextView.class);
  }

  @Override
  public void unbind() {
    HuxiGridListAdapter.MyViewHolder target = this.target;
    // Target is cleared before the fields, so unbind works once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_dial = null;
    target.tv_install = null;
  }
}
