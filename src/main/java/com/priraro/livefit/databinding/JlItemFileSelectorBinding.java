/*
 * Provides typed access to jl_item_file_selector, whose root is a LinearLayout containing a plain
 * View and a RadioButton. The inflate overloads build the tree and hand it to bind, which resolves
 * both children in a fixed order and builds no binding if either is missing.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;

public final class JlItemFileSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so a view of any class with this id passes the lookup.
   */
  @NonNull
  public final View itemFileSelectorLine;

  @NonNull
  public final RadioButton itemFileSelectorRbtn;

  private JlItemFileSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull View itemFileSelectorLine, @NonNull RadioButton itemFileSelectorRbtn) {
    this.rootView = rootView;
    this.itemFileSelectorLine = itemFileSelectorLine;
    this.itemFileSelectorRbtn = itemFileSelectorRbtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JlItemFileSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JlItemFileSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but the root is attached only by the
    // explicit addView.
    View root = inflater.inflate(R.layout.jl_item_file_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JlItemFileSelectorBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup; breaking out leaves it pointing at the missing child, the
    // line checked before the button.
    missingId: {
      id = R.id.item_file_selector_line;
      View itemFileSelectorLine = ViewBindings.findChildViewById(rootView, id);
      if (itemFileSelectorLine == null) {
        break missingId;
      }

      id = R.id.item_file_selector_rbtn;
      RadioButton itemFileSelectorRbtn = ViewBindings.findChildViewById(rootView, id);
      if (itemFileSelectorRbtn == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found, so a wrong root type
      // surfaces as ClassCastException only when both ids resolve.
      return new JlItemFileSelectorBinding((LinearLayout) rootView, itemFileSelectorLine,
          itemFileSelectorRbtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
