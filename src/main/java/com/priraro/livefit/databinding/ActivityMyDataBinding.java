/*
 * Binds the activity_my_data layout: a FrameLayout root and seven ItemLeftDrawableLayout rows.
 * inflate produces the root and passes it to bind, which also accepts an already inflated root.
 * bind resolves the seven rows by id one by one and constructs the binding only when none is
 * missing. The first absent id stops the lookups and is reported in a NullPointerException.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.ItemLeftDrawableLayout;

public final class ActivityMyDataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * All seven rows share the type ItemLeftDrawableLayout. A view of another type with a matching
   * id throws ClassCastException at its assignment in bind.
   */
  @NonNull
  public final ItemLeftDrawableLayout irBo;

  @NonNull
  public final ItemLeftDrawableLayout irBp;

  @NonNull
  public final ItemLeftDrawableLayout irCal;

  @NonNull
  public final ItemLeftDrawableLayout irDistance;

  @NonNull
  public final ItemLeftDrawableLayout irHr;

  @NonNull
  public final ItemLeftDrawableLayout irSleep;

  @NonNull
  public final ItemLeftDrawableLayout irStep;

  private ActivityMyDataBinding(@NonNull FrameLayout rootView, @NonNull ItemLeftDrawableLayout irBo,
      @NonNull ItemLeftDrawableLayout irBp, @NonNull ItemLeftDrawableLayout irCal,
      @NonNull ItemLeftDrawableLayout irDistance, @NonNull ItemLeftDrawableLayout irHr,
      @NonNull ItemLeftDrawableLayout irSleep, @NonNull ItemLeftDrawableLayout irStep) {
    this.rootView = rootView;
    this.irBo = irBo;
    this.irBp = irBp;
    this.irCal = irCal;
    this.irDistance = irDistance;
    this.irHr = irHr;
    this.irSleep = irSleep;
    this.irStep = irStep;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False returns the layout root instead of parent, and a non-null parent still supplies layout
    // parameters. Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDataBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Checked in order ir_bo, ir_bp, ir_cal, ir_distance, ir_hr, ir_sleep, ir_step. For example,
      // with ir_cal and ir_step both absent, only ir_cal is named.
      id = R.id.ir_bo;
      ItemLeftDrawableLayout irBo = ViewBindings.findChildViewById(rootView, id);
      if (irBo == null) {
        break missingId;
      }

      id = R.id.ir_bp;
      ItemLeftDrawableLayout irBp = ViewBindings.findChildViewById(rootView, id);
      if (irBp == null) {
        break missingId;
      }

      id = R.id.ir_cal;
      ItemLeftDrawableLayout irCal = ViewBindings.findChildViewById(rootView, id);
      if (irCal == null) {
        break missingId;
      }

      id = R.id.ir_distance;
      ItemLeftDrawableLayout irDistance = ViewBindings.findChildViewById(rootView, id);
      if (irDistance == null) {
        break missingId;
      }

      id = R.id.ir_hr;
      ItemLeftDrawableLayout irHr = ViewBindings.findChildViewById(rootView, id);
      if (irHr == null) {
        break missingId;
      }

      id = R.id.ir_sleep;
      ItemLeftDrawableLayout irSleep = ViewBindings.findChildViewById(rootView, id);
      if (irSleep == null) {
        break missingId;
      }

      id = R.id.ir_step;
      ItemLeftDrawableLayout irStep = ViewBindings.findChildViewById(rootView, id);
      if (irStep == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, after all seven rows were found.
      return new ActivityMyDataBinding((FrameLayout) rootView, irBo, irBp, irCal, irDistance, irHr,
          irSleep, irStep);
    }
    // For example, an absent ir_sleep gives a message ending in com.priraro.livefit:id/ir_sleep.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
