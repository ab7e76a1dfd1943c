/*
 * Binds the sedentary-reminder layout, whose root is a LinearLayout, to seventeen
 * ItemRelativeLayout rows, grouped by name into start time, end time, interval and reminder rows
 * with numbered suffixes. Both inflate overloads end in bind, which resolves every row by id
 * before the private constructor runs, so the constructor only ever receives non-null views. The
 * first id that cannot be found stops bind with a NullPointerException carrying that id's resource
 * name, and later ids are not checked. Fields are final and public, so callers read rows straight
 * off the binding after creation.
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
import com.priraro.livefit.widget.layout.ItemRelativeLayout;

public final class ActivitySedentaryReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each row field stays non-null for the binding's lifetime because it is final and set once from
   * a checked lookup.
   */
  @NonNull
  public final ItemRelativeLayout irEndTime;

  @NonNull
  public final ItemRelativeLayout irEndTime2;

  @NonNull
  public final ItemRelativeLayout irIntervalTime;

  @NonNull
  public final ItemRelativeLayout irIntervalTime2;

  @NonNull
  public final ItemRelativeLayout irIntervalTime4;

  @NonNull
  public final ItemRelativeLayout irIntervalTime5;

  @NonNull
  public final ItemRelativeLayout irIntervalTime8;

  @NonNull
  public final ItemRelativeLayout irSedentaryReminder;

  @NonNull
  public final ItemRelativeLayout irSedentaryReminder2;

  @NonNull
  public final ItemRelativeLayout irSedentaryReminder4;

  @NonNull
  public final ItemRelativeLayout irSedentaryReminder5;

  @NonNull
  public final ItemRelativeLayout irSedentaryReminder8;

  @NonNull
  public final ItemRelativeLayout irStartTime;

  @NonNull
  public final ItemRelativeLayout irStartTime2;

  @NonNull
  public final ItemRelativeLayout irStartTime4;

  @NonNull
  public final ItemRelativeLayout irStartTime5;

  @NonNull
  public final ItemRelativeLayout irStartTime8;

  /**
   * Private so that bind is the only way in. By the time it runs, all seventeen lookups have
   * succeeded, and it only copies references.
   */
  private ActivitySedentaryReminderBinding(@NonNull LinearLayout rootView,
      @NonNull ItemRelativeLayout irEndTime, @NonNull ItemRelativeLayout irEndTime2,
      @NonNull ItemRelativeLayout irIntervalTime, @NonNull ItemRelativeLayout irIntervalTime2,
      @NonNull ItemRelativeLayout irIntervalTime4, @NonNull ItemRelativeLayout irIntervalTime5,
      @NonNull ItemRelativeLayout irIntervalTime8,
      @NonNull ItemRelativeLayout irSedentaryReminder,
      @NonNull ItemRelativeLayout irSedentaryReminder2,
      @NonNull ItemRelativeLayout irSedentaryReminder4,
      @NonNull ItemRelativeLayout irSedentaryReminder5,
      @NonNull ItemRelativeLayout irSedentaryReminder8, @NonNull ItemRelativeLayout irStartTime,
      @NonNull ItemRelativeLayout irStartTime2, @NonNull ItemRelativeLayout irStartTime4,
      @NonNull ItemRelativeLayout irStartTime5, @NonNull ItemRelativeLayout irStartTime8) {
    this.rootView = rootView;
    this.irEndTime = irEndTime;
    this.irEndTime2 = irEndTime2;
    this.irIntervalTime = irIntervalTime;
    this.irIntervalTime2 = irIntervalTime2;
    this.irIntervalTime4 = irIntervalTime4;
    this.irIntervalTime5 = irIntervalTime5;
    this.irIntervalTime8 = irIntervalTime8;
    this.irSedentaryReminder = irSedentaryReminder;
    this.irSedentaryReminder2 = irSedentaryReminder2;
    this.irSedentaryReminder4 = irSedentaryReminder4;
    this.irSedentaryReminder5 = irSedentaryReminder5;
    this.irSedentaryReminder8 = irSedentaryReminder8;
    this.irStartTime = irStartTime;
    this.irStartTime2 = irStartTime2;
    this.irStartTime4 = irStartTime4;
    this.irStartTime5 = irStartTime5;
    this.irStartTime8 = irStartTime8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that bind received, so it is the view inflate produced.
    return rootView;
  }

  @NonNull
  public static ActivitySedentaryReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment; the caller becomes responsible for
    // placing getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySedentaryReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from parent's layout
    // params while still returning the layout root itself, which bind needs as its starting point.
    View root = inflater.inflate(R.layout.activity_sedentary_reminder, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySedentaryReminderBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // Ids are tried alphabetically, and id always holds the one being tried, so the label exits
    // with the exact id that failed. If both ir_end_time2 and ir_start_time are absent, only
    // ir_end_time2 is reported, because the search stops at the first gap.
    missingId: {
      id = R.id.ir_end_time;
      // findChildViewById returns null when no view under rootView carries this id, and that is
      // the only condition that leads to the break for this step.
      ItemRelativeLayout irEndTime = ViewBindings.findChildViewById(rootView, id);
      if (irEndTime == null) {
        break missingId;
      }

      id = R.id.ir_end_time2;
      ItemRelativeLayout irEndTime2 = ViewBindings.findChildViewById(rootView, id);
      if (irEndTime2 == null) {
        break missingId;
      }

      id = R.id.ir_interval_time;
      ItemRelativeLayout irIntervalTime = ViewBindings.findChildViewById(rootView, id);
      if (irIntervalTime == null) {
        break missingId;
      }

      id = R.id.ir_interval_time2;
      ItemRelativeLayout irIntervalTime2 = ViewBindings.findChildViewById(rootView, id);
      if (irIntervalTime2 == null) {
        break missingId;
      }

      id = R.id.ir_interval_time4;
      ItemRelativeLayout irIntervalTime4 = ViewBindings.findChildViewById(rootView, id);
      if (irIntervalTime4 == null) {
        break missingId;
      }

      id = R.id.ir_interval_time5;
      ItemRelativeLayout irIntervalTime5 = ViewBindings.findChildViewById(rootView, id);
      if (irIntervalTime5 == null) {
        break missingId;
      }

      id = R.id.ir_interval_time8;
      ItemRelativeLayout irIntervalTime8 = ViewBindings.findChildViewById(rootView, id);
      if (irIntervalTime8 == null) {
        break missingId;
      }

      id = R.id.ir_sedentary_reminder;
      ItemRelativeLayout irSedentaryReminder = ViewBindings.findChildViewById(rootView, id);
      if (irSedentaryReminder == null) {
        break missingId;
      }

      id = R.id.ir_sedentary_reminder2;
      ItemRelativeLayout irSedentaryReminder2 = ViewBindings.findChildViewById(rootView, id);
      if (irSedentaryReminder2 == null) {
        break missingId;
      }

      id = R.id.ir_sedentary_reminder4;
      ItemRelativeLayout irSedentaryReminder4 = ViewBindings.findChildViewById(rootView, id);
      if (irSedentaryReminder4 == null) {
        break missingId;
      }

      id = R.id.ir_sedentary_reminder5;
      ItemRelativeLayout irSedentaryReminder5 = ViewBindings.findChildViewById(rootView, id);
      if (irSedentaryReminder5 == null) {
        break missingId;
      }

      id = R.id.ir_sedentary_reminder8;
      ItemRelativeLayout irSedentaryReminder8 = ViewBindings.findChildViewById(rootView, id);
      if (irSedentaryReminder8 == null) {
        break missingId;
      }

      id = R.id.ir_start_time;
      ItemRelativeLayout irStartTime = ViewBindings.findChildViewById(rootView, id);
      if (irStartTime == null) {
        break missingId;
      }

      id = R.id.ir_start_time2;
      ItemRelativeLayout irStartTime2 = ViewBindings.findChildViewById(rootView, id);
      if (irStartTime2 == null) {
        break missingId;
      }

      id = R.id.ir_start_time4;
      ItemRelativeLayout irStartTime4 = ViewBindings.findChildViewById(rootView, id);
      if (irStartTime4 == null) {
        break missingId;
      }

      id = R.id.ir_start_time5;
      ItemRelativeLayout irStartTime5 = ViewBindings.findChildViewById(rootView, id);
      if (irStartTime5 == null) {
        break missingId;
      }

      id = R.id.ir_start_time8;
      ItemRelativeLayout irStartTime8 = ViewBindings.findChildViewById(rootView, id);
      if (irStartTime8 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root is another class throws
      // ClassCastException here instead of the missing-view exception.
      return new ActivitySedentaryReminderBinding((LinearLayout) rootView, irEndTime, irEndTime2,
          irIntervalTime, irIntervalTime2, irIntervalTime4, irIntervalTime5, irIntervalTime8,
          irSedentaryReminder, irSedentaryReminder2, irSedentaryReminder4, irSedentaryReminder5,
          irSedentaryReminder8, irStartTime, irStartTime2, irStartTime4, irStartTime5, irStartTime8);
    }
    // Only reached through a break, so id is the failing id; getResourceName turns it into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException signals a layout that lacks a required view, not a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
