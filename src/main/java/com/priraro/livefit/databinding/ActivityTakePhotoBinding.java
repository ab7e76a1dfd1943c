/*
 * Binds the photo capture screen to typed fields under a FrameLayout root. The views are a
 * CameraView from the cameraview library, a picture image, two images for switching camera and
 * flash, and a RecordButton for taking the picture. inflate builds the tree from the layout
 * resource and passes it to bind. bind looks up the five views in a fixed order and either builds
 * the binding with all of them set or reports the first missing id. The class only exposes these
 * views; it does not start, stop or configure the camera.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.view.RecordButton;
import com.otaliastudios.cameraview.CameraView;

public final class ActivityTakePhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the library's CameraView, so callers reach its API through this field without a cast.
   */
  @NonNull
  public final CameraView camera;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ImageView ivSwitchCamera;

  @NonNull
  public final ImageView ivSwitchFlash;

  /**
   * Typed as the app's RecordButton rather than a plain View, so its own methods are available on
   * this field.
   */
  @NonNull
  public final RecordButton takePicture;

  private ActivityTakePhotoBinding(@NonNull FrameLayout rootView, @NonNull CameraView camera,
      @NonNull ImageView ivPicture, @NonNull ImageView ivSwitchCamera,
      @NonNull ImageView ivSwitchFlash, @NonNull RecordButton takePicture) {
    this.rootView = rootView;
    this.camera = camera;
    this.ivPicture = ivPicture;
    this.ivSwitchCamera = ivSwitchCamera;
    this.ivSwitchFlash = ivSwitchFlash;
    this.takePicture = takePicture;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only its layout parameters here; addView below does the attaching, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_take_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakePhotoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Checked in field order: camera, picture, switch camera, switch flash, then the capture
      // button. The first null stops the search.
      id = R.id.camera;
      CameraView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.iv_switch_camera;
      ImageView ivSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchCamera == null) {
        break missingId;
      }

      id = R.id.iv_switch_flash;
      ImageView ivSwitchFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchFlash == null) {
        break missingId;
      }

      id = R.id.take_picture;
      RecordButton takePicture = ViewBindings.findChildViewById(rootView, id);
      if (takePicture == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null, so every public field of the new
      // object is set.
      return new ActivityTakePhotoBinding((FrameLayout) rootView, camera, ivPicture, ivSwitchCamera,
          ivSwitchFlash, takePicture);
    }
    // id still holds the id whose lookup failed, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
