/*
 * Finds a dial row's image and install text views in the row view and stores them on a
 * DialGridListAdapter2 holder; unbind nulls both fields and drops the holder, so a second unbind
 * throws IllegalStateException.
 */
package com.priraro.livefit.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;

public class DialGridListAdapter2$MyViewHolder_ViewBinding implements Unbinder {
  private DialGridListAdapter2.MyViewHolder target;

  public DialGridListAdapter2$MyViewHolder_ViewBinding(DialGridListAdapter2.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing or has the wrong view type, naming the field in
    // the message.
    target.iv_dial = Utils.findRequiredViewAsType(source, R.id.iv_dial, "field 'iv_dial'", ImageView.class);
    target.tv_install = Utils.findRequiredViewAsType(source, R.id.tv_install, "field 'tv_install'", TextView.class);
  }

  @Override
  public void unbind() {
    DialGridListAdapter2.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_dial = null;
    target.tv_install = null;
  }
}
