/*
 * Binds the fragment_camera layout, whose root is a LinearLayout, to three SuperButton fields and
 * an image view. Both inflate paths end in bind, which finds the four views in order. bind returns
 * a binding only when all four are present; otherwise it throws naming the first missing ID.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public final class FragmentCameraBinding implements ViewBinding {
  /**
   * Private root, reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperButton btnCamera;

  @NonNull
  public final SuperButton btnCameraComplex;

  @NonNull
  public final SuperButton btnCameraKit;

  @NonNull
  public final AppCompatImageView ivContent;

  /**
   * Called only from bind once all four views are known to be non-null.
   */
  private FragmentCameraBinding(@NonNull LinearLayout rootView, @NonNull SuperButton btnCamera,
      @NonNull SuperButton btnCameraComplex, @NonNull SuperButton btnCameraKit,
      @NonNull AppCompatImageView ivContent) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnCameraComplex = btnCameraComplex;
    this.btnCameraKit = btnCameraKit;
    this.ivContent = ivContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the layout root is what bind receives; attaching
    // follows separately.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; attachToParent true with a null parent throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is set before each lookup so a failed lookup leaves it naming that view; with this order,
    // a layout lacking btn_camera_kit and iv_content reports btn_camera_kit.
    missingId: {
      id = R.id.btn_camera;
      SuperButton btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btn_camera_complex;
      SuperButton btnCameraComplex = ViewBindings.findChildViewById(rootView, id);
      if (btnCameraComplex == null) {
        break missingId;
      }

      id = R.id.btn_camera_kit;
      SuperButton btnCameraKit = ViewBindings.findChildViewById(rootView, id);
      if (btnCameraKit == null) {
        break missingId;
      }

      id = R.id.iv_content;
      AppCompatImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout, even with all views
      // found.
      return new FragmentCameraBinding((LinearLayout) rootView, btnCamera, btnCameraComplex,
          btnCameraKit, ivContent);
    }
    // The resource name, such as com.priraro.livefit:id/iv_content, makes the error message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
