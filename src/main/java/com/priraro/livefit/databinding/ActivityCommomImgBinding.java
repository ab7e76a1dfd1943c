/*
 * Gives typed access to the activity_commom_img layout: a LinearLayout root holding two TextViews
 * and one ImageView. Both inflate overloads inflate the layout and pass its root to bind. bind
 * finds tv_bind, tv_erweima and tv_image in that order. It returns a binding only when all three
 * are present; otherwise it throws a NullPointerException naming the first absent id.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;

public final class ActivityCommomImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final TextView tvErweima;

  /**
   * Despite the tv prefix on its id, this view is looked up and typed as an ImageView; bind gives
   * it the same ImageView type.
   */
  @NonNull
  public final ImageView tvImage;

  private ActivityCommomImgBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBind,
      @NonNull TextView tvErweima, @NonNull ImageView tvImage) {
    this.rootView = rootView;
    this.tvBind = tvBind;
    this.tvErweima = tvErweima;
    this.tvImage = tvImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommomImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommomImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false on the inflater and done by hand, so a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_commom_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommomImgBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so the error path below can name the view that failed, using
    // getResourceName on the last assigned id.
    missingId: {
      id = R.id.tv_bind;
      TextView tvBind = ViewBindings.findChildViewById(rootView, id);
      if (tvBind == null) {
        break missingId;
      }

      id = R.id.tv_erweima;
      TextView tvErweima = ViewBindings.findChildViewById(rootView, id);
      if (tvErweima == null) {
        break missingId;
      }

      id = R.id.tv_image;
      ImageView tvImage = ViewBindings.findChildViewById(rootView, id);
      if (tvImage == null) {
        break missingId;
      }

      // At this point all three references are non-null, as the NonNull field annotations require.
      return new ActivityCommomImgBinding((LinearLayout) rootView, tvBind, tvErweima, tvImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
