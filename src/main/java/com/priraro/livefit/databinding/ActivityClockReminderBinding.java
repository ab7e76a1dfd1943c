/*
 * Gives typed access to the activity_clock_reminder layout: a LinearLayout root holding an
 * ImageView and a SwipeRecyclerView. The inflate overloads inflate the layout and pass the root to
 * bind. bind checks iv_add_clock first and swipeRecyclerView second, and returns a binding only
 * when both are found. A missing child ends in a NullPointerException carrying that child's
 * resource name.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivityClockReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddClock;

  @NonNull
  public final SwipeRecyclerView swipeRecyclerView;

  private ActivityClockReminderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAddClock,
      @NonNull SwipeRecyclerView swipeRecyclerView) {
    this.rootView = rootView;
    this.ivAddClock = ivAddClock;
    this.swipeRecyclerView = swipeRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClockReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClockReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater; a true flag needs a non-null
    // parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_clock_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClockReminderBinding bind(@NonNull View rootView) {
    int id;
    // The label gives every failed lookup one shared exit, with id still holding the id last
    // tried, which is the one that came back null.
    missingId: {
      id = R.id.iv_add_clock;
      ImageView ivAddClock = ViewBindings.findChildViewById(rootView, id);
      if (ivAddClock == null) {
        break missingId;
      }

      id = R.id.swipeRecyclerView;
      SwipeRecyclerView swipeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (swipeRecyclerView == null) {
        break missingId;
      }

      // Both children are known non-null here; a root that is not a LinearLayout still fails with
      // ClassCastException.
      return new ActivityClockReminderBinding((LinearLayout) rootView, ivAddClock, swipeRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
