/*
 * Holds typed references into the activity_bp_data layout: a LinearLayout root with a FrameLayout
 * container and a SegmentControl. Both inflate overloads end in bind. bind searches the root for
 * each child id in turn and constructs the binding only if every lookup succeeds; otherwise it
 * throws with the resource name of the first id that failed.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.view.SegmentControl;

public final class ActivityBpDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flFragmentContainer;

  @NonNull
  public final SegmentControl segmentControl;

  private ActivityBpDataBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flFragmentContainer, @NonNull SegmentControl segmentControl) {
    this.rootView = rootView;
    this.flFragmentContainer = flFragmentContainer;
    this.segmentControl = segmentControl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBpDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the returned root is not in any
    // view hierarchy yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBpDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bp_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBpDataBinding bind(@NonNull View rootView) {
    int id;
    // Any null result breaks to the shared error path below, where getResourceName turns the last
    // assigned id into a readable name for the exception message.
    missingId: {
      id = R.id.fl_fragment_container;
      FrameLayout flFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flFragmentContainer == null) {
        break missingId;
      }

      id = R.id.segmentControl;
      SegmentControl segmentControl = ViewBindings.findChildViewById(rootView, id);
      if (segmentControl == null) {
        break missingId;
      }

      // The cast means a root that is not a LinearLayout fails with ClassCastException, and only
      // after both children have been found.
      return new ActivityBpDataBinding((LinearLayout) rootView, flFragmentContainer,
          segmentControl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
