/*
 * Wraps the activity_bf layout: a LinearLayout root holding a FrameLayout named
 * flFragmentContainer and a SegmentControl. inflate builds and optionally attaches the tree, then
 * passes it to bind. bind finds fl_fragment_container before segmentControl and constructs the
 * binding only when both are present; otherwise it throws a NullPointerException with the missing
 * view's name.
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

public final class ActivityBfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flFragmentContainer;

  @NonNull
  public final SegmentControl segmentControl;

  private ActivityBfBinding(@NonNull LinearLayout rootView,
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
  public static ActivityBfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that bind receives the layout root. A true attachToParent then adds it
    // to parent, which must not be null.
    View root = inflater.inflate(R.layout.activity_bf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBfBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search so a break reports the view that was not found. Without
    // fl_fragment_container, segmentControl is not searched.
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

      // The cast throws ClassCastException if bind is handed a root other than a LinearLayout.
      return new ActivityBfBinding((LinearLayout) rootView, flFragmentContainer, segmentControl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
