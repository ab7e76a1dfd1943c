/*
 * Wraps jl_view_file_empty, a ConstraintLayout root holding one required text view, in a binding
 * with a field for it. Every inflate path ends in bind, which resolves the view once, and the
 * field is never reassigned.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;

public final class JlViewFileEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFileEmptyTips;

  private JlViewFileEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvFileEmptyTips) {
    this.rootView = rootView;
    this.tvFileEmptyTips = tvFileEmptyTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JlViewFileEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JlViewFileEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only informs layout params; attaching is the separate addView step, which
    // requires parent when attachToParent is true.
    View root = inflater.inflate(R.layout.jl_view_file_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JlViewFileEmptyBinding bind(@NonNull View rootView) {
    int id = R.id.tv_file_empty_tips;
    TextView tvFileEmptyTips = ViewBindings.findChildViewById(rootView, id);
    // A missing child throws NullPointerException whose message carries the id's full resource
    // name from getResourceName.
    if (tvFileEmptyTips == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Casting the root fails if the layout's root is not a ConstraintLayout.
    return new JlViewFileEmptyBinding((ConstraintLayout) rootView, tvFileEmptyTips);
  }
}
