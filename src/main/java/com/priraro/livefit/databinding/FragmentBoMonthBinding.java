/*
 * Binds the fragment_bo_month layout: a ScrollView root with a BarChartView, a TimeClickView and
 * three TextView/TextViewFont name-value pairs for the tv_bo, tv_max_bo and tv_min_bo ids. Callers
 * inflate the layout or pass an existing view to bind. bind resolves the eight children in a fixed
 * order and either returns the populated binding or throws a NullPointerException naming the first
 * id it could not find. Fields are final and public, so callers read views directly and cannot
 * swap them.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.view.BarChartView;
import com.priraro.livefit.widget.view.TextViewFont;
import com.priraro.livefit.widget.view.TimeClickView;

public final class FragmentBoMonthBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BarChartView barChartView;

  @NonNull
  public final TimeClickView timeClickView;

  @NonNull
  public final TextView tvBoName;

  @NonNull
  public final TextViewFont tvBoValue;

  @NonNull
  public final TextView tvMaxBoName;

  @NonNull
  public final TextViewFont tvMaxBoValue;

  @NonNull
  public final TextView tvMinBoName;

  @NonNull
  public final TextViewFont tvMinBoValue;

  private FragmentBoMonthBinding(@NonNull ScrollView rootView, @NonNull BarChartView barChartView,
      @NonNull TimeClickView timeClickView, @NonNull TextView tvBoName,
      @NonNull TextViewFont tvBoValue, @NonNull TextView tvMaxBoName,
      @NonNull TextViewFont tvMaxBoValue, @NonNull TextView tvMinBoName,
      @NonNull TextViewFont tvMinBoValue) {
    this.rootView = rootView;
    this.barChartView = barChartView;
    this.timeClickView = timeClickView;
    this.tvBoName = tvBoName;
    this.tvBoValue = tvBoValue;
    this.tvMaxBoName = tvMaxBoName;
    this.tvMaxBoValue = tvMaxBoValue;
    this.tvMinBoName = tvMinBoName;
    this.tvMinBoValue = tvMinBoValue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoMonthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params, because
    // there is no container to generate them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bo_month, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoMonthBinding bind(@NonNull View rootView) {
    // Remember the id being looked up so the error can name the missing view.
    int id;
    missingId: {
      // The checks run barChartView, then timeClickView, then each name before its value. For
      // example, a layout missing both tv_max_bo_value and tv_min_bo_name reports tv_max_bo_value.
      id = R.id.barChartView;
      BarChartView barChartView = ViewBindings.findChildViewById(rootView, id);
      if (barChartView == null) {
        break missingId;
      }

      id = R.id.timeClickView;
      TimeClickView timeClickView = ViewBindings.findChildViewById(rootView, id);
      if (timeClickView == null) {
        break missingId;
      }

      id = R.id.tv_bo_name;
      TextView tvBoName = ViewBindings.findChildViewById(rootView, id);
      if (tvBoName == null) {
        break missingId;
      }

      id = R.id.tv_bo_value;
      TextViewFont tvBoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBoValue == null) {
        break missingId;
      }

      id = R.id.tv_max_bo_name;
      TextView tvMaxBoName = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxBoName == null) {
        break missingId;
      }

      id = R.id.tv_max_bo_value;
      TextViewFont tvMaxBoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxBoValue == null) {
        break missingId;
      }

      id = R.id.tv_min_bo_name;
      TextView tvMinBoName = ViewBindings.findChildViewById(rootView, id);
      if (tvMinBoName == null) {
        break missingId;
      }

      id = R.id.tv_min_bo_value;
      TextViewFont tvMinBoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMinBoValue == null) {
        break missingId;
      }

      // Every lookup succeeded here; a root that is not a ScrollView still throws
      // ClassCastException on this cast.
      return new FragmentBoMonthBinding((ScrollView) rootView, barChartView, timeClickView, tvBoName,
          tvBoValue, tvMaxBoName, tvMaxBoValue, tvMinBoName, tvMinBoValue);
    }
    // The message uses getResourceName, so it reads as a full package:type/entry name rather than
    // a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
