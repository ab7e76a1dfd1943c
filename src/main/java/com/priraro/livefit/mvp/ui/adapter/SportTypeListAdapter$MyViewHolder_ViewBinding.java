/*
 * Binds the single tv_sport_name TextView of a SportTypeListAdapter.MyViewHolder by id, throwing
 * if the view is missing or is not a TextView, and nulls it on unbind. A second unbind throws
 * because the target reference is cleared first.
 */
package com.priraro.livefit.mvp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;

public class SportTypeListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SportTypeListAdapter.MyViewHolder target;

  public SportTypeListAdapter$MyViewHolder_ViewBinding(SportTypeListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tv_sport_name = Utils.findRequiredViewAsType(source, R.id.tv_sport_name, "field 'tv_sport_name'", TextView.class);
  }

  @Override
  public void unbind() {
    SportTypeListAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_sport_name = null;
  }
}
