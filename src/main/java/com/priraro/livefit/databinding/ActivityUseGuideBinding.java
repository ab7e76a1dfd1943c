/*
 * Binds the use guide screen, whose layout has a LinearLayout root and no child views with ids
 * this class exposes, so the binding holds only the root. inflate builds the tree from the layout
 * resource and passes it to bind, which checks for null and casts.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.priraro.livefit.R;

public final class ActivityUseGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityUseGuideBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUseGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUseGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As elsewhere, the parent only lends layout parameters, and addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_use_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUseGuideBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this null check is the only validation. A null root throws
    // here with the message "rootView" instead of failing inside a lookup.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws a ClassCastException here.
    return new ActivityUseGuideBinding((LinearLayout) rootView);
  }
}
