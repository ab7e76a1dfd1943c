/*
 * Binds the jl_fragment_device_file_container layout, whose ConstraintLayout root must contain an
 * ImageView, a TabLayout and a ViewPager2 with the ids checked in bind. inflate builds the views
 * and hands the root to bind, which returns a binding only when all three are found.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.priraro.livefit.R;

public final class JlFragmentDeviceFileContainerBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind requires the root view to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ibDeviceBack;

  @NonNull
  public final TabLayout tlDevice;

  @NonNull
  public final ViewPager2 vp2Device;

  private JlFragmentDeviceFileContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ibDeviceBack, @NonNull TabLayout tlDevice,
      @NonNull ViewPager2 vp2Device) {
    this.rootView = rootView;
    this.ibDeviceBack = ibDeviceBack;
    this.tlDevice = tlDevice;
    this.vp2Device = vp2Device;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JlFragmentDeviceFileContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the root is returned detached for the caller to add; when it is
   * true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static JlFragmentDeviceFileContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jl_fragment_device_file_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JlFragmentDeviceFileContainerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in the order ib_device_back, tl_device, vp2_device. If the first two exist and
    // vp2_device does not, id is left at R.id.vp2_device and that name is reported.
    missingId: {
      id = R.id.ib_device_back;
      ImageView ibDeviceBack = ViewBindings.findChildViewById(rootView, id);
      if (ibDeviceBack == null) {
        break missingId;
      }

      id = R.id.tl_device;
      TabLayout tlDevice = ViewBindings.findChildViewById(rootView, id);
      if (tlDevice == null) {
        break missingId;
      }

      id = R.id.vp2_device;
      ViewPager2 vp2Device = ViewBindings.findChildViewById(rootView, id);
      if (vp2Device == null) {
        break missingId;
      }

      return new JlFragmentDeviceFileContainerBinding((ConstraintLayout) rootView, ibDeviceBack,
          tlDevice, vp2Device);
    }
    // Reached only after a break, so id names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
