/*
 * Wraps the activity_definition layout, whose LinearLayout root has no child views exposed, so the
 * binding only carries the root. The inflate overloads inflate the layout and pass it to bind.
 * bind has no ids to search and does no lookups; it only checks the root for null and casts it.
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

public final class ActivityDefinitionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityDefinitionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDefinitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDefinitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_definition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDefinitionBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so this null test is the only failure
    // reported by name; the message is the parameter name, not a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new ActivityDefinitionBinding((LinearLayout) rootView);
  }
}
