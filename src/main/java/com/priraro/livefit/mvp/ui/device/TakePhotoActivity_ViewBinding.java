/*
 * Binds TakePhotoActivity's views from a root view into its fields and routes clicks on four views
 * to its onClick. The views that have click handlers are also stored here so unbind can remove
 * their listeners. Each lookup is required, so a missing id or a wrong view type fails at bind
 * time with a message naming the field or method. unbind reverses the binding once and throws if
 * it is called again.
 */
package com.priraro.livefit.mvp.ui.device;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.otaliastudios.cameraview.CameraView;

public class TakePhotoActivity_ViewBinding implements Unbinder {
  private TakePhotoActivity target;

  private View viewIvSwitchFlash;

  private View viewIvPicture;

  private View viewTakePicture;

  private View viewIvSwitchCamera;

  @UiThread
  public TakePhotoActivity_ViewBinding(TakePhotoActivity target) {
    // Uses the window's decor view as the search root, so it only finds views after the layout has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakePhotoActivity_ViewBinding(final TakePhotoActivity target, View source) {
    this.target = target;

    View view;
    target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.camera, "field 'mCameraView'", CameraView.class);
    view = Utils.findRequiredView(source, R.id.iv_switch_flash, "field 'iv_switch_flash' and method 'onClick'");
    target.iv_switch_flash = Utils.castView(view, R.id.iv_switch_flash, "field 'iv_switch_flash'", ImageView.class);
    viewIvSwitchFlash = view;
    // DebouncingOnClickListener ignores further clicks until the current one is processed, which
    // stops a double tap from firing two captures or two toggles.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_picture, "field 'iv_picture' and method 'onClick'");
    target.iv_picture = Utils.castView(view, R.id.iv_picture, "field 'iv_picture'", ImageView.class);
    viewIvPicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // take_picture and iv_switch_camera have no field on the activity; they are looked up only to
    // attach the click handler.
    view = Utils.findRequiredView(source, R.id.take_picture, "method 'onClick'");
    viewTakePicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch_camera, "method 'onClick'");
    viewIvSwitchCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TakePhotoActivity target = this.target;
    // Guards against a second unbind, which would otherwise try to clear listeners on views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTopBar = null;
    target.mCameraView = null;
    target.iv_switch_flash = null;
    target.iv_picture = null;

    // Removing the listeners drops the references they hold to the activity.
    viewIvSwitchFlash.setOnClickListener(null);
    viewIvSwitchFlash = null;
    viewIvPicture.setOnClickListener(null);
    viewIvPicture = null;
    viewTakePicture.setOnClickListener(null);
    viewTakePicture = null;
    viewIvSwitchCamera.setOnClickListener(null);
    viewIvSwitchCamera = null;
  }
}
