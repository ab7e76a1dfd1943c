/*
 * Wraps the activity_xt layout: a LinearLayout root holding an EasyIndicator with id tcv_select
 * and a TitleBar with id tcv_select4. The root itself is exposed a second time as tcvSelect2.
 * inflate creates the tree and passes it to bind, which looks up the two children in order and
 * builds the holder or throws on the first absent one.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;

public final class ActivityXtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EasyIndicator tcvSelect;

  @NonNull
  public final LinearLayout tcvSelect2;

  @NonNull
  public final TitleBar tcvSelect4;

  private ActivityXtBinding(@NonNull LinearLayout rootView, @NonNull EasyIndicator tcvSelect,
      @NonNull LinearLayout tcvSelect2, @NonNull TitleBar tcvSelect4) {
    this.rootView = rootView;
    this.tcvSelect = tcvSelect;
    this.tcvSelect2 = tcvSelect2;
    this.tcvSelect4 = tcvSelect4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the parent only shapes the layout parameters; a true
    // flag requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_xt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXtBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tcv_select;
      EasyIndicator tcvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tcvSelect == null) {
        break missingId;
      }

      // tcvSelect2 is the root view cast rather than searched, so it needs no missing-id check and
      // is the same object getRoot returns. id keeps tcv_select until the next step.
      LinearLayout tcvSelect2 = (LinearLayout) rootView;

      id = R.id.tcv_select4;
      TitleBar tcvSelect4 = ViewBindings.findChildViewById(rootView, id);
      if (tcvSelect4 == null) {
        break missingId;
      }

      return new ActivityXtBinding((LinearLayout) rootView, tcvSelect, tcvSelect2, tcvSelect4);
    }
    // Reached only by a break, with id being tcv_select or tcv_select4, whichever was found
    // missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
