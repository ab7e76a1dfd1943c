/*
 * Wraps the fragment_mine layout, whose root is a ScrollView, and keeps sixteen child views as
 * public final fields. These are a button, six ItemLeftDrawableLayout rows, an ImageView, a
 * RelativeLayout and seven TextViews. inflate builds the tree with a LayoutInflater and hands it
 * to bind. bind looks up all sixteen ids in the same alphabetical order as the fields and calls
 * the private constructor only when every one is found. It throws on the first missing id instead,
 * so an existing binding never holds a null field.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.ItemLeftDrawableLayout;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btn;

  /**
   * The six ir fields share the ItemLeftDrawableLayout type, so they are told apart only by their
   * ids in the layout.
   */
  @NonNull
  public final ItemLeftDrawableLayout irAbout;

  @NonNull
  public final ItemLeftDrawableLayout irCheckUpdate;

  @NonNull
  public final ItemLeftDrawableLayout irMyData;

  @NonNull
  public final ItemLeftDrawableLayout irSetting;

  @NonNull
  public final ItemLeftDrawableLayout irSuggestFeedback;

  @NonNull
  public final ItemLeftDrawableLayout irUseHelp;

  @NonNull
  public final ImageView ivHeadPortrait;

  @NonNull
  public final TextView myfriend;

  /**
   * Declared as RelativeLayout; a view with id rl_user of any other type makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlUser;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMedal;

  @NonNull
  public final TextView tvTarget;

  @NonNull
  public final TextView tvUserInfo;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvWeekly;

  /**
   * Private, so bind is the only caller; its arguments follow the same order as the fields and
   * lookups.
   */
  private FragmentMineBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton btn,
      @NonNull ItemLeftDrawableLayout irAbout, @NonNull ItemLeftDrawableLayout irCheckUpdate,
      @NonNull ItemLeftDrawableLayout irMyData, @NonNull ItemLeftDrawableLayout irSetting,
      @NonNull ItemLeftDrawableLayout irSuggestFeedback,
      @NonNull ItemLeftDrawableLayout irUseHelp, @NonNull ImageView ivHeadPortrait,
      @NonNull TextView myfriend, @NonNull RelativeLayout rlUser, @NonNull TextView tvDesc,
      @NonNull TextView tvMedal, @NonNull TextView tvTarget, @NonNull TextView tvUserInfo,
      @NonNull TextView tvUsername, @NonNull TextView tvWeekly) {
    this.rootView = rootView;
    this.btn = btn;
    this.irAbout = irAbout;
    this.irCheckUpdate = irCheckUpdate;
    this.irMyData = irMyData;
    this.irSetting = irSetting;
    this.irSuggestFeedback = irSuggestFeedback;
    this.irUseHelp = irUseHelp;
    this.ivHeadPortrait = ivHeadPortrait;
    this.myfriend = myfriend;
    this.rlUser = rlUser;
    this.tvDesc = tvDesc;
    this.tvMedal = tvMedal;
    this.tvTarget = tvTarget;
    this.tvUserInfo = tvUserInfo;
    this.tvUsername = tvUsername;
    this.tvWeekly = tvWeekly;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use parent for layout parameters
    // only. Adding to parent happens below and needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it holds the id that could not be found.
    int id;
    // Each of the sixteen checks breaks out of this labeled block on null. Only the full set
    // reaches the constructor, and if several views are missing, only the first in lookup order is
    // reported.
    missingId: {
      id = R.id.btn;
      // findChildViewById looks among the views below rootView and not at rootView itself. A
      // mismatched view type fails this assignment with ClassCastException instead of returning
      // null.
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.ir_about;
      ItemLeftDrawableLayout irAbout = ViewBindings.findChildViewById(rootView, id);
      if (irAbout == null) {
        break missingId;
      }

      id = R.id.ir_check_update;
      ItemLeftDrawableLayout irCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (irCheckUpdate == null) {
        break missingId;
      }

      id = R.id.ir_my_data;
      ItemLeftDrawableLayout irMyData = ViewBindings.findChildViewById(rootView, id);
      if (irMyData == null) {
        break missingId;
      }

      id = R.id.ir_setting;
      ItemLeftDrawableLayout irSetting = ViewBindings.findChildViewById(rootView, id);
      if (irSetting == null) {
        break missingId;
      }

      id = R.id.ir_suggest_feedback;
      ItemLeftDrawableLayout irSuggestFeedback = ViewBindings.findChildViewById(rootView, id);
      if (irSuggestFeedback == null) {
        break missingId;
      }

      id = R.id.ir_use_help;
      ItemLeftDrawableLayout irUseHelp = ViewBindings.findChildViewById(rootView, id);
      if (irUseHelp == null) {
        break missingId;
      }

      id = R.id.iv_head_portrait;
      ImageView ivHeadPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadPortrait == null) {
        break missingId;
      }

      id = R.id.myfriend;
      TextView myfriend = ViewBindings.findChildViewById(rootView, id);
      if (myfriend == null) {
        break missingId;
      }

      id = R.id.rl_user;
      RelativeLayout rlUser = ViewBindings.findChildViewById(rootView, id);
      if (rlUser == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_medal;
      TextView tvMedal = ViewBindings.findChildViewById(rootView, id);
      if (tvMedal == null) {
        break missingId;
      }

      id = R.id.tv_target;
      TextView tvTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTarget == null) {
        break missingId;
      }

      id = R.id.tv_user_info;
      TextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_weekly;
      TextView tvWeekly = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekly == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView, otherwise ClassCastException.
      return new FragmentMineBinding((ScrollView) rootView, btn, irAbout, irCheckUpdate, irMyData,
          irSetting, irSuggestFeedback, irUseHelp, ivHeadPortrait, myfriend, rlUser, tvDesc,
          tvMedal, tvTarget, tvUserInfo, tvUsername, tvWeekly);
    }
    // Example: if tv_medal and tv_weekly are both absent, the first eleven lookups pass and the
    // break happens at tv_medal. The message therefore ends with tv_medal's name in
    // package:id/tv_medal form, and tv_weekly is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
