/*
 * Wraps the include_common_topbar layout, whose root view is itself the CommonTopBar. getRoot and
 * commonTopbar therefore refer to the same object, and bind does no child lookup.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;

public final class IncludeCommonTopbarBinding implements ViewBinding {
  @NonNull
  private final CommonTopBar rootView;

  @NonNull
  public final CommonTopBar commonTopbar;

  private IncludeCommonTopbarBinding(@NonNull CommonTopBar rootView,
      @NonNull CommonTopBar commonTopbar) {
    this.rootView = rootView;
    this.commonTopbar = commonTopbar;
  }

  @Override
  @NonNull
  public CommonTopBar getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCommonTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCommonTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_common_topbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCommonTopbarBinding bind(@NonNull View rootView) {
    // An explicit null check gives a NullPointerException with the message rootView here, instead
    // of a failure at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a CommonTopBar, for example a parent
    // that only contains one.
    CommonTopBar commonTopbar = (CommonTopBar) rootView;

    return new IncludeCommonTopbarBinding((CommonTopBar) rootView, commonTopbar);
  }
}
