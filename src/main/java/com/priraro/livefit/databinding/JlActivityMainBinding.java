/*
 * Binds the jl_activity_main layout: a ConstraintLayout root holding a Button, an EditText, two
 * LinearLayouts, a nested ConstraintLayout, six TextViews and an included top bar that is exposed
 * through its own binding. inflate creates the tree and passes it to bind, which resolves each
 * child id in field order and throws at the first missing one. The root itself also serves as
 * clMainContainer, and the included bar is reached through the nested JlViewTopbarBinding rather
 * than through fields here.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;

public final class JlActivityMainBinding implements ViewBinding {
  /**
   * The same object as clMainContainer; bind passes rootView for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSyncResource;

  @NonNull
  public final ConstraintLayout clMainContainer;

  @NonNull
  public final ConstraintLayout clMainDeviceMsg;

  @NonNull
  public final EditText etDelay;

  @NonNull
  public final LinearLayout llTest;

  @NonNull
  public final LinearLayout llTestDelay;

  @NonNull
  public final TextView tvMainDevAddress;

  @NonNull
  public final TextView tvMainDevAddressValue;

  @NonNull
  public final TextView tvMainDevName;

  @NonNull
  public final TextView tvMainDevNameValue;

  @NonNull
  public final TextView tvMainDevStatus;

  @NonNull
  public final TextView tvMainDevStatusValue;

  /**
   * Holds the result of JlViewTopbarBinding.bind on the view found under view_main_topbar, so the
   * include's inner views are reached through this object.
   */
  @NonNull
  public final JlViewTopbarBinding viewMainTopbar;

  /**
   * The parameters follow the field order, and bind must pass its arguments in that order; since
   * many are TextViews, a swapped pair would still compile.
   */
  private JlActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSyncResource, @NonNull ConstraintLayout clMainContainer,
      @NonNull ConstraintLayout clMainDeviceMsg, @NonNull EditText etDelay,
      @NonNull LinearLayout llTest, @NonNull LinearLayout llTestDelay,
      @NonNull TextView tvMainDevAddress, @NonNull TextView tvMainDevAddressValue,
      @NonNull TextView tvMainDevName, @NonNull TextView tvMainDevNameValue,
      @NonNull TextView tvMainDevStatus, @NonNull TextView tvMainDevStatusValue,
      @NonNull JlViewTopbarBinding viewMainTopbar) {
    this.rootView = rootView;
    this.btnSyncResource = btnSyncResource;
    this.clMainContainer = clMainContainer;
    this.clMainDeviceMsg = clMainDeviceMsg;
    this.etDelay = etDelay;
    this.llTest = llTest;
    this.llTestDelay = llTestDelay;
    this.tvMainDevAddress = tvMainDevAddress;
    this.tvMainDevAddressValue = tvMainDevAddressValue;
    this.tvMainDevName = tvMainDevName;
    this.tvMainDevNameValue = tvMainDevNameValue;
    this.tvMainDevStatus = tvMainDevStatus;
    this.tvMainDevStatusValue = tvMainDevStatusValue;
    this.viewMainTopbar = viewMainTopbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JlActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JlActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params here; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.jl_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JlActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup sets id before searching, so a break leaves the failed id in place for the
    // message below; lookups stop at the first miss.
    missingId: {
      id = R.id.btn_sync_resource;
      Button btnSyncResource = ViewBindings.findChildViewById(rootView, id);
      if (btnSyncResource == null) {
        break missingId;
      }

      // clMainContainer needs no lookup because it is the root. id is not updated here, so a wrong
      // root type throws ClassCastException rather than the missing-view message.
      ConstraintLayout clMainContainer = (ConstraintLayout) rootView;

      id = R.id.cl_main_device_msg;
      ConstraintLayout clMainDeviceMsg = ViewBindings.findChildViewById(rootView, id);
      if (clMainDeviceMsg == null) {
        break missingId;
      }

      id = R.id.et_delay;
      EditText etDelay = ViewBindings.findChildViewById(rootView, id);
      if (etDelay == null) {
        break missingId;
      }

      id = R.id.ll_test;
      LinearLayout llTest = ViewBindings.findChildViewById(rootView, id);
      if (llTest == null) {
        break missingId;
      }

      // The id is spelled ll_Test_delay with a capital T, and the layout must use that exact
      // spelling.
      id = R.id.ll_Test_delay;
      LinearLayout llTestDelay = ViewBindings.findChildViewById(rootView, id);
      if (llTestDelay == null) {
        break missingId;
      }

      id = R.id.tv_main_dev_address;
      TextView tvMainDevAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMainDevAddress == null) {
        break missingId;
      }

      id = R.id.tv_main_dev_address_value;
      TextView tvMainDevAddressValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMainDevAddressValue == null) {
        break missingId;
      }

      id = R.id.tv_main_dev_name;
      TextView tvMainDevName = ViewBindings.findChildViewById(rootView, id);
      if (tvMainDevName == null) {
        break missingId;
      }

      id = R.id.tv_main_dev_name_value;
      TextView tvMainDevNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMainDevNameValue == null) {
        break missingId;
      }

      id = R.id.tv_main_dev_status;
      TextView tvMainDevStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMainDevStatus == null) {
        break missingId;
      }

      id = R.id.tv_main_dev_status_value;
      TextView tvMainDevStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMainDevStatusValue == null) {
        break missingId;
      }

      id = R.id.view_main_topbar;
      // Only the include's root is checked for presence here; it is looked up as a plain View and
      // then wrapped.
      View viewMainTopbar = ViewBindings.findChildViewById(rootView, id);
      if (viewMainTopbar == null) {
        break missingId;
      }
      // Any exception thrown inside JlViewTopbarBinding.bind passes out of this call directly, not
      // through the labelled block, so its message does not come from the lines below.
      JlViewTopbarBinding binding_viewMainTopbar = JlViewTopbarBinding.bind(viewMainTopbar);

      return new JlActivityMainBinding((ConstraintLayout) rootView, btnSyncResource,
          clMainContainer, clMainDeviceMsg, etDelay, llTest, llTestDelay, tvMainDevAddress,
          tvMainDevAddressValue, tvMainDevName, tvMainDevNameValue, tvMainDevStatus,
          tvMainDevStatusValue, binding_viewMainTopbar);
    }
    // For example, if et_delay is missing, the button and cl_main_device_msg lookups have already
    // succeeded, id holds R.id.et_delay, and the exception names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
