/*
 * Connects the sport map activity to its layout. The constructor finds each view by id, casts it,
 * and stores it in the activity's fields. It also wires seven tappable views to the activity's
 * single onClick handler, which tells them apart by the view passed in. The tappable views are
 * kept in this object's own fields as well, so unbind can detach their listeners later. Binding
 * needs the activity's layout to be set first. unbind may run only once: it clears the activity's
 * fields and listeners and leaves this object unusable.
 */
package com.priraro.livefit.mvp.ui.sport;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;

public class GaoMapActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private GaoMapActivity target;

  /**
   * Views that carry click listeners, kept only so unbind can remove those listeners. The location
   * and close views have no matching activity field, so these fields are their only references
   * here.
   */
  private View stopView;; private View startView;; private View pauseView;; private View lockView;; private View showMapView;; private View locationView;; private View closeView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * every required lookup fails.
   */
  public GaoMapActivity_ViewBinding(GaoMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GaoMapActivity_ViewBinding(final GaoMapActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when the id is absent or the view
    // has another type. A layout edit that drops or retypes a view therefore breaks at bind time
    // rather than later.
    target.cl_map = Utils.findRequiredViewAsType(source, R.id.cl_map, "field 'cl_map'", ConstraintLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.tv_cal = Utils.findRequiredViewAsType(source, R.id.tv_cal, "field 'tv_cal'", TextView.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    target.tv_speed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tv_speed'", TextView.class);
    target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
    target.cl_control = Utils.findRequiredViewAsType(source, R.id.cl_control, "field 'cl_control'", ConstraintLayout.class);
    target.tv_distance_value = Utils.findRequiredViewAsType(source, R.id.tv_distance_value, "field 'tv_distance_value'", TextView.class);
    target.tv_distance_name = Utils.findRequiredViewAsType(source, R.id.tv_distance_name, "field 'tv_distance_name'", TextView.class);
    target.tv_cal_2 = Utils.findRequiredViewAsType(source, R.id.tv_cal_2, "field 'tv_cal_2'", TextView.class);
    target.tv_duration_2 = Utils.findRequiredViewAsType(source, R.id.tv_duration_2, "field 'tv_duration_2'", TextView.class);
    target.tv_speed_2 = Utils.findRequiredViewAsType(source, R.id.tv_speed_2, "field 'tv_speed_2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_sport_stop, "field 'iv_sport_stop' and method 'onClick'");
    target.iv_sport_stop = Utils.castView(view, R.id.iv_sport_stop, "field 'iv_sport_stop'", ImageView.class);
    stopView = view;
    // The debouncing listener drops taps that arrive before an earlier tap has been handled, then
    // forwards the tapped view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sport_start, "field 'iv_sport_start' and method 'onClick'");
    target.iv_sport_start = Utils.castView(view, R.id.iv_sport_start, "field 'iv_sport_start'", ImageView.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sport_pause, "field 'iv_sport_pause' and method 'onClick'");
    target.iv_sport_pause = Utils.castView(view, R.id.iv_sport_pause, "field 'iv_sport_pause'", ImageView.class);
    pauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lock, "field 'iv_lock' and method 'onClick'");
    target.iv_lock = Utils.castView(view, R.id.iv_lock, "field 'iv_lock'", ImageView.class);
    lockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_map, "field 'iv_show_map' and method 'onClick'");
    target.iv_show_map = Utils.castView(view, R.id.iv_show_map, "field 'iv_show_map'", ImageView.class);
    showMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the click is bound here. The activity keeps no field for this view or for the close
    // view below.
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onClick'");
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GaoMapActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's references to the bound views.
    target.cl_map = null;
    target.mapView = null;
    target.tv_cal = null;
    target.tv_duration = null;
    target.tv_speed = null;
    target.commonTopBar = null;
    target.cl_control = null;
    target.tv_distance_value = null;
    target.tv_distance_name = null;
    target.tv_cal_2 = null;
    target.tv_duration_2 = null;
    target.tv_speed_2 = null;
    target.iv_sport_stop = null;
    target.iv_sport_start = null;
    target.iv_sport_pause = null;
    target.iv_lock = null;
    target.iv_show_map = null;

    // Removing each listener breaks the link from the view back to the activity, which the
    // listener held through its captured target.
    stopView.setOnClickListener(null);
    stopView = null;
    startView.setOnClickListener(null);
    startView = null;
    pauseView.setOnClickListener(null);
    pauseView = null;
    lockView.setOnClickListener(null);
    lockView = null;
    showMapView.setOnClickListener(null);
    showMapView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
