/*
 * Gives typed access to the views of the fragment_sport layout, whose root is a LinearLayout
 * holding a TabLayout, a ViewPager, two images and text fields. inflate builds the tree and passes
 * it to bind. bind can also take a tree inflated elsewhere. bind finds all seven children before
 * the private constructor runs, so a returned binding never has a null field. The first missing
 * child causes an exception naming its id.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.priraro.livefit.R;
import com.priraro.livefit.widget.view.TextViewFont;

public final class FragmentSportBinding implements ViewBinding {
  /**
   * Returned by getRoot as its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSportStart;

  /**
   * Declared and looked up as a TextView despite the iv prefix; code using it must treat it as
   * text, not an image.
   */
  @NonNull
  public final TextView ivTarget;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextViewFont tvDistanceValue;

  @NonNull
  public final TextView tvSportName;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so the only path to an instance is bind with every view present.
   */
  private FragmentSportBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSetting,
      @NonNull ImageView ivSportStart, @NonNull TextView ivTarget, @NonNull TabLayout tabLayout,
      @NonNull TextViewFont tvDistanceValue, @NonNull TextView tvSportName,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivSetting = ivSetting;
    this.ivSportStart = ivSportStart;
    this.ivTarget = ivTarget;
    this.tabLayout = tabLayout;
    this.tvDistanceValue = tvDistanceValue;
    this.tvSportName = tvSportName;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is inflated without container layout params and is not attached.
   */
  @NonNull
  public static FragmentSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here; attaching is done by hand below when requested.
    View root = inflater.inflate(R.layout.fragment_sport, parent, false);
    // A null parent together with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each result is assigned to its declared type, so a view under one of these ids that is not of
   * that class throws ClassCastException at the assignment.
   */
  @NonNull
  public static FragmentSportBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Views are checked in this fixed order; if iv_setting and viewPager are both missing, the
      // error names iv_setting.
      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_sport_start;
      ImageView ivSportStart = ViewBindings.findChildViewById(rootView, id);
      if (ivSportStart == null) {
        break missingId;
      }

      id = R.id.iv_target;
      TextView ivTarget = ViewBindings.findChildViewById(rootView, id);
      if (ivTarget == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_distance_value;
      TextViewFont tvDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_name;
      TextView tvSportName = ViewBindings.findChildViewById(rootView, id);
      if (tvSportName == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast to succeed.
      return new FragmentSportBinding((LinearLayout) rootView, ivSetting, ivSportStart, ivTarget,
          tabLayout, tvDistanceValue, tvSportName, viewPager);
    }
    // Reports the full resource name of the first missing id, such as package:id/tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
