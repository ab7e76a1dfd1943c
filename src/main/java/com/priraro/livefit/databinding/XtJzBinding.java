/*
 * Binds the xt_jz layout, a FrameLayout root holding eighteen ItemRelativeLayout rows. The rows
 * fall into three groups of six, using the ir_clear_cache, ir_map_engine and ir_unit_setting id
 * stems with no suffix and then suffixes 2 through 6. inflate builds the tree and hands it to
 * bind, which looks the rows up one by one. bind either passes all eighteen to the private
 * constructor or throws naming the first id it could not find; getRoot returns the FrameLayout.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.ItemRelativeLayout;

public final class XtJzBinding implements ViewBinding {
  /**
   * Private; exposed through getRoot as the FrameLayout that bind received.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ItemRelativeLayout irClearCache;

  @NonNull
  public final ItemRelativeLayout irClearCache2;

  @NonNull
  public final ItemRelativeLayout irClearCache3;

  @NonNull
  public final ItemRelativeLayout irClearCache4;

  @NonNull
  public final ItemRelativeLayout irClearCache5;

  @NonNull
  public final ItemRelativeLayout irClearCache6;

  @NonNull
  public final ItemRelativeLayout irMapEngine;

  @NonNull
  public final ItemRelativeLayout irMapEngine2;

  @NonNull
  public final ItemRelativeLayout irMapEngine3;

  @NonNull
  public final ItemRelativeLayout irMapEngine4;

  @NonNull
  public final ItemRelativeLayout irMapEngine5;

  @NonNull
  public final ItemRelativeLayout irMapEngine6;

  @NonNull
  public final ItemRelativeLayout irUnitSetting;

  @NonNull
  public final ItemRelativeLayout irUnitSetting2;

  @NonNull
  public final ItemRelativeLayout irUnitSetting3;

  @NonNull
  public final ItemRelativeLayout irUnitSetting4;

  @NonNull
  public final ItemRelativeLayout irUnitSetting5;

  @NonNull
  public final ItemRelativeLayout irUnitSetting6;

  /**
   * Argument order must match the field order. All eighteen row parameters share one type, so
   * swapping two of them still compiles and quietly binds the wrong rows.
   */
  private XtJzBinding(@NonNull FrameLayout rootView,
      @NonNull ItemRelativeLayout irClearCache, @NonNull ItemRelativeLayout irClearCache2,
      @NonNull ItemRelativeLayout irClearCache3, @NonNull ItemRelativeLayout irClearCache4,
      @NonNull ItemRelativeLayout irClearCache5, @NonNull ItemRelativeLayout irClearCache6,
      @NonNull ItemRelativeLayout irMapEngine, @NonNull ItemRelativeLayout irMapEngine2,
      @NonNull ItemRelativeLayout irMapEngine3, @NonNull ItemRelativeLayout irMapEngine4,
      @NonNull ItemRelativeLayout irMapEngine5, @NonNull ItemRelativeLayout irMapEngine6,
      @NonNull ItemRelativeLayout irUnitSetting, @NonNull ItemRelativeLayout irUnitSetting2,
      @NonNull ItemRelativeLayout irUnitSetting3, @NonNull ItemRelativeLayout irUnitSetting4,
      @NonNull ItemRelativeLayout irUnitSetting5, @NonNull ItemRelativeLayout irUnitSetting6) {
    this.rootView = rootView;
    this.irClearCache = irClearCache;
    this.irClearCache2 = irClearCache2;
    this.irClearCache3 = irClearCache3;
    this.irClearCache4 = irClearCache4;
    this.irClearCache5 = irClearCache5;
    this.irClearCache6 = irClearCache6;
    this.irMapEngine = irMapEngine;
    this.irMapEngine2 = irMapEngine2;
    this.irMapEngine3 = irMapEngine3;
    this.irMapEngine4 = irMapEngine4;
    this.irMapEngine5 = irMapEngine5;
    this.irMapEngine6 = irMapEngine6;
    this.irUnitSetting = irUnitSetting;
    this.irUnitSetting2 = irUnitSetting2;
    this.irUnitSetting3 = irUnitSetting3;
    this.irUnitSetting4 = irUnitSetting4;
    this.irUnitSetting5 = irUnitSetting5;
    this.irUnitSetting6 = irUnitSetting6;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XtJzBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XtJzBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by hand after inflating with false. When attachToParent is true the parent
    // must be non-null for addView, and the returned binding wraps the same root that was added.
    View root = inflater.inflate(R.layout.xt_jz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XtJzBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow the fixed order clear cache, then map engine, then unit setting, each running
    // from the unsuffixed id through 6. Only the first missing id is reported.
    missingId: {
      // id is assigned before each search so that on break it still names the failed lookup. A
      // view found under an id but not an ItemRelativeLayout fails the generic cast with
      // ClassCastException instead.
      id = R.id.ir_clear_cache;
      ItemRelativeLayout irClearCache = ViewBindings.findChildViewById(rootView, id);
      if (irClearCache == null) {
        break missingId;
      }

      id = R.id.ir_clear_cache2;
      ItemRelativeLayout irClearCache2 = ViewBindings.findChildViewById(rootView, id);
      if (irClearCache2 == null) {
        break missingId;
      }

      id = R.id.ir_clear_cache3;
      ItemRelativeLayout irClearCache3 = ViewBindings.findChildViewById(rootView, id);
      if (irClearCache3 == null) {
        break missingId;
      }

      id = R.id.ir_clear_cache4;
      ItemRelativeLayout irClearCache4 = ViewBindings.findChildViewById(rootView, id);
      if (irClearCache4 == null) {
        break missingId;
      }

      id = R.id.ir_clear_cache5;
      ItemRelativeLayout irClearCache5 = ViewBindings.findChildViewById(rootView, id);
      if (irClearCache5 == null) {
        break missingId;
      }

      id = R.id.ir_clear_cache6;
      ItemRelativeLayout irClearCache6 = ViewBindings.findChildViewById(rootView, id);
      if (irClearCache6 == null) {
        break missingId;
      }

      id = R.id.ir_map_engine;
      ItemRelativeLayout irMapEngine = ViewBindings.findChildViewById(rootView, id);
      if (irMapEngine == null) {
        break missingId;
      }

      id = R.id.ir_map_engine2;
      ItemRelativeLayout irMapEngine2 = ViewBindings.findChildViewById(rootView, id);
      if (irMapEngine2 == null) {
        break missingId;
      }

      id = R.id.ir_map_engine3;
      ItemRelativeLayout irMapEngine3 = ViewBindings.findChildViewById(rootView, id);
      if (irMapEngine3 == null) {
        break missingId;
      }

      id = R.id.ir_map_engine4;
      ItemRelativeLayout irMapEngine4 = ViewBindings.findChildViewById(rootView, id);
      if (irMapEngine4 == null) {
        break missingId;
      }

      id = R.id.ir_map_engine5;
      ItemRelativeLayout irMapEngine5 = ViewBindings.findChildViewById(rootView, id);
      if (irMapEngine5 == null) {
        break missingId;
      }

      id = R.id.ir_map_engine6;
      ItemRelativeLayout irMapEngine6 = ViewBindings.findChildViewById(rootView, id);
      if (irMapEngine6 == null) {
        break missingId;
      }

      id = R.id.ir_unit_setting;
      ItemRelativeLayout irUnitSetting = ViewBindings.findChildViewById(rootView, id);
      if (irUnitSetting == null) {
        break missingId;
      }

      id = R.id.ir_unit_setting2;
      ItemRelativeLayout irUnitSetting2 = ViewBindings.findChildViewById(rootView, id);
      if (irUnitSetting2 == null) {
        break missingId;
      }

      id = R.id.ir_unit_setting3;
      ItemRelativeLayout irUnitSetting3 = ViewBindings.findChildViewById(rootView, id);
      if (irUnitSetting3 == null) {
        break missingId;
      }

      id = R.id.ir_unit_setting4;
      ItemRelativeLayout irUnitSetting4 = ViewBindings.findChildViewById(rootView, id);
      if (irUnitSetting4 == null) {
        break missingId;
      }

      id = R.id.ir_unit_setting5;
      ItemRelativeLayout irUnitSetting5 = ViewBindings.findChildViewById(rootView, id);
      if (irUnitSetting5 == null) {
        break missingId;
      }

      id = R.id.ir_unit_setting6;
      ItemRelativeLayout irUnitSetting6 = ViewBindings.findChildViewById(rootView, id);
      if (irUnitSetting6 == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a FrameLayout throws ClassCastException
      // after all eighteen lookups have succeeded.
      return new XtJzBinding((FrameLayout) rootView, irClearCache, irClearCache2, irClearCache3,
          irClearCache4, irClearCache5, irClearCache6, irMapEngine, irMapEngine2, irMapEngine3,
          irMapEngine4, irMapEngine5, irMapEngine6, irUnitSetting, irUnitSetting2, irUnitSetting3,
          irUnitSetting4, irUnitSetting5, irUnitSetting6);
    }
    // Example: if rows ir_clear_cache through ir_map_engine3 exist but ir_map_engine4 does not, id
    // holds R.id.ir_map_engine4 when the block is left. The message names that id, and the
    // remaining eight lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
