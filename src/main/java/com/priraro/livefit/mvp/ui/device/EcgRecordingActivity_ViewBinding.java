/*
 * Butter Knife binding for EcgRecordingActivity. It looks up every annotated view under the given
 * root, casts it into the activity's fields, and routes clicks on the measure button to the
 * activity's onClick through a debouncing listener. unbind reverses this, nulling the fields and
 * detaching the listener, and it may be called only once.
 */
package com.priraro.livefit.mvp.ui.device;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.livefit.widget.view.MyData;
import com.priraro.livefit.widget.view.MyEcgSurfaceView;

/**
 * 心电图测量界面初始化的控件
 */
public class EcgRecordingActivity_ViewBinding implements Unbinder {
  private EcgRecordingActivity target;

  /**
   * Holds the measure button so unbind can detach its listener after the activity's field has been
   * set to null.
   */
  private View view2131363402;

  /**
   * Uses the window's decor view as the root, so every id must be somewhere in the activity's
   * content.
   */
  public EcgRecordingActivity_ViewBinding(EcgRecordingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EcgRecordingActivity_ViewBinding(final EcgRecordingActivity target, View source) {
    this.target = target;

    View view;
    target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
    // A single lookup serves both the field and the click hook; the error text names both, so a
    // missing id reports where it was needed.
    view = Utils.findRequiredView(source, R.id.tv_measuring2, "field 'tv_measuring' and method 'onClick'");
    target.tv_measuring = Utils.castView(view, R.id.tv_measuring2, "field 'tv_measuring'", Button.class);
    view2131363402 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before forwarding one
    // of them to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pb_measuring = Utils.findRequiredViewAsType(source, R.id.pb_measuring, "field 'pb_measuring'", ProgressBar.class);
    target.tv_heart_rate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'tv_heart_rate'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.myData = Utils.findRequiredViewAsType(source, R.id.mydata, "field 'myData'", MyData.class);
    target.ecg_measure_heart_view = Utils.findRequiredViewAsType(source, R.id.ecg_measure_heart_view, "field 'ecg_measure_heart_view'", MyEcgSurfaceView.class);
  }

  /**
   * A second call finds target already null and throws IllegalStateException. Fields are nulled
   * first, and then the listener is removed using the view reference kept in this class.
   */
  @Override
  public void unbind() {
    EcgRecordingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTopBar = null;
    target.tv_measuring = null;
    target.pb_measuring = null;
    target.tv_heart_rate = null;
    target.tv_time = null;
    target.myData = null;
    target.ecg_measure_heart_view = null;

    view2131363402.setOnClickListener(null);
    view2131363402 = null;
  }
}
