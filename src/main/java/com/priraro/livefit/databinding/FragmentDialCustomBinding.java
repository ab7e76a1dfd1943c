/*
 * Gives typed access to twenty child views of the fragment_dial_custom layout and to its
 * LinearLayout root. Either inflate overload builds the view tree and passes it to bind. bind
 * looks up each child by its R.id in a fixed order and hands all of them to the private
 * constructor, so an instance exists only after every lookup has succeeded. If a view is missing,
 * the lookups stop and bind throws a NullPointerException naming that ID. A layout edit that drops
 * or renames one of these IDs therefore fails in bind, and no field is ever left null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.ItemRelativeLayout;
import com.priraro.livefit.widget.view.RadiusImageView;

public final class FragmentDialCustomBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. bind casts the incoming view to LinearLayout, so a
   * layout whose root is some other class fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clDial;

  @NonNull
  public final ItemRelativeLayout irDialStyle;

  @NonNull
  public final ItemRelativeLayout irTimeAboveContent;

  @NonNull
  public final ItemRelativeLayout irTimeBelowContent;

  @NonNull
  public final ItemRelativeLayout irTimePosition;

  /**
   * Typed as the project's RadiusImageView, so the view under iv_dial_bg must be that class or a
   * subclass, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final RadiusImageView ivDialBg;

  @NonNull
  public final ImageView ivDialUpper;

  @NonNull
  public final ImageView ivStyle1;

  @NonNull
  public final ImageView ivStyle2;

  @NonNull
  public final ImageView ivStyle3;

  @NonNull
  public final ImageView ivStyle4;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final ImageView ivTimeAbove;

  @NonNull
  public final ImageView ivTimeBelow;

  @NonNull
  public final LinearLayout llSelectBg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvInstall;

  @NonNull
  public final TextView tvLocalPicture;

  @NonNull
  public final TextView tvTakePhoto;

  @NonNull
  public final TextView tvTextcolor;

  /**
   * Private, so bind is the only way to create an instance, and bind has already checked every
   * argument for null. The constructor does no checks of its own and only stores each reference.
   */
  private FragmentDialCustomBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clDial, @NonNull ItemRelativeLayout irDialStyle,
      @NonNull ItemRelativeLayout irTimeAboveContent,
      @NonNull ItemRelativeLayout irTimeBelowContent, @NonNull ItemRelativeLayout irTimePosition,
      @NonNull RadiusImageView ivDialBg, @NonNull ImageView ivDialUpper,
      @NonNull ImageView ivStyle1, @NonNull ImageView ivStyle2, @NonNull ImageView ivStyle3,
      @NonNull ImageView ivStyle4, @NonNull ImageView ivTime, @NonNull ImageView ivTimeAbove,
      @NonNull ImageView ivTimeBelow, @NonNull LinearLayout llSelectBg,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvInstall,
      @NonNull TextView tvLocalPicture, @NonNull TextView tvTakePhoto,
      @NonNull TextView tvTextcolor) {
    this.rootView = rootView;
    this.clDial = clDial;
    this.irDialStyle = irDialStyle;
    this.irTimeAboveContent = irTimeAboveContent;
    this.irTimeBelowContent = irTimeBelowContent;
    this.irTimePosition = irTimePosition;
    this.ivDialBg = ivDialBg;
    this.ivDialUpper = ivDialUpper;
    this.ivStyle1 = ivStyle1;
    this.ivStyle2 = ivStyle2;
    this.ivStyle3 = ivStyle3;
    this.ivStyle4 = ivStyle4;
    this.ivTime = ivTime;
    this.ivTimeAbove = ivTimeAbove;
    this.ivTimeBelow = ivTimeBelow;
    this.llSelectBg = llSelectBg;
    this.recyclerView = recyclerView;
    this.tvInstall = tvInstall;
    this.tvLocalPicture = tvLocalPicture;
    this.tvTakePhoto = tvTakePhoto;
    this.tvTextcolor = tvTextcolor;
  }

  /**
   * Narrows the return type from View to LinearLayout, so callers can use LinearLayout methods on
   * the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The inflater then has no container to build LayoutParams from, so the
   * root's layout size attributes take effect only once the view is added somewhere.
   */
  @NonNull
  public static FragmentDialCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the view afterwards. This way the binding's
   * root is the inflated LinearLayout itself and not the parent that inflate would return when
   * attaching. Passing the parent still lets the inflater build matching LayoutParams.
   */
  @NonNull
  public static FragmentDialCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dial_custom, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; with a null parent this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the ID in id before looking it up, so after a break id names the view that
   * was missing. Example: if tv_install and tv_textcolor are both absent, every lookup through
   * recyclerView succeeds, the tv_install check breaks, and the message names tv_install;
   * tv_textcolor is never looked up.
   */
  @NonNull
  public static FragmentDialCustomBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as a single failure exit. Every break lands just after it, where the
    // exception is built, and the only normal way out is the return inside.
    missingId: {
      id = R.id.cl_dial;
      // findChildViewById searches only below rootView's children, so an ID carried by rootView
      // itself is not found here. The result is cast to the variable's type, so a view of another
      // class under this ID throws a ClassCastException.
      ConstraintLayout clDial = ViewBindings.findChildViewById(rootView, id);
      if (clDial == null) {
        break missingId;
      }

      id = R.id.ir_dial_style;
      ItemRelativeLayout irDialStyle = ViewBindings.findChildViewById(rootView, id);
      if (irDialStyle == null) {
        break missingId;
      }

      id = R.id.ir_time_above_content;
      ItemRelativeLayout irTimeAboveContent = ViewBindings.findChildViewById(rootView, id);
      if (irTimeAboveContent == null) {
        break missingId;
      }

      id = R.id.ir_time_below_content;
      ItemRelativeLayout irTimeBelowContent = ViewBindings.findChildViewById(rootView, id);
      if (irTimeBelowContent == null) {
        break missingId;
      }

      id = R.id.ir_time_position;
      ItemRelativeLayout irTimePosition = ViewBindings.findChildViewById(rootView, id);
      if (irTimePosition == null) {
        break missingId;
      }

      id = R.id.iv_dial_bg;
      RadiusImageView ivDialBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDialBg == null) {
        break missingId;
      }

      id = R.id.iv_dial_upper;
      ImageView ivDialUpper = ViewBindings.findChildViewById(rootView, id);
      if (ivDialUpper == null) {
        break missingId;
      }

      id = R.id.iv_style1;
      ImageView ivStyle1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStyle1 == null) {
        break missingId;
      }

      id = R.id.iv_style2;
      ImageView ivStyle2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStyle2 == null) {
        break missingId;
      }

      id = R.id.iv_style3;
      ImageView ivStyle3 = ViewBindings.findChildViewById(rootView, id);
      if (ivStyle3 == null) {
        break missingId;
      }

      id = R.id.iv_style4;
      ImageView ivStyle4 = ViewBindings.findChildViewById(rootView, id);
      if (ivStyle4 == null) {
        break missingId;
      }

      id = R.id.iv_time;
      ImageView ivTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.iv_time_above;
      ImageView ivTimeAbove = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeAbove == null) {
        break missingId;
      }

      id = R.id.iv_time_below;
      ImageView ivTimeBelow = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeBelow == null) {
        break missingId;
      }

      id = R.id.ll_select_bg;
      LinearLayout llSelectBg = ViewBindings.findChildViewById(rootView, id);
      if (llSelectBg == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_install;
      TextView tvInstall = ViewBindings.findChildViewById(rootView, id);
      if (tvInstall == null) {
        break missingId;
      }

      id = R.id.tv_local_picture;
      TextView tvLocalPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalPicture == null) {
        break missingId;
      }

      id = R.id.tv_take_photo;
      TextView tvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePhoto == null) {
        break missingId;
      }

      id = R.id.tv_textcolor;
      TextView tvTextcolor = ViewBindings.findChildViewById(rootView, id);
      if (tvTextcolor == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null views.
      return new FragmentDialCustomBinding((LinearLayout) rootView, clDial, irDialStyle,
          irTimeAboveContent, irTimeBelowContent, irTimePosition, ivDialBg, ivDialUpper, ivStyle1,
          ivStyle2, ivStyle3, ivStyle4, ivTime, ivTimeAbove, ivTimeBelow, llSelectBg, recyclerView,
          tvInstall, tvLocalPicture, tvTakePhoto, tvTextcolor);
    }
    // Gives the full resource name, e.g. "com.priraro.livefit:id/cl_dial" when cl_dial is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name. Callers see a
    // NullPointerException here, not a resource or inflation exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
