/*
 * Wraps the activity_album layout: a LinearLayout root, two nested LinearLayouts, a RecyclerView
 * and a TextView. bind reuses the root as llAlbum and resolves the other four views by ID in
 * order, so only those four can raise the missing-view error. The instance is built only when all
 * are found, and llAlbum and getRoot return the same object.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;

public final class ActivityAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAlbum;

  @NonNull
  public final LinearLayout llAlbum2;

  @NonNull
  public final LinearLayout llAlbum3;

  @NonNull
  public final RecyclerView rvAlbum;

  @NonNull
  public final TextView tvAlbumNumber;

  private ActivityAlbumBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAlbum,
      @NonNull LinearLayout llAlbum2, @NonNull LinearLayout llAlbum3,
      @NonNull RecyclerView rvAlbum, @NonNull TextView tvAlbumNumber) {
    this.rootView = rootView;
    this.llAlbum = llAlbum;
    this.llAlbum2 = llAlbum2;
    this.llAlbum3 = llAlbum3;
    this.rvAlbum = rvAlbum;
    this.tvAlbumNumber = tvAlbumNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent afterwards only when asked, which
    // requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.activity_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is the llAlbum container
      LinearLayout llAlbum = (LinearLayout) rootView;

      // The cast above runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException, not with the missing-view message.
      id = R.id.ll_album2;
      LinearLayout llAlbum2 = ViewBindings.findChildViewById(rootView, id);
      if (llAlbum2 == null) {
        break missingId;
      }

      id = R.id.ll_album3;
      LinearLayout llAlbum3 = ViewBindings.findChildViewById(rootView, id);
      if (llAlbum3 == null) {
        break missingId;
      }

      id = R.id.rv_album;
      RecyclerView rvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_album_number;
      TextView tvAlbumNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumNumber == null) {
        break missingId;
      }

      // llAlbum and the first constructor argument refer to the one root view.
      return new ActivityAlbumBinding((LinearLayout) rootView, llAlbum, llAlbum2, llAlbum3,
          rvAlbum, tvAlbumNumber);
    }
    // Reached only through a break, when id names the first of ll_album2, ll_album3, rv_album or
    // tv_album_number that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
