/*
 * Binds the activity_camera layout, whose root is itself a CameraView, together with four
 * XUIAlphaImageView children exposed as public final fields. inflate creates the tree and hands it
 * to bind. bind takes the root as the camera view without any id lookup, then finds each image
 * view by id in a fixed order. It returns a binding only if all four exist, and otherwise throws
 * with the first missing id's resource name.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.cameraview.CameraView;
import com.priraro.livefit.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;

public final class ActivityCameraBinding implements ViewBinding {
  /**
   * rootView and the public cameraView field end up pointing at the same CameraView instance,
   * because bind passes the cast root for both.
   */
  @NonNull
  private final CameraView rootView;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final XUIAlphaImageView ivCameraClose;

  @NonNull
  public final XUIAlphaImageView ivFlashLight;

  @NonNull
  public final XUIAlphaImageView ivPictureSelect;

  @NonNull
  public final XUIAlphaImageView ivTakePhoto;

  private ActivityCameraBinding(@NonNull CameraView rootView, @NonNull CameraView cameraView,
      @NonNull XUIAlphaImageView ivCameraClose, @NonNull XUIAlphaImageView ivFlashLight,
      @NonNull XUIAlphaImageView ivPictureSelect, @NonNull XUIAlphaImageView ivTakePhoto) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.ivCameraClose = ivCameraClose;
    this.ivFlashLight = ivFlashLight;
    this.ivPictureSelect = ivPictureSelect;
    this.ivTakePhoto = ivTakePhoto;
  }

  @Override
  @NonNull
  public CameraView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent separately, so passing true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is the camera view, so no lookup is needed for it. This cast runs before any
      // child is checked, so a root of another type throws ClassCastException even if every image
      // view is present.
      CameraView cameraView = (CameraView) rootView;

      // From here each lookup that returns null breaks out with id left on that view, which the
      // error path below reports.
      id = R.id.iv_camera_close;
      XUIAlphaImageView ivCameraClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraClose == null) {
        break missingId;
      }

      id = R.id.iv_flash_light;
      XUIAlphaImageView ivFlashLight = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashLight == null) {
        break missingId;
      }

      id = R.id.iv_picture_select;
      XUIAlphaImageView ivPictureSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivPictureSelect == null) {
        break missingId;
      }

      id = R.id.iv_take_photo;
      XUIAlphaImageView ivTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePhoto == null) {
        break missingId;
      }

      return new ActivityCameraBinding((CameraView) rootView, cameraView, ivCameraClose,
          ivFlashLight, ivPictureSelect, ivTakePhoto);
    }
    // Reached only via a break. id is the one that failed; for example, if iv_flash_light is
    // missing, the message names it and iv_picture_select and iv_take_photo are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
