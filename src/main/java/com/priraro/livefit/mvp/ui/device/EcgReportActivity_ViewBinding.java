/*
 * Butter Knife binding for EcgReportActivity. It fills the activity's top bar, text views and
 * score view from the given root, then attaches a debouncing click listener to the remeasure
 * button that forwards to the activity's onClick. The remeasure button gets no field in the
 * activity, so this class keeps the only reference to it, which unbind uses to remove the
 * listener. unbind nulls every bound field and may be called only once.
 */
package com.priraro.livefit.mvp.ui.device;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.livefit.widget.view.ThreeLineView;

/**
 * 心电图报告界面初始化的控件
 */
public class EcgReportActivity_ViewBinding implements Unbinder {
  private EcgReportActivity target;

  /**
   * This is the only reference to the remeasure view, because the activity has no field for it.
   */
  private View view2131363441;

  /**
   * Binds against the decor view, so all ids are looked up in the activity's whole window.
   */
  public EcgReportActivity_ViewBinding(EcgReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws with the quoted field name in its message if the id is missing or the view
   * has a different type.
   */
  public EcgReportActivity_ViewBinding(final EcgReportActivity target, View source) {
    this.target = target;

    View view;
    target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
    target.tv_avg_hr = Utils.findRequiredViewAsType(source, R.id.tv_avg_hr, "field 'tv_avg_hr'", TextView.class);
    target.tv_mental_stress = Utils.findRequiredViewAsType(source, R.id.tv_mental_stress, "field 'tv_mental_stress'", TextView.class);
    target.tv_fatigue_index = Utils.findRequiredViewAsType(source, R.id.tv_fatigue_index, "field 'tv_fatigue_index'", TextView.class);
    target.tv_heart_age = Utils.findRequiredViewAsType(source, R.id.tv_heart_age, "field 'tv_heart_age'", TextView.class);
    target.tv_physical_and_mental_relaxation = Utils.findRequiredViewAsType(source, R.id.tv_physical_and_mental_relaxation, "field 'tv_physical_and_mental_relaxation'", TextView.class);
    target.tv_cardiac_vitality = Utils.findRequiredViewAsType(source, R.id.tv_cardiac_vitality, "field 'tv_cardiac_vitality'", TextView.class);
    target.tv_sympathy = Utils.findRequiredViewAsType(source, R.id.tv_sympathy, "field 'tv_sympathy'", TextView.class);
    target.ecg_report_score = Utils.findRequiredViewAsType(source, R.id.ecg_report_score, "field 'ecg_report_score'", ThreeLineView.class);
    // The lookup is only for the click hook, which is why the message names the method and no
    // field.
    view = Utils.findRequiredView(source, R.id.tv_remeasure, "method 'onClick'");
    view2131363441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Calling this twice throws IllegalStateException because target has already been cleared.
   */
  @Override
  public void unbind() {
    EcgReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTopBar = null;
    target.tv_avg_hr = null;
    target.tv_mental_stress = null;
    target.tv_fatigue_index = null;
    target.tv_heart_age = null;
    target.tv_physical_and_mental_relaxation = null;
    target.tv_cardiac_vitality = null;
    target.tv_sympathy = null;
    target.ecg_report_score = null;

    view2131363441.setOnClickListener(null);
    view2131363441 = null;
  }
}
