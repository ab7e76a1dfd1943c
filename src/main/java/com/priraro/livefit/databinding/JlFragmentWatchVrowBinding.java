/*
 * Gives typed access to the views of the jl_fragment_watch_vrow layout, whose root must be a
 * ConstraintLayout. Both inflate overloads end in bind, which looks up the two required child
 * views once, and the resulting fields never change afterward.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;

public final class JlFragmentWatchVrowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llWatchBrow;

  @NonNull
  public final TextView tvTitle;

  private JlFragmentWatchVrowBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llWatchBrow, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llWatchBrow = llWatchBrow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JlFragmentWatchVrowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JlFragmentWatchVrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to derive layout params; attaching happens once, below, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.jl_fragment_watch_vrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JlFragmentWatchVrowBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so after a break it names the first missing view in
    // lookup order, ll_watch_brow before tv_title.
    missingId: {
      id = R.id.ll_watch_brow;
      LinearLayout llWatchBrow = ViewBindings.findChildViewById(rootView, id);
      if (llWatchBrow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new JlFragmentWatchVrowBinding((ConstraintLayout) rootView, llWatchBrow, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
