/*
 * Attaches the views of a MineFragment layout to the fragment's fields and sends clicks on twelve
 * views to the fragment's single onClick method; unbind undoes both. The constructor looks up each
 * view by id under the given source view. It casts and stores the eight views the fragment keeps
 * as fields, and it holds its own reference to every view that gets a listener so that unbind can
 * detach it later. unbind works once per instance: it clears target, so a second call throws
 * IllegalStateException.
 */
package com.priraro.livefit.mvp.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.ItemLeftDrawableLayout;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is also the marker that the
   * bindings are already cleared.
   */
  private MineFragment target;

  /**
   * Kept only so unbind can remove this view's listener. The other view fields below serve the
   * same purpose for their own views.
   */
  private View irMyDataView;

  private View irUseHelpView;

  private View irSuggestFeedbackView;

  private View irCheckUpdateView;

  private View irSettingView;

  private View irAboutView;

  private View tvUserInfoView;

  private View tvMedalView;

  private View tvTargetView;

  private View tvWeeklyView;

  private View myfriendView;

  private View btnView;

  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // The description string appears in the failure message if the id is missing from source or
    // the view is not of the requested type. This lets a layout mismatch name the field it broke.
    target.iv_head_portrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'iv_head_portrait'", ImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    View view;
    // Lookup and cast are split here because the same view both fills a fragment field and
    // receives a listener. The description therefore mentions both uses.
    view = Utils.findRequiredView(source, R.id.ir_my_data, "field 'ir_my_data' and method 'onClick'");
    target.ir_my_data = Utils.castView(view, R.id.ir_my_data, "field 'ir_my_data'", ItemLeftDrawableLayout.class);
    irMyDataView = view;
    // Each listener forwards the clicked view to target.onClick. All twelve views share that one
    // handler, so the passed view is the only thing that tells them apart. The debouncing listener
    // lets a burst of rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_use_help, "field 'ir_use_help' and method 'onClick'");
    target.ir_use_help = Utils.castView(view, R.id.ir_use_help, "field 'ir_use_help'", ItemLeftDrawableLayout.class);
    irUseHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_suggest_feedback, "field 'ir_suggest_feedback' and method 'onClick'");
    target.ir_suggest_feedback = Utils.castView(view, R.id.ir_suggest_feedback, "field 'ir_suggest_feedback'", ItemLeftDrawableLayout.class);
    irSuggestFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_check_update, "field 'ir_check_update' and method 'onClick'");
    target.ir_check_update = Utils.castView(view, R.id.ir_check_update, "field 'ir_check_update'", ItemLeftDrawableLayout.class);
    irCheckUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_setting, "field 'ir_setting' and method 'onClick'");
    target.ir_setting = Utils.castView(view, R.id.ir_setting, "field 'ir_setting'", ItemLeftDrawableLayout.class);
    irSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_about, "field 'ir_about' and method 'onClick'");
    target.ir_about = Utils.castView(view, R.id.ir_about, "field 'ir_about'", ItemLeftDrawableLayout.class);
    irAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, the views only get a listener and fill no fragment field. That is why the
    // description names only the method.
    view = Utils.findRequiredView(source, R.id.tv_user_info, "method 'onClick'");
    tvUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_medal, "method 'onClick'");
    tvMedalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_target, "method 'onClick'");
    tvTargetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weekly, "method 'onClick'");
    tvWeeklyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myfriend, "method 'onClick'");
    myfriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "method 'onClick'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copy target to a local first, so the fragment's fields can still be cleared after
    // this.target is nulled.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's view references lets those views be released even while the fragment
    // object itself lives on.
    target.iv_head_portrait = null;
    target.tv_username = null;
    target.ir_my_data = null;
    target.ir_use_help = null;
    target.ir_suggest_feedback = null;
    target.ir_check_update = null;
    target.ir_setting = null;
    target.ir_about = null;

    // Removing each listener breaks the link from the view back to the fragment that the anonymous
    // listener holds through its captured target.
    irMyDataView.setOnClickListener(null);
    irMyDataView = null;
    irUseHelpView.setOnClickListener(null);
    irUseHelpView = null;
    irSuggestFeedbackView.setOnClickListener(null);
    irSuggestFeedbackView = null;
    irCheckUpdateView.setOnClickListener(null);
    irCheckUpdateView = null;
    irSettingView.setOnClickListener(null);
    irSettingView = null;
    irAboutView.setOnClickListener(null);
    irAboutView = null;
    tvUserInfoView.setOnClickListener(null);
    tvUserInfoView = null;
    tvMedalView.setOnClickListener(null);
    tvMedalView = null;
    tvTargetView.setOnClickListener(null);
    tvTargetView = null;
    tvWeeklyView.setOnClickListener(null);
    tvWeeklyView = null;
    myfriendView.setOnClickListener(null);
    myfriendView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
