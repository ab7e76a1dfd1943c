/*
 * Wraps the weather layout: a LinearLayout root holding a RecyclerView and five TextViews for
 * address, air quality, temperature range, temperature and unit. inflate creates the tree from
 * R.layout.activity_weather_info and passes it to bind. bind looks up the six children in a fixed
 * order and either builds the holder with all of them or throws on the first one it cannot find.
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

/**
 * 气象页
 */
public final class ActivityWeatherInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAirQuality;

  @NonNull
  public final TextView tvTempRange;

  @NonNull
  public final TextView tvWeatherTemp;

  @NonNull
  public final TextView tvWeatherUnit;

  /**
   * Private, and bind is the only caller, so no field is ever set to null.
   */
  private ActivityWeatherInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycler, @NonNull TextView tvAddress, @NonNull TextView tvAirQuality,
      @NonNull TextView tvTempRange, @NonNull TextView tvWeatherTemp,
      @NonNull TextView tvWeatherUnit) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.tvAddress = tvAddress;
    this.tvAirQuality = tvAirQuality;
    this.tvTempRange = tvTempRange;
    this.tvWeatherTemp = tvWeatherTemp;
    this.tvWeatherUnit = tvWeatherUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeatherInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeatherInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept false in the inflater call so the parent only provides layout
    // parameters. A true flag adds the view afterwards and then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_weather_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeatherInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Because id is updated before each search, a break carries the first missing id in the order
    // recycler, tv_address, tv_air_quality, tv_temp_range, tv_weather_temp, tv_weather_unit. With
    // only tv_temp_range absent, the message names tv_temp_range.
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_air_quality;
      TextView tvAirQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvAirQuality == null) {
        break missingId;
      }

      id = R.id.tv_temp_range;
      TextView tvTempRange = ViewBindings.findChildViewById(rootView, id);
      if (tvTempRange == null) {
        break missingId;
      }

      id = R.id.tv_weather_temp;
      TextView tvWeatherTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherTemp == null) {
        break missingId;
      }

      id = R.id.tv_weather_unit;
      TextView tvWeatherUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherUnit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups pass.
      return new ActivityWeatherInfoBinding((LinearLayout) rootView, recycler, tvAddress,
          tvAirQuality, tvTempRange, tvWeatherTemp, tvWeatherUnit);
    }
    // getResourceName converts the numeric id into its resource name so the exception shows which
    // layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
