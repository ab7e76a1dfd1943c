/*
 * Binds the jl_fragment_sensor layout under a LinearLayout root: a RecyclerView, three TextViews
 * and an included header whose inner views are exposed as a nested JlItemSensorBinding. bind
 * resolves the header first and then the rest, throwing on the first missing id, and the private
 * constructor receives only checked references.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;

public final class JlFragmentSensorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a View but a binding of the header's own subtree, built in bind from the view found at
   * R.id.header_sensor.
   */
  @NonNull
  public final JlItemSensorBinding headerSensor;

  @NonNull
  public final RecyclerView rvSensor;

  @NonNull
  public final TextView tvClean;

  @NonNull
  public final TextView tvExport;

  @NonNull
  public final TextView tvReset;

  private JlFragmentSensorBinding(@NonNull LinearLayout rootView,
      @NonNull JlItemSensorBinding headerSensor, @NonNull RecyclerView rvSensor,
      @NonNull TextView tvClean, @NonNull TextView tvExport, @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.headerSensor = headerSensor;
    this.rvSensor = rvSensor;
    this.tvClean = tvClean;
    this.tvExport = tvExport;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JlFragmentSensorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JlFragmentSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params here; attachment is done afterwards by addView
    // when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.jl_fragment_sensor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JlFragmentSensorBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.header_sensor;
      // Looked up as a plain View because only its presence is checked here; its children are
      // resolved by JlItemSensorBinding.bind.
      View headerSensor = ViewBindings.findChildViewById(rootView, id);
      if (headerSensor == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so if rv_sensor is then missing, the nested binding
      // built here is thrown away along with the exception.
      JlItemSensorBinding binding_headerSensor = JlItemSensorBinding.bind(headerSensor);

      id = R.id.rv_sensor;
      RecyclerView rvSensor = ViewBindings.findChildViewById(rootView, id);
      if (rvSensor == null) {
        break missingId;
      }

      id = R.id.tv_clean;
      TextView tvClean = ViewBindings.findChildViewById(rootView, id);
      if (tvClean == null) {
        break missingId;
      }

      id = R.id.tv_export;
      TextView tvExport = ViewBindings.findChildViewById(rootView, id);
      if (tvExport == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      return new JlFragmentSensorBinding((LinearLayout) rootView, binding_headerSensor, rvSensor,
          tvClean, tvExport, tvReset);
    }
    // The id set last before the break is the one reported; for example, R.id.tv_export if
    // tv_clean was found and tv_export was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
