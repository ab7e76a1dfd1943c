/*
 * Butter Knife binding for ElectrocardiogramActivity. It binds the top bar into its field and
 * attaches a debouncing click listener to each of five clickable views, forwarding every click to
 * the activity's onClick, which tells them apart by id. Those views have no fields in the
 * activity, so this class keeps each reference so that unbind can remove the listeners. unbind may
 * be called only once.
 */
package com.priraro.livefit.mvp.ui.device;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;

/**
 * 心电图测量介绍页初始化的控件
 */
public class ElectrocardiogramActivity_ViewBinding implements Unbinder {
  private ElectrocardiogramActivity target;

  /**
   * The five fields below each hold one clickable view, only so that unbind can detach its
   * listener.
   */
  private View view2131362416;

  private View view2131362423;

  private View view2131362422;

  private View view2131362429;

  private View view2131363401;

  /**
   * Uses the decor view as the root, so each id must exist in the activity's window.
   */
  public ElectrocardiogramActivity_ViewBinding(ElectrocardiogramActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ElectrocardiogramActivity_ViewBinding(final ElectrocardiogramActivity target,
      View source) {
    this.target = target;

    View view;
    target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
    // The five blocks are wired the same way; each missing id throws, with the message naming
    // onClick.
    view = Utils.findRequiredView(source, R.id.ir_ecg_recording, "method 'onClick'");
    view2131362423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_definition, "method 'onClick'");
    view2131362416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_ecg_explanation, "method 'onClick'");
    view2131362422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_heart_knowledge, "method 'onClick'");
    view2131362429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_measuring, "method 'onClick'");
    view2131363401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException. Only the top bar is a field on the activity, and
   * the five click views are detached through the references held here.
   */
  @Override
  public void unbind() {
    ElectrocardiogramActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTopBar = null;

    view2131362423.setOnClickListener(null);
    view2131362423 = null;
    view2131362416.setOnClickListener(null);
    view2131362416 = null;
    view2131362422.setOnClickListener(null);
    view2131362422 = null;
    view2131362429.setOnClickListener(null);
    view2131362429 = null;
    view2131363401.setOnClickListener(null);
    view2131363401 = null;
  }
}
