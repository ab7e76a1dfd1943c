/*
 * Wraps jl_item_scan_device, a ConstraintLayout root with a single required text view, in a
 * binding object. Every inflate path finishes in bind, which finds that child once and throws
 * NullPointerException naming the id when it is absent.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;

public final class JlItemScanDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvScanDeviceMsg;

  private JlItemScanDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvScanDeviceMsg) {
    this.rootView = rootView;
    this.tvScanDeviceMsg = tvScanDeviceMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JlItemScanDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JlItemScanDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the optional addView keeps attachment explicit and
    // requires a parent when requested.
    View root = inflater.inflate(R.layout.jl_item_scan_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JlItemScanDeviceBinding bind(@NonNull View rootView) {
    int id = R.id.tv_scan_device_msg;
    TextView tvScanDeviceMsg = ViewBindings.findChildViewById(rootView, id);
    if (tvScanDeviceMsg == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Reaching here means the child exists; the root cast still fails if the layout's root is not
    // a ConstraintLayout.
    return new JlItemScanDeviceBinding((ConstraintLayout) rootView, tvScanDeviceMsg);
  }
}
