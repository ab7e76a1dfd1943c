/*
 * Binds the item_marker layout: a LinearLayout root holding two CircleColorView children and a
 * plain View. inflate builds the tree, and bind resolves iv_marker_top, line_marker_h and
 * tv_marker_Content in that order, returning only when all three exist.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.view.CircleColorView;

public final class ItemMarkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleColorView ivMarkerTop;

  /**
   * Typed only as View, so callers get no subclass methods on it without a cast.
   */
  @NonNull
  public final View lineMarkerH;

  @NonNull
  public final CircleColorView tvMarkerContent;

  private ItemMarkerBinding(@NonNull LinearLayout rootView, @NonNull CircleColorView ivMarkerTop,
      @NonNull View lineMarkerH, @NonNull CircleColorView tvMarkerContent) {
    this.rootView = rootView;
    this.ivMarkerTop = ivMarkerTop;
    this.lineMarkerH = lineMarkerH;
    this.tvMarkerContent = tvMarkerContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; when attachToParent is true, the addView below
    // attaches the root, and parent must not be null.
    View root = inflater.inflate(R.layout.item_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarkerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_marker_top;
      CircleColorView ivMarkerTop = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkerTop == null) {
        break missingId;
      }

      id = R.id.line_marker_h;
      View lineMarkerH = ViewBindings.findChildViewById(rootView, id);
      if (lineMarkerH == null) {
        break missingId;
      }

      // The id keeps its mixed-case name tv_marker_Content, so the layout must declare exactly
      // that id for this lookup to succeed.
      id = R.id.tv_marker_Content;
      CircleColorView tvMarkerContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkerContent == null) {
        break missingId;
      }

      return new ItemMarkerBinding((LinearLayout) rootView, ivMarkerTop, lineMarkerH,
          tvMarkerContent);
    }
    // When line_marker_h is missing, the message names that id, because id was set just before the
    // failed search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
