/*
 * Finds a dial row's image view in the row view and stores it on a DialGridListAdapter3 holder;
 * unbind nulls that field and drops the holder, so a second unbind throws IllegalStateException.
 */
package com.priraro.livefit.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;

public class DialGridListAdapter3$MyViewHolder_ViewBinding implements Unbinder {
  private DialGridListAdapter3.MyViewHolder target;

  public DialGridListAdapter3$MyViewHolder_ViewBinding(DialGridListAdapter3.MyViewHolder target,
      View source) {
    this.target = target;

    // Throws when the id is missing or is not an ImageView, naming the field.
    target.iv_dial = Utils.findRequiredViewAsType(source, R.id.iv_dial, "field 'iv_dial'", ImageView.class);
  }

  @Override
  public void unbind() {
    DialGridListAdapter3.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_dial = null;
  }
}
