/*
 * Wraps one album item view: a LinearLayout root that must contain an ImageView with id
 * img_item_album. inflate creates it from R.layout.album_item and passes it to bind, which finds
 * the image and builds the holder or throws naming the id.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;

public final class AlbumItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgItemAlbum;

  private AlbumItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgItemAlbum) {
    this.rootView = rootView;
    this.imgItemAlbum = imgItemAlbum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation and attaching is left to the
    // check below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.album_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break here can only come from a missing img_item_album, whose id then feeds the exception
    // message.
    missingId: {
      id = R.id.img_item_album;
      ImageView imgItemAlbum = ViewBindings.findChildViewById(rootView, id);
      if (imgItemAlbum == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new AlbumItemBinding((LinearLayout) rootView, imgItemAlbum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
