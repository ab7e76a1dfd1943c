/*
 * Wraps jl_item_test_type, a ConstraintLayout root with one required text view, and exposes the
 * root and that view. Both inflate overloads delegate to bind, the only place the child is found
 * and checked.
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

public final class JlItemTestTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTestType;

  private JlItemTestTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTestType) {
    this.rootView = rootView;
    this.tvTestType = tvTestType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JlItemTestTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone, with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JlItemTestTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done only by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.jl_item_test_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JlItemTestTypeBinding bind(@NonNull View rootView) {
    // A single child needs no labeled block; a missing view throws at once with its resource name.
    int id = R.id.tv_test_type;
    TextView tvTestType = ViewBindings.findChildViewById(rootView, id);
    if (tvTestType == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast fails with ClassCastException if the root is another layout type.
    return new JlItemTestTypeBinding((ConstraintLayout) rootView, tvTestType);
  }
}
