/*
 * Gives typed access to twelve child views of the fragment_home layout and to its LinearLayout
 * root. These are seven of the project's Home widgets, a SmartRefreshLayout, a RecyclerView and
 * three TextViews. inflate builds the tree and hands it to bind. bind looks up each child by ID in
 * field order and constructs the holder only after all twelve are found. The first absent ID stops
 * the lookups and is reported in a NullPointerException, so a changed layout fails in bind instead
 * of leaving a null field.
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
import com.priraro.livefit.widget.layout.HomeBoView;
import com.priraro.livefit.widget.layout.HomeBpView;
import com.priraro.livefit.widget.layout.HomeHdView;
import com.priraro.livefit.widget.layout.HomeHrView;
import com.priraro.livefit.widget.layout.HomeSleepView;
import com.priraro.livefit.widget.layout.HomeSportView;
import com.priraro.livefit.widget.layout.HomeStepView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HomeBoView homeBoView;

  @NonNull
  public final HomeBpView homeBpView;

  @NonNull
  public final HomeHdView homeHdView;

  @NonNull
  public final HomeHrView homeHrView;

  @NonNull
  public final HomeSleepView homeSleepView;

  @NonNull
  public final HomeSportView homeSportView;

  @NonNull
  public final HomeStepView homeStepView;

  /**
   * The container from the smartrefresh library, found under the ID refreshLayout. Its class must
   * match, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvHome;

  @NonNull
  public final TextView tvConnectState;

  @NonNull
  public final TextView tvEditCard;

  @NonNull
  public final TextView tvWeatherTemp;

  /**
   * Private, so instances come only from bind, which has already checked all twelve views for
   * null. The constructor itself only stores each reference.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull HomeBoView homeBoView,
      @NonNull HomeBpView homeBpView, @NonNull HomeHdView homeHdView,
      @NonNull HomeHrView homeHrView, @NonNull HomeSleepView homeSleepView,
      @NonNull HomeSportView homeSportView, @NonNull HomeStepView homeStepView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvHome,
      @NonNull TextView tvConnectState, @NonNull TextView tvEditCard,
      @NonNull TextView tvWeatherTemp) {
    this.rootView = rootView;
    this.homeBoView = homeBoView;
    this.homeBpView = homeBpView;
    this.homeHdView = homeHdView;
    this.homeHrView = homeHrView;
    this.homeSleepView = homeSleepView;
    this.homeSportView = homeSportView;
    this.homeStepView = homeStepView;
    this.refreshLayout = refreshLayout;
    this.rvHome = rvHome;
    this.tvConnectState = tvConnectState;
    this.tvEditCard = tvEditCard;
    this.tvWeatherTemp = tvWeatherTemp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the binding's root is the inflated LinearLayout and not the
   * parent. The parent, if given, still supplies LayoutParams, but attachToParent true requires it
   * to be non-null.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step sets id before its lookup, so after a break id names the absent view. Example: if
   * homeHdView and tv_weather_temp are both missing, homeBoView and homeBpView are found, the
   * homeHdView check breaks, and only homeHdView appears in the message.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.homeBoView;
      HomeBoView homeBoView = ViewBindings.findChildViewById(rootView, id);
      if (homeBoView == null) {
        break missingId;
      }

      id = R.id.homeBpView;
      HomeBpView homeBpView = ViewBindings.findChildViewById(rootView, id);
      if (homeBpView == null) {
        break missingId;
      }

      id = R.id.homeHdView;
      HomeHdView homeHdView = ViewBindings.findChildViewById(rootView, id);
      if (homeHdView == null) {
        break missingId;
      }

      id = R.id.homeHrView;
      HomeHrView homeHrView = ViewBindings.findChildViewById(rootView, id);
      if (homeHrView == null) {
        break missingId;
      }

      id = R.id.homeSleepView;
      HomeSleepView homeSleepView = ViewBindings.findChildViewById(rootView, id);
      if (homeSleepView == null) {
        break missingId;
      }

      id = R.id.homeSportView;
      HomeSportView homeSportView = ViewBindings.findChildViewById(rootView, id);
      if (homeSportView == null) {
        break missingId;
      }

      id = R.id.homeStepView;
      HomeStepView homeStepView = ViewBindings.findChildViewById(rootView, id);
      if (homeStepView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The found view is cast to the variable's declared type, so a view of another class under
      // this ID fails here with a ClassCastException rather than a missing-ID error.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_home;
      RecyclerView rvHome = ViewBindings.findChildViewById(rootView, id);
      if (rvHome == null) {
        break missingId;
      }

      id = R.id.tv_connect_state;
      TextView tvConnectState = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectState == null) {
        break missingId;
      }

      id = R.id.tv_edit_card;
      TextView tvEditCard = ViewBindings.findChildViewById(rootView, id);
      if (tvEditCard == null) {
        break missingId;
      }

      id = R.id.tv_weather_temp;
      TextView tvWeatherTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherTemp == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views, and the root cast succeeds
      // only for a LinearLayout.
      return new FragmentHomeBinding((LinearLayout) rootView, homeBoView, homeBpView, homeHdView,
          homeHrView, homeSleepView, homeSportView, homeStepView, refreshLayout, rvHome,
          tvConnectState, tvEditCard, tvWeatherTemp);
    }
    // The resource name is package-qualified, such as "com.priraro.livefit:id/rv_home" when the
    // list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
