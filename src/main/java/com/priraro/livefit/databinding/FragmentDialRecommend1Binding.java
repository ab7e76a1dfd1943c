/*
 * Gives typed access to nine child views of the fragment_dial_recommend1 layout and to its
 * LinearLayout root. These are two separate lists, a LinearLayout container and six TextViews.
 * inflate builds the tree and passes it to bind, which finds each child by ID in field order and
 * builds the holder only when all nine exist. The first absent ID ends the lookups and is reported
 * in a NullPointerException, so the later views are not checked.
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

public final class FragmentDialRecommend1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the views with these IDs in this layout must be TextViews or subclasses;
   * the ir prefix does not mean an ItemRelativeLayout here.
   */
  @NonNull
  public final TextView irBandTakePhoto;

  @NonNull
  public final TextView irFindDevice;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found by its own ID, R.id.recyclerView1, so it is a different view from recyclerView, and each
   * list must be present for bind to succeed.
   */
  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final TextView tvDialSetting;

  @NonNull
  public final TextView tvKabao;

  @NonNull
  public final TextView tvMingpian;

  @NonNull
  public final TextView tvQianbao;

  private FragmentDialRecommend1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView irBandTakePhoto, @NonNull TextView irFindDevice,
      @NonNull LinearLayout llMore, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerView1, @NonNull TextView tvDialSetting,
      @NonNull TextView tvKabao, @NonNull TextView tvMingpian, @NonNull TextView tvQianbao) {
    this.rootView = rootView;
    this.irBandTakePhoto = irBandTakePhoto;
    this.irFindDevice = irFindDevice;
    this.llMore = llMore;
    this.recyclerView = recyclerView;
    this.recyclerView1 = recyclerView1;
    this.tvDialSetting = tvDialSetting;
    this.tvKabao = tvKabao;
    this.tvMingpian = tvMingpian;
    this.tvQianbao = tvQianbao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialRecommend1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialRecommend1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so the root handed to bind is
    // always the inflated LinearLayout. A null parent with attachToParent true makes addView throw
    // a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_dial_recommend1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the IDs in field order, updating id before each lookup. Example: if ll_more is
   * absent, the two TextViews before it are found, the ll_more check breaks, and the message names
   * ll_more, whether or not the later views exist.
   */
  @NonNull
  public static FragmentDialRecommend1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ir_band_take_photo;
      TextView irBandTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (irBandTakePhoto == null) {
        break missingId;
      }

      id = R.id.ir_find_device;
      TextView irFindDevice = ViewBindings.findChildViewById(rootView, id);
      if (irFindDevice == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView1;
      RecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = R.id.tv_dial_setting;
      TextView tvDialSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvDialSetting == null) {
        break missingId;
      }

      id = R.id.tv_kabao;
      TextView tvKabao = ViewBindings.findChildViewById(rootView, id);
      if (tvKabao == null) {
        break missingId;
      }

      id = R.id.tv_mingpian;
      TextView tvMingpian = ViewBindings.findChildViewById(rootView, id);
      if (tvMingpian == null) {
        break missingId;
      }

      id = R.id.tv_qianbao;
      TextView tvQianbao = ViewBindings.findChildViewById(rootView, id);
      if (tvQianbao == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new FragmentDialRecommend1Binding((LinearLayout) rootView, irBandTakePhoto,
          irFindDevice, llMore, recyclerView, recyclerView1, tvDialSetting, tvKabao, tvMingpian,
          tvQianbao);
    }
    // getResourceName gives the package-qualified name, such as "com.priraro.livefit:id/tv_kabao"
    // for that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
