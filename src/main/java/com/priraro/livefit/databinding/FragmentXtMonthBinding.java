/*
 * Binds the layout fragment_xt_month, a ScrollView root with ten required children: an
 * XtBarChartView, a LinearLayout, two CardViews, a TimeClickView, three TextViews and two
 * TextViewFonts. Either inflate overload produces the tree and hands it to bind, which resolves
 * the ids in the order the fields are declared and throws on the first absent one. bind is the
 * only caller of the private constructor, so every instance it returns holds a non-null view in
 * each field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.view.TextViewFont;
import com.priraro.livefit.widget.view.TimeClickView;
import com.priraro.livefit.widget.view.XtBarChartView;

public final class FragmentXtMonthBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final XtBarChartView barChartView;

  @NonNull
  public final LinearLayout baseline;

  @NonNull
  public final CardView cardView1;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TimeClickView timeClickView;

  /**
   * Resolved from R.id.tv_avg_bp_name; the later tv fields likewise map to snake_case ids such as
   * tv_bp_value and tv_min_bp_name.
   */
  @NonNull
  public final TextView tvAvgBpName;

  @NonNull
  public final TextViewFont tvBpValue;

  @NonNull
  public final TextView tvMinBpName;

  @NonNull
  public final TextViewFont tvMinBpValue;

  /**
   * Several neighbouring parameters share a type: CardView twice, and TextView and TextViewFont in
   * alternation. The call in bind must keep this order, or views would land in the wrong fields
   * with no compile error.
   */
  private FragmentXtMonthBinding(@NonNull ScrollView rootView,
      @NonNull XtBarChartView barChartView, @NonNull LinearLayout baseline,
      @NonNull CardView cardView1, @NonNull CardView cardView2, @NonNull TextView textView2,
      @NonNull TimeClickView timeClickView, @NonNull TextView tvAvgBpName,
      @NonNull TextViewFont tvBpValue, @NonNull TextView tvMinBpName,
      @NonNull TextViewFont tvMinBpValue) {
    this.rootView = rootView;
    this.barChartView = barChartView;
    this.baseline = baseline;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.textView2 = textView2;
    this.timeClickView = timeClickView;
    this.tvAvgBpName = tvAvgBpName;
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
  public static FragmentXtMonthBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not resolved and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXtMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout's own ScrollView root rather than parent.
    // Attaching is done next and needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_xt_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentXtMonthBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id, so a break leaves id naming the view that was not found,
    // and later ids are never checked. For example, a missing cardView2 is reported even if
    // tv_min_bp_value is also absent.
    missingId: {
      id = R.id.barChartView;
      XtBarChartView barChartView = ViewBindings.findChildViewById(rootView, id);
      if (barChartView == null) {
        break missingId;
      }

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

      id = R.id.tv_avg_bp_name;
      TextView tvAvgBpName = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgBpName == null) {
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

      return new FragmentXtMonthBinding((ScrollView) rootView, barChartView, baseline, cardView1,
          cardView2, textView2, timeClickView, tvAvgBpName, tvBpValue, tvMinBpName, tvMinBpValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
