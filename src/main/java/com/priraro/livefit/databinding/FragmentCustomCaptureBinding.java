/*
 * Gives typed access to the fragment_custom_capture layout: a LinearLayout root, a FrameLayout
 * container and a nested LinearLayout. Inflation goes through bind, which returns the binding only
 * when both views are found and otherwise throws naming the first missing ID.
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

public final class FragmentCustomCaptureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flMyContainer;

  @NonNull
  public final LinearLayout llFlashLight;

  /**
   * Only bind creates instances, after both lookups succeed.
   */
  private FragmentCustomCaptureBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flMyContainer, @NonNull LinearLayout llFlashLight) {
    this.rootView = rootView;
    this.flMyContainer = flMyContainer;
    this.llFlashLight = llFlashLight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root is created detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here, so a given parent only shapes layout params and the root is added by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_custom_capture, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomCaptureBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A failed lookup jumps past the constructor with id still naming the view that was not found.
    missingId: {
      id = R.id.fl_my_container;
      FrameLayout flMyContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMyContainer == null) {
        break missingId;
      }

      id = R.id.ll_flash_light;
      // Typed as LinearLayout, so a view with this ID of another class throws ClassCastException
      // here.
      LinearLayout llFlashLight = ViewBindings.findChildViewById(rootView, id);
      if (llFlashLight == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws.
      return new FragmentCustomCaptureBinding((LinearLayout) rootView, flMyContainer, llFlashLight);
    }
    // Produces a name such as com.priraro.livefit:id/ll_flash_light for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
