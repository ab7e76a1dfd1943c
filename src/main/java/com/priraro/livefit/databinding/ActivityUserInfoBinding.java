/*
 * Holds typed references to the views of the user info layout: a LinearLayout root, five
 * ItemRelativeLayout rows, a head portrait ImageView and a TextView. inflate builds the tree from
 * R.layout.activity_user_info and passes it to bind, and bind can also wrap a tree inflated
 * elsewhere. bind looks up all seven children by id and builds the holder only when every one is
 * found, so each public field is non-null on any instance.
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

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.ItemRelativeLayout;

/**
 * 用户信息页
 */
public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemRelativeLayout irBirthday;

  @NonNull
  public final ItemRelativeLayout irHeight;

  @NonNull
  public final ItemRelativeLayout irNickname;

  @NonNull
  public final ItemRelativeLayout irSex;

  @NonNull
  public final ItemRelativeLayout irWeight;

  @NonNull
  public final ImageView ivHeadPortrait;

  @NonNull
  public final TextView tvEditHeadPortrait;

  /**
   * Private, so instances come only from bind, after its null checks.
   */
  private ActivityUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ItemRelativeLayout irBirthday, @NonNull ItemRelativeLayout irHeight,
      @NonNull ItemRelativeLayout irNickname, @NonNull ItemRelativeLayout irSex,
      @NonNull ItemRelativeLayout irWeight, @NonNull ImageView ivHeadPortrait,
      @NonNull TextView tvEditHeadPortrait) {
    this.rootView = rootView;
    this.irBirthday = irBirthday;
    this.irHeight = irHeight;
    this.irNickname = irNickname;
    this.irSex = irSex;
    this.irWeight = irWeight;
    this.ivHeadPortrait = ivHeadPortrait;
    this.tvEditHeadPortrait = tvEditHeadPortrait;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while attachToParent stays false here. Attaching is
    // done below, so passing true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing view
    // in this order. If ir_birthday and ir_height exist but ir_nickname does not, the error names
    // ir_nickname and the later ids are never checked.
    missingId: {
      id = R.id.ir_birthday;
      ItemRelativeLayout irBirthday = ViewBindings.findChildViewById(rootView, id);
      if (irBirthday == null) {
        break missingId;
      }

      id = R.id.ir_height;
      ItemRelativeLayout irHeight = ViewBindings.findChildViewById(rootView, id);
      if (irHeight == null) {
        break missingId;
      }

      id = R.id.ir_nickname;
      ItemRelativeLayout irNickname = ViewBindings.findChildViewById(rootView, id);
      if (irNickname == null) {
        break missingId;
      }

      id = R.id.ir_sex;
      ItemRelativeLayout irSex = ViewBindings.findChildViewById(rootView, id);
      if (irSex == null) {
        break missingId;
      }

      id = R.id.ir_weight;
      ItemRelativeLayout irWeight = ViewBindings.findChildViewById(rootView, id);
      if (irWeight == null) {
        break missingId;
      }

      id = R.id.iv_head_portrait;
      ImageView ivHeadPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadPortrait == null) {
        break missingId;
      }

      id = R.id.tv_edit_head_portrait;
      TextView tvEditHeadPortrait = ViewBindings.findChildViewById(rootView, id);
      if (tvEditHeadPortrait == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every lookup succeeds, so a root of another type
      // fails here with ClassCastException rather than the missing-id error.
      return new ActivityUserInfoBinding((LinearLayout) rootView, irBirthday, irHeight, irNickname,
          irSex, irWeight, ivHeadPortrait, tvEditHeadPortrait);
    }
    // Reached only through a break; the numeric id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
