/*
 * Binds the jl_dialog_config layout to typed, non-null view references. inflate builds the view
 * tree from that layout, optionally adds it to a parent, and then hands the root to bind. bind
 * looks up each required child by id and passes them all to the private constructor. The resulting
 * object holds the root and eighteen child views, including nine SwitchMaterial toggles, two
 * buttons, a scroll view and three text views. Each call to inflate or bind makes a new object
 * over the views it was given, and a missing child makes bind throw rather than return a partial
 * binding.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.priraro.livefit.R;

  public final class JlDialogConfigBinding implements ViewBinding {
    /**
     * The root of the bound tree, cast to ConstraintLayout in bind; callers that need the whole
     * layout get it through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The public final fields below are assigned once, in the constructor, and are never
     * reassigned. They are non-null because bind refuses to build an instance when any lookup
     * fails.
     */
    @NonNull
    public final AppCompatButton btnConfigCancel;

    @NonNull
    public final AppCompatButton btnConfigSure;

    @NonNull
    public final ConstraintLayout clConfigContainer;

    /**
     * The Guideline is only a ConstraintLayout positioning helper, but it is still required: bind
     * throws if the layout lacks it.
     */
    @NonNull
    public final Guideline glConfigMiddle;

    @NonNull
    public final ScrollView svConfigContainer;

    @NonNull
    public final SwitchMaterial switchBanAutoTest;

    @NonNull
    public final SwitchMaterial switchFilterDevice;
    
    @NonNull
    public final SwitchMaterial switchSppConnectWay;

    @NonNull
    public final SwitchMaterial switchTestFileBrowse;

    @NonNull
    public final SwitchMaterial switchTestFileTransfer;

    @NonNull
    public final SwitchMaterial switchTestOta;

    @NonNull
    public final SwitchMaterial switchTestSmallFileTransfer;

    @NonNull
    public final SwitchMaterial switchTestWatchOp;

    @NonNull
    public final SwitchMaterial switchUseDeviceAuth;

    @NonNull
    public final TextView tvConfigTitle;

    @NonNull
    public final TextView tvLogFilePath;
    
    @NonNull
    public final TextView tvSppConnectWayTips;

    @NonNull
    public final View viewConfigLine;

    /**
     * Private, so instances come only from bind. The parameter order must match the argument order
     * in the call at the end of bind, because several parameters share a type and a swap would not
     * fail to compile.
     */
    private JlDialogConfigBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnConfigCancel,
        @NonNull AppCompatButton btnConfigSure, @NonNull ConstraintLayout clConfigContainer,
        @NonNull Guideline glConfigMiddle, @NonNull ScrollView svConfigContainer,
        @NonNull SwitchMaterial switchBanAutoTest, @NonNull SwitchMaterial switchFilterDevice,
        @NonNull SwitchMaterial switchSppConnectWay,
        @NonNull SwitchMaterial switchTestFileBrowse, @NonNull SwitchMaterial switchTestFileTransfer,
        @NonNull SwitchMaterial switchTestOta, @NonNull SwitchMaterial switchTestSmallFileTransfer,
        @NonNull SwitchMaterial switchTestWatchOp, @NonNull SwitchMaterial switchUseDeviceAuth,
        @NonNull TextView tvConfigTitle, @NonNull TextView tvLogFilePath, @NonNull TextView tvSppConnectWayTips,
        @NonNull View viewConfigLine) {
      this.rootView = rootView;
      this.btnConfigCancel = btnConfigCancel;
      this.btnConfigSure = btnConfigSure;
      this.clConfigContainer = clConfigContainer;
      this.glConfigMiddle = glConfigMiddle;
      this.svConfigContainer = svConfigContainer;
      this.switchBanAutoTest = switchBanAutoTest;
      this.switchFilterDevice = switchFilterDevice;
      this.switchSppConnectWay = switchSppConnectWay;
      this.switchTestFileBrowse = switchTestFileBrowse;
      this.switchTestFileTransfer = switchTestFileTransfer;
      this.switchTestOta = switchTestOta;
      this.switchTestSmallFileTransfer = switchTestSmallFileTransfer;
      this.switchTestWatchOp = switchTestWatchOp;
      this.switchUseDeviceAuth = switchUseDeviceAuth;
      this.tvConfigTitle = tvConfigTitle;
      this.tvLogFilePath = tvLogFilePath;
      this.tvSppConnectWayTips = tvSppConnectWayTips;
      this.viewConfigLine = viewConfigLine;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout_ attributes have no parent to produce
     * LayoutParams from; use the three-argument form when the parent is known.
     */
    @NonNull
    public static JlDialogConfigBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static JlDialogConfigBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing parent with attachToRoot false lets the inflater build LayoutParams of the
      // parent's type without adding the view yet.
      View root = inflater.inflate(R.layout.jl_dialog_config, parent, false);
      if (attachToParent) {
        // The view is added before bind runs, so bind sees the same subtree whether or not it was
        // attached.
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * Checks the eighteen ids one by one in a fixed order and stops at the first one that is
     * absent, so when several are missing, only the earliest in this order is reported.
     */
    @NonNull
    public static JlDialogConfigBinding bind(@NonNull View rootView) {
      // Any missing view breaks out of the block and is reported by its id below.
      int id;
      missingId: {
        // id is set before each lookup, so at a break it still holds the id that failed. For
        // example, if btn_config_sure is absent, the break leaves id equal to
        // R.id.btn_config_sure, and that is the name reported below.
        id = R.id.btn_config_cancel;
        AppCompatButton btnConfigCancel = ViewBindings.findChildViewById(rootView, id);
        if (btnConfigCancel == null) {
          break missingId;
        }

        id = R.id.btn_config_sure;
        AppCompatButton btnConfigSure = ViewBindings.findChildViewById(rootView, id);
        if (btnConfigSure == null) {
          break missingId;
        }

        id = R.id.cl_config_container;
        ConstraintLayout clConfigContainer = ViewBindings.findChildViewById(rootView, id);
        if (clConfigContainer == null) {
          break missingId;
        }

        id = R.id.gl_config_middle;
        Guideline glConfigMiddle = ViewBindings.findChildViewById(rootView, id);
        if (glConfigMiddle == null) {
          break missingId;
        }

        id = R.id.sv_config_container;
        ScrollView svConfigContainer = ViewBindings.findChildViewById(rootView, id);
        if (svConfigContainer == null) {
          break missingId;
        }

        id = R.id.switch_ban_auto_test;
        SwitchMaterial switchBanAutoTest = ViewBindings.findChildViewById(rootView, id);
        if (switchBanAutoTest == null) {
          break missingId;
        }

        id = R.id.switch_filter_device;
        SwitchMaterial switchFilterDevice = ViewBindings.findChildViewById(rootView, id);
        if (switchFilterDevice == null) {
          break missingId;
        }

        id = R.id.switch_spp_connect_way;
        SwitchMaterial switchSppConnectWay = ViewBindings.findChildViewById(rootView, id);
        if (switchSppConnectWay == null) {
          break missingId;
        }

        id = R.id.switch_test_file_browse;
        SwitchMaterial switchTestFileBrowse = ViewBindings.findChildViewById(rootView, id);
        if (switchTestFileBrowse == null) {
          break missingId;
        }

        id = R.id.switch_test_file_transfer;
        SwitchMaterial switchTestFileTransfer = ViewBindings.findChildViewById(rootView, id);
        if (switchTestFileTransfer == null) {
          break missingId;
        }

        id = R.id.switch_test_ota;
        SwitchMaterial switchTestOta = ViewBindings.findChildViewById(rootView, id);
        if (switchTestOta == null) {
          break missingId;
        }

        id = R.id.switch_test_small_file_transfer;
        SwitchMaterial switchTestSmallFileTransfer = ViewBindings.findChildViewById(rootView, id);
        if (switchTestSmallFileTransfer == null) {
          break missingId;
        }

        id = R.id.switch_test_watch_op;
        SwitchMaterial switchTestWatchOp = ViewBindings.findChildViewById(rootView, id);
        if (switchTestWatchOp == null) {
          break missingId;
        }

        id = R.id.switch_use_device_auth;
        SwitchMaterial switchUseDeviceAuth = ViewBindings.findChildViewById(rootView, id);
        if (switchUseDeviceAuth == null) {
          break missingId;
        }

        id = R.id.tv_config_title;
        TextView tvConfigTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvConfigTitle == null) {
          break missingId;
        }

        id = R.id.tv_log_file_path;
        TextView tvLogFilePath = ViewBindings.findChildViewById(rootView, id);
        if (tvLogFilePath == null) {
          break missingId;
        }

        id = R.id.tv_spp_connect_way_tips;
        TextView tvSppConnectWayTips = ViewBindings.findChildViewById(rootView, id);
        if (tvSppConnectWayTips == null) {
          break missingId;
        }

        id = R.id.view_config_line;
        View viewConfigLine = ViewBindings.findChildViewById(rootView, id);
        if (viewConfigLine == null) {
          break missingId;
        }

        // Reached only when all eighteen lookups succeed. The cast still needs rootView itself to
        // be a ConstraintLayout, or it throws ClassCastException.
        return new JlDialogConfigBinding((ConstraintLayout) rootView, btnConfigCancel,
                btnConfigSure, clConfigContainer, glConfigMiddle, svConfigContainer,
                switchBanAutoTest, switchFilterDevice, switchSppConnectWay, switchTestFileBrowse,
                switchTestFileTransfer, switchTestOta, switchTestSmallFileTransfer,
                switchTestWatchOp, switchUseDeviceAuth, tvConfigTitle, tvLogFilePath, tvSppConnectWayTips,
                viewConfigLine);
      }
      // getResourceName turns the int id into the full package:type/entry name, so the message
      // names the view rather than a bare number.
      String missingId = rootView.getResources().getResourceName(id);
      // Throwing keeps the @NonNull return contract, since there is no partial binding to hand
      // back.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
