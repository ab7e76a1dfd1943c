/*
 * Wraps layout_custom_camera, a FrameLayout root with one required SurfaceView, and gives typed
 * access to that surface. Both inflate overloads end in bind, which finds the SurfaceView once and
 * throws NullPointerException naming its id if it is absent.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;

public final class LayoutCustomCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SurfaceView previewView;

  private LayoutCustomCameraBinding(@NonNull FrameLayout rootView,
      @NonNull SurfaceView previewView) {
    this.rootView = rootView;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation, with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does when requested and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_custom_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomCameraBinding bind(@NonNull View rootView) {
    int id = R.id.preview_view;
    SurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
    if (previewView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The FrameLayout cast fails with ClassCastException if the layout's root is another type; the
    // SurfaceView lookup has already succeeded by then.
    return new LayoutCustomCameraBinding((FrameLayout) rootView, previewView);
  }
}
