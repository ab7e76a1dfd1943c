/*
 * Binds jl_view_topbar, a ConstraintLayout root with left, right and title text views, into one
 * object. The root is exposed twice, through getRoot and as clTopbarMain, and both hold the same
 * object. Inflation always ends in bind, which resolves the three text views in that order and
 * throws naming the first one missing.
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

public final class JlViewTopbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView, set from the cast at the start of bind.
   */
  @NonNull
  public final ConstraintLayout clTopbarMain;

  @NonNull
  public final TextView tvTopbarLeft;

  @NonNull
  public final TextView tvTopbarRight;

  @NonNull
  public final TextView tvTopbarTitle;

  private JlViewTopbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopbarMain, @NonNull TextView tvTopbarLeft,
      @NonNull TextView tvTopbarRight, @NonNull TextView tvTopbarTitle) {
    this.rootView = rootView;
    this.clTopbarMain = clTopbarMain;
    this.tvTopbarLeft = tvTopbarLeft;
    this.tvTopbarRight = tvTopbarRight;
    this.tvTopbarTitle = tvTopbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JlViewTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JlViewTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done only by the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.jl_view_topbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JlViewTopbarBinding bind(@NonNull View rootView) {
    // The root view itself serves as clTopbarMain.
    ConstraintLayout clTopbarMain = (ConstraintLayout) rootView;

    // findChildViewById searches only the root's children, so the root could not be found by id.
    // The cast above runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException even when the children exist.
    int id;
    missingId: {
      id = R.id.tv_topbar_left;
      TextView tvTopbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTopbarLeft == null) {
        break missingId;
      }

      id = R.id.tv_topbar_right;
      TextView tvTopbarRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTopbarRight == null) {
        break missingId;
      }

      id = R.id.tv_topbar_title;
      TextView tvTopbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopbarTitle == null) {
        break missingId;
      }

      return new JlViewTopbarBinding((ConstraintLayout) rootView, clTopbarMain, tvTopbarLeft,
          tvTopbarRight, tvTopbarTitle);
    }
    // id holds the last id tried, so the message names the first of left, right and title that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
