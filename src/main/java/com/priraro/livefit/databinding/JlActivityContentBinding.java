/*
 * Wraps jl_activity_content, whose root is the ConstraintLayout exposed as clContent. Both of the
 * binding's references point to that one view, so bind needs no id lookups.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priraro.livefit.R;

public final class JlActivityContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  private JlActivityContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent) {
    this.rootView = rootView;
    this.clContent = clContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JlActivityContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JlActivityContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the addView below does, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.jl_activity_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JlActivityContentBinding bind(@NonNull View rootView) {
    // A null rootView fails here with the message rootView, rather than inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root passed in is not a ConstraintLayout, this cast throws ClassCastException.
    ConstraintLayout clContent = (ConstraintLayout) rootView;

    return new JlActivityContentBinding((ConstraintLayout) rootView, clContent);
  }
}
