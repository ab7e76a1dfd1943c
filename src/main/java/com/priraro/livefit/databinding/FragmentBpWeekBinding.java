/*
 * Maps the fragment_bp_week layout, rooted at a ScrollView, onto typed fields for a bar chart, a
 * button, a RecyclerView, a time-click view and average, maximum and minimum name/value text
 * pairs. Its fields and lookup order are the same as FragmentBpMonthBinding's; only the inflated
 * layout differs. Inflation always ends in bind, which either returns a fully populated instance
 * or throws. The exception names the first required view not found.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.view.BarChartView;
import com.priraro.livefit.widget.view.TextViewFont;
import com.priraro.livefit.widget.view.TimeClickView;

/**
 * 周血压
 */
public final class FragmentBpWeekBinding implements ViewBinding {
  /**
   * Not public; callers reach it through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BarChartView barChartView;

  @NonNull
  public final AppCompatButton btnBd;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TimeClickView timeClickView;

  @NonNull
  public final TextView tvAvgBpName;

  @NonNull
  public final TextViewFont tvAvgBpValue;

  @NonNull
  public final TextView tvMaxBpName;

  @NonNull
  public final TextViewFont tvMaxBpValue;

  @NonNull
  public final TextView tvMinBpName;

  @NonNull
  public final TextViewFont tvMinBpValue;

  /**
   * bind is the sole caller, and it passes only views it has already found.
   */
  private FragmentBpWeekBinding(@NonNull ScrollView rootView, @NonNull BarChartView barChartView,
      @NonNull AppCompatButton btnBd, @NonNull RecyclerView recycler,
      @NonNull TimeClickView timeClickView, @NonNull TextView tvAvgBpName,
      @NonNull TextViewFont tvAvgBpValue, @NonNull TextView tvMaxBpName,
      @NonNull TextViewFont tvMaxBpValue, @NonNull TextView tvMinBpName,
      @NonNull TextViewFont tvMinBpValue) {
    this.rootView = rootView;
    this.barChartView = barChartView;
    this.btnBd = btnBd;
    this.recycler = recycler;
    this.timeClickView = timeClickView;
    this.tvAvgBpName = tvAvgBpName;
    this.tvAvgBpValue = tvAvgBpValue;
    this.tvMaxBpName = tvMaxBpName;
    this.tvMaxBpValue = tvMaxBpValue;
    this.tvMinBpName = tvMinBpName;
    this.tvMinBpValue = tvMinBpValue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBpWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root's layout params are not derived from any parent and it
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBpWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false guarantees the returned view is the layout root, which
    // bind needs.
    View root = inflater.inflate(R.layout.fragment_bp_week, parent, false);
    if (attachToParent) {
      // Throws if parent is null, so attachToParent true requires a real container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBpWeekBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Breaking out of this block skips the constructor and lands on the error path with id still
    // set to the view just looked up.
    missingId: {
      id = R.id.barChartView;
      // Only descendants of rootView are searched; the assignment casts to BarChartView and throws
      // ClassCastException on a mismatch.
      BarChartView barChartView = ViewBindings.findChildViewById(rootView, id);
      if (barChartView == null) {
        break missingId;
      }

      id = R.id.btn_bd;
      AppCompatButton btnBd = ViewBindings.findChildViewById(rootView, id);
      if (btnBd == null) {
        break missingId;
      }

      // If both recycler and tv_max_bp_name are absent, recycler is the one reported, because
      // lookups stop at the first failure.
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.timeClickView;
      TimeClickView timeClickView = ViewBindings.findChildViewById(rootView, id);
      if (timeClickView == null) {
        break missingId;
      }

      id = R.id.tv_avg_bp_name;
      TextView tvAvgBpName = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgBpName == null) {
        break missingId;
      }

      id = R.id.tv_avg_bp_value;
      TextViewFont tvAvgBpValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgBpValue == null) {
        break missingId;
      }

      id = R.id.tv_max_bp_name;
      TextView tvMaxBpName = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxBpName == null) {
        break missingId;
      }

      id = R.id.tv_max_bp_value;
      TextViewFont tvMaxBpValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxBpValue == null) {
        break missingId;
      }

      id = R.id.tv_min_bp_name;
      TextView tvMinBpName = ViewBindings.findChildViewById(rootView, id);
      if (tvMinBpName == null) {
        break missingId;
      }

      id = R.id.tv_min_bp_value;
      TextViewFont tvMinBpValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMinBpValue == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed; a non-ScrollView root throws
      // ClassCastException here.
      return new FragmentBpWeekBinding((ScrollView) rootView, barChartView, btnBd, recycler,
          timeClickView, tvAvgBpName, tvAvgBpValue, tvMaxBpName, tvMaxBpValue, tvMinBpName,
          tvMinBpValue);
    }
    // getResourceName gives a readable ID such as com.priraro.livefit:id/btn_bd for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
