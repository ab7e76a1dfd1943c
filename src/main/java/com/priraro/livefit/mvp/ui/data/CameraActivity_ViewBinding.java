/*
 * Wires a CameraActivity to its layout. The constructor finds four image buttons and the camera
 * view under a root view and stores them in the activity's fields. It sends every button click to
 * the activity's one onViewClicked handler. The button views are also kept in this object's own
 * fields so unbind can detach their listeners later. unbind must follow a successful construction
 * and may run only once.
 */
package com.priraro.livefit.mvp.ui.data;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.cameraview.CameraView;
import com.priraro.livefit.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;

public class CameraActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind knows it has already
   * run.
   */
  private CameraActivity target;

  /**
   * This and the three view fields below hold the clickable buttons only so unbind can remove
   * their listeners after the activity's fields are cleared.
   */
  private View view7f0a02f0;

  private View view7f0a02e2;

  private View view7f0a0313;

  private View view7f0a02ff;

  public CameraActivity_ViewBinding(CameraActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when no view with
    // this id exists under source.
    view = Utils.findRequiredView(source, R.id.iv_flash_light, "field 'ivFlashLight' and method 'onViewClicked'");
    target.ivFlashLight = Utils.castView(view, R.id.iv_flash_light, "field 'ivFlashLight'", XUIAlphaImageView.class);
    view7f0a02f0 = view;
    // All four buttons forward to the same onViewClicked, which receives the clicked view and must
    // tell the buttons apart itself; the debouncing listener drops further clicks until it
    // re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera_close, "field 'ivCameraClose' and method 'onViewClicked'");
    target.ivCameraClose = Utils.castView(view, R.id.iv_camera_close, "field 'ivCameraClose'", XUIAlphaImageView.class);
    view7f0a02e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_take_photo, "field 'ivTakePhoto' and method 'onViewClicked'");
    target.ivTakePhoto = Utils.castView(view, R.id.iv_take_photo, "field 'ivTakePhoto'", XUIAlphaImageView.class);
    view7f0a0313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_picture_select, "field 'ivPictureSelect' and method 'onViewClicked'");
    target.ivPictureSelect = Utils.castView(view, R.id.iv_picture_select, "field 'ivPictureSelect'", XUIAlphaImageView.class);
    view7f0a02ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The camera view gets no click listener, so this object keeps no reference to it and unbind
    // only nulls the activity's field.
    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.camera_view, "field 'mCameraView'", CameraView.class);
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    // A second unbind would otherwise reach the already-nulled view fields below and fail on them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFlashLight = null;
    target.ivCameraClose = null;
    target.ivTakePhoto = null;
    target.ivPictureSelect = null;
    target.mCameraView = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which keep a
    // reference to the activity.
    view7f0a02f0.setOnClickListener(null);
    view7f0a02f0 = null;
    view7f0a02e2.setOnClickListener(null);
    view7f0a02e2 = null;
    view7f0a0313.setOnClickListener(null);
    view7f0a0313 = null;
    view7f0a02ff.setOnClickListener(null);
    view7f0a02ff = null;
  }
}
