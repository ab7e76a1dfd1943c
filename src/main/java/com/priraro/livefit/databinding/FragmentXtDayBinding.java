/*
 * Binds the layout fragment_xt_day, a ScrollView root with eleven required children: a
 * LinearLayout, two CardViews, an MPAndroidChart ScatterChart stored as lineChartView, a
 * RecyclerView, a TimeClickView, three TextViews and two TextViewFonts. Both inflate overloads
 * produce the view tree and pass it to bind, the only caller of the private constructor. bind
 * looks up the ids in the order the fields are declared and stops at the first absent one. A
 * returned object therefore holds a non-null reference in each field, and the fields are final.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.ScatterChart;
import com.priraro.livefit.R;
import com.priraro.livefit.widget.view.TextViewFont;
import com.priraro.livefit.widget.view.TimeClickView;

public final class FragmentXtDayBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout baseline;

  @NonNull
  public final CardView cardView1;

  @NonNull
  public final CardView cardView2;

  /**
   * Holds the ScatterChart found under R.id.lineChartView.
   */
  @NonNull
  public final ScatterChart lineChartView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TimeClickView timeClickView;

  /**
   * The remaining four fields come from snake_case ids: tvBpName maps to R.id.tv_bp_name, and the
   * other three follow the same pattern.
   */
  @NonNull
  public final TextView tvBpName;

  @NonNull
  public final TextViewFont tvBpValue;

  @NonNull
  public final TextView tvMinBpName;

  @NonNull
  public final TextViewFont tvMinBpValue;

  /**
   * Private, so instances come only from bind. Adjacent parameters share types, so the call in
   * bind must keep this order; for example, swapping tvBpName and tvMinBpName would still compile
   * but put views in the wrong fields.
   */
  private FragmentXtDayBinding(@NonNull ScrollView rootView, @NonNull LinearLayout baseline,
      @NonNull CardView cardView1, @NonNull CardView cardView2,
      @NonNull ScatterChart lineChartView, @NonNull RecyclerView recycler,
      @NonNull TextView textView2, @NonNull TimeClickView timeClickView,
      @NonNull TextView tvBpName, @NonNull TextViewFont tvBpValue, @NonNull TextView tvMinBpName,
      @NonNull TextViewFont tvMinBpValue) {
    this.rootView = rootView;
    this.baseline = baseline;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.lineChartView = lineChartView;
    this.recycler = recycler;
    this.textView2 = textView2;
    this.timeClickView = timeClickView;
    this.tvBpName = tvBpName;
    this.tvBpValue = tvBpValue;
    this.tvMinBpName = tvMinBpName;
    this.tvMinBpValue = tvMinBpValue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentXtDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXtDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept out of this call so the returned view is the layout's own ScrollView
    // root. With true, the inflater would return parent, and bind would search and cast that
    // instead.
    View root = inflater.inflate(R.layout.fragment_xt_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentXtDayBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the view just searched for, so the thrown message names the first
    // missing view in the order below. Views after it are not checked.
    missingId: {
      id = R.id.baseline;
      LinearLayout baseline = ViewBindings.findChildViewById(rootView, id);
      if (baseline == null) {
        break missingId;
      }

      id = R.id.cardView1;
      CardView cardView1 = ViewBindings.findChildViewById(rootView, id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.lineChartView;
      ScatterChart lineChartView = ViewBindings.findChildViewById(rootView, id);
      if (lineChartView == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.timeClickView;
      TimeClickView timeClickView = ViewBindings.findChildViewById(rootView, id);
      if (timeClickView == null) {
        break missingId;
      }

      id = R.id.tv_bp_name;
      TextView tvBpName = ViewBindings.findChildViewById(rootView, id);
      if (tvBpName == null) {
        break missingId;
      }

      id = R.id.tv_bp_value;
      TextViewFont tvBpValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBpValue == null) {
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

      return new FragmentXtDayBinding((ScrollView) rootView, baseline, cardView1, cardView2,
          lineChartView, recycler, textView2, timeClickView, tvBpName, tvBpValue, tvMinBpName,
          tvMinBpValue);
    }
    // getResourceName gives the full resource name. For example, when that TextViewFont is absent,
    // the name ends in id/tv_bp_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
