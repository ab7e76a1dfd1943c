/*
 * Wraps the activity_lingshengku layout so its root FrameLayout and five child views can be
 * reached as typed fields. inflate builds the view tree and hands its root to bind, and bind can
 * also be called on a root the caller already holds. bind looks up each child by id in a fixed
 * order and builds the object only once every one is found. Otherwise it throws a
 * NullPointerException naming the first missing id, so a partly filled binding is never returned.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;

public final class ActivityLingshengkuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind casts the root to FrameLayout once and passes that one
   * reference for both.
   */
  @NonNull
  public final FrameLayout baseline;

  @NonNull
  public final AppCompatImageView image3333;

  @NonNull
  public final LinearLayout layout33;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView search;

  @NonNull
  public final AppCompatTextView text3333;

  private ActivityLingshengkuBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout baseline,
      @NonNull AppCompatImageView image3333, @NonNull LinearLayout layout33,
      @NonNull RecyclerView recyclerView, @NonNull SearchView search,
      @NonNull AppCompatTextView text3333) {
    this.rootView = rootView;
    this.baseline = baseline;
    this.image3333 = image3333;
    this.layout33 = layout33;
    this.recyclerView = recyclerView;
    this.search = search;
    this.text3333 = text3333;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLingshengkuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLingshengkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which is what
    // bind needs; a non-null parent still supplies layout parameters. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_lingshengku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLingshengkuBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    FrameLayout baseline = (FrameLayout) rootView;

    int id;
    // A root that is not a FrameLayout has already failed at the cast above, before any lookup.
    // findChildViewById searches only below rootView, never rootView itself.
    missingId: {
      id = R.id.image3333;
      AppCompatImageView image3333 = ViewBindings.findChildViewById(rootView, id);
      if (image3333 == null) {
        break missingId;
      }

      id = R.id.layout33;
      LinearLayout layout33 = ViewBindings.findChildViewById(rootView, id);
      if (layout33 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.text3333;
      AppCompatTextView text3333 = ViewBindings.findChildViewById(rootView, id);
      if (text3333 == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view.
      return new ActivityLingshengkuBinding((FrameLayout) rootView, baseline, image3333, layout33,
          recyclerView, search, text3333);
    }
    // getResourceName returns the package:type/entry form. For example, an absent image3333 gives
    // a message ending in com.priraro.livefit:id/image3333.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
