/*
 * Wraps the dialog_select_picture layout, giving typed access to its FrameLayout root and two
 * TextViews. Callers either inflate the layout, optionally adding it to a parent, or hand an
 * already inflated view to bind. Both routes end in bind, which finds each required child and
 * builds the object only when all of them are present.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;

public final class DialogSelectPictureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvLocalPicture;

  @NonNull
  public final TextView tvTakePhoto;

  private DialogSelectPictureBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvLocalPicture, @NonNull TextView tvTakePhoto) {
    this.rootView = rootView;
    this.tvLocalPicture = tvLocalPicture;
    this.tvTakePhoto = tvTakePhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_select_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPictureBinding bind(@NonNull View rootView) {
    // Remember the id being looked up so the error can name the missing view.
    int id;
    missingId: {
      // Lookups run in this order, so when both TextViews are missing the exception names
      // tv_local_picture.
      id = R.id.tv_local_picture;
      TextView tvLocalPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalPicture == null) {
        break missingId;
      }

      id = R.id.tv_take_photo;
      TextView tvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePhoto == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, even after both
      // children were found.
      return new DialogSelectPictureBinding((FrameLayout) rootView, tvLocalPicture, tvTakePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
