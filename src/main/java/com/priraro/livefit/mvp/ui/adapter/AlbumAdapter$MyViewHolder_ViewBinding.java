/*
 * Looks up the album row's image view in the given row view and stores it on the holder, then on
 * unbind clears that field and drops the holder so the row view is no longer referenced through
 * it.
 */
package com.priraro.livefit.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;

public class AlbumAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AlbumAdapter.MyViewHolder target;

  public AlbumAdapter$MyViewHolder_ViewBinding(AlbumAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.imgItemAlbum = Utils.findRequiredViewAsType(source, R.id.img_item_album, "field 'imgItemAlbum'", ImageView.class);
  }

  @Override
  public void unbind() {
    AlbumAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgItemAlbum = null;
  }
}
