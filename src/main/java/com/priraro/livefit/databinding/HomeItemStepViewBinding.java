/*
 * Holds typed references to the views of the home_item_step_view layout: a ProgressWheel, six
 * TextViewFont/TextView fields for steps, distance, calories, percent and target, and the
 * LinearLayout root. Both inflate overloads end in bind, which finds each child by id and either
 * returns a binding with every reference set or throws, naming the first id it could not find.
 * Instances come only from bind, because the constructor is private.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.view.ProgressWheel;
import com.priraro.livefit.widget.view.TextViewFont;

public final class HomeItemStepViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressWheel progressWheel;

  @NonNull
  public final TextViewFont tvCalValue;

  @NonNull
  public final TextView tvDistanceUnit;

  @NonNull
  public final TextViewFont tvDistanceValue;

  @NonNull
  public final TextViewFont tvPercent;

  @NonNull
  public final TextView tvStepUnit;

  @NonNull
  public final TextViewFont tvStepValue;

  @NonNull
  public final TextViewFont tvTargetValue;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each field is set
   * once and stays non-null.
   */
  private HomeItemStepViewBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressWheel progressWheel, @NonNull TextViewFont tvCalValue,
      @NonNull TextView tvDistanceUnit, @NonNull TextViewFont tvDistanceValue,
      @NonNull TextViewFont tvPercent, @NonNull TextView tvStepUnit,
      @NonNull TextViewFont tvStepValue, @NonNull TextViewFont tvTargetValue) {
    this.rootView = rootView;
    this.progressWheel = progressWheel;
    this.tvCalValue = tvCalValue;
    this.tvDistanceUnit = tvDistanceUnit;
    this.tvDistanceValue = tvDistanceValue;
    this.tvPercent = tvPercent;
    this.tvStepUnit = tvStepUnit;
    this.tvStepValue = tvStepValue;
    this.tvTargetValue = tvTargetValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemStepViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemStepViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params for the root, while false keeps the root
    // unattached; the addView below does the attaching, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.home_item_step_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemStepViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id at the lookup that failed;
    // checks run in field order and stop at the first miss.
    missingId: {
      id = R.id.progressWheel;
      ProgressWheel progressWheel = ViewBindings.findChildViewById(rootView, id);
      if (progressWheel == null) {
        break missingId;
      }

      id = R.id.tv_cal_value;
      TextViewFont tvCalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCalValue == null) {
        break missingId;
      }

      id = R.id.tv_distance_unit;
      TextView tvDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceUnit == null) {
        break missingId;
      }

      id = R.id.tv_distance_value;
      TextViewFont tvDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceValue == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextViewFont tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_step_unit;
      TextView tvStepUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvStepUnit == null) {
        break missingId;
      }

      id = R.id.tv_step_value;
      TextViewFont tvStepValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStepValue == null) {
        break missingId;
      }

      id = R.id.tv_target_value;
      TextViewFont tvTargetValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetValue == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new HomeItemStepViewBinding((LinearLayout) rootView, progressWheel, tvCalValue,
          tvDistanceUnit, tvDistanceValue, tvPercent, tvStepUnit, tvStepValue, tvTargetValue);
    }
    // getResourceName gives the full name, such as com.priraro.livefit:id/tv_percent when
    // tv_percent is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
