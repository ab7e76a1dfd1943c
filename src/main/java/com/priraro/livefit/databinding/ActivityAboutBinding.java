/*
 * Wraps the views of the activity_about layout: a LinearLayout root holding two ItemRelativeLayout
 * rows and a TextView. Both inflate overloads build the view tree and pass it to bind. bind finds
 * each child by ID and calls the private constructor only when all three exist, so no field of a
 * returned instance is null.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.ItemRelativeLayout;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemRelativeLayout irPrivacyPolicy;

  @NonNull
  public final ItemRelativeLayout irUserAgreement;

  @NonNull
  public final TextView tvAppInfo;

  private ActivityAboutBinding(@NonNull LinearLayout rootView,
      @NonNull ItemRelativeLayout irPrivacyPolicy, @NonNull ItemRelativeLayout irUserAgreement,
      @NonNull TextView tvAppInfo) {
    this.rootView = rootView;
    this.irPrivacyPolicy = irPrivacyPolicy;
    this.irUserAgreement = irUserAgreement;
    this.tvAppInfo = tvAppInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested, so bind gets the layout
    // root rather than the parent. parent still supplies the layout params, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block past the constructor, with id still holding the ID
    // that was missing. For example, a missing ir_user_agreement skips the tv_app_info lookup, and
    // the message names ir_user_agreement.
    missingId: {
      id = R.id.ir_privacy_policy;
      ItemRelativeLayout irPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (irPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.ir_user_agreement;
      ItemRelativeLayout irUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (irUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_app_info;
      TextView tvAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAppInfo == null) {
        break missingId;
      }

      return new ActivityAboutBinding((LinearLayout) rootView, irPrivacyPolicy, irUserAgreement,
          tvAppInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
