/*
 * Gives typed access to the four text views of jl_item_sensor, under a LinearLayout root. The
 * inflate overloads create the tree and pass it to bind, which finds data, mac, name and type in
 * that order; a binding exists only when all four were found, and its fields are fixed from then
 * on.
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

public final class JlItemSensorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvType;

  private JlItemSensorBinding(@NonNull LinearLayout rootView, @NonNull TextView tvData,
      @NonNull TextView tvMac, @NonNull TextView tvName, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvData = tvData;
    this.tvMac = tvMac;
    this.tvName = tvName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JlItemSensorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JlItemSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is non-null it supplies layout params; with attachToParent true and parent null,
    // addView throws.
    View root = inflater.inflate(R.layout.jl_item_sensor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JlItemSensorBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before its lookup, so if tv_name is missing while tv_data and tv_mac
    // were found, the message names tv_name and tv_type is never checked.
    missingId: {
      id = R.id.tv_data;
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tv_mac;
      TextView tvMac = ViewBindings.findChildViewById(rootView, id);
      if (tvMac == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new JlItemSensorBinding((LinearLayout) rootView, tvData, tvMac, tvName, tvType);
    }
    // Only reached by a break, so id is always the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
