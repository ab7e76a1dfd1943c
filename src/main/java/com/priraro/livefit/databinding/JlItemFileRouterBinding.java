/*
 * Wraps the jl_item_file_router layout, a ConstraintLayout root with one required text view, and
 * exposes that view as a field. Both inflate overloads delegate to bind, the single place where
 * the child is looked up and checked.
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

public final class JlItemFileRouterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFileRouter;

  private JlItemFileRouterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvFileRouter) {
    this.rootView = rootView;
    this.tvFileRouter = tvFileRouter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JlItemFileRouterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JlItemFileRouterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so a caller that asks to attach must supply a
    // parent.
    View root = inflater.inflate(R.layout.jl_item_file_router, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JlItemFileRouterBinding bind(@NonNull View rootView) {
    // With only one child there is no labeled block: the null check throws directly, naming the id
    // by its resource name.
    int id = R.id.tv_file_router;
    TextView tvFileRouter = ViewBindings.findChildViewById(rootView, id);
    if (tvFileRouter == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new JlItemFileRouterBinding((ConstraintLayout) rootView, tvFileRouter);
  }
}
