/*
 * Binds the jl_fragment_add_device layout, which holds a filter field, a scan progress bar, a list
 * inside a swipe-to-refresh container, and an included top bar. inflate builds the tree and passes
 * the root to bind, which resolves six plain child views by id. The seventh child, the top bar, is
 * found as a plain View and then handed to JlViewTopbarBinding.bind, so the result holds a nested
 * binding instead of a raw view. A missing child stops bind with an exception naming that child's
 * id.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;

/**
 * 添加设备
 */
public final class JlFragmentAddDeviceBinding implements ViewBinding {
    /**
     * The ConstraintLayout root of the bound tree, returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etAddDeviceFilter;

    @NonNull
    public final ProgressBar pbAddDeviceScanStatus;

    @NonNull
    public final RecyclerView rvAddDeviceList;

    @NonNull
    public final SwipeRefreshLayout srlAddDeviceRefresh;

    @NonNull
    public final TextView tvAddDeviceFilter;

    @NonNull
    public final View viewAddDeviceLine;

    /**
     * Unlike the other fields, this is a binding object rather than a view, so callers reach the
     * top bar's own children through it.
     */
    @NonNull
    public final JlViewTopbarBinding viewAddDeviceTopbar;

    /**
     * Only bind calls this constructor. The last argument must be the nested top bar binding, not
     * the raw view it was built from.
     */
    private JlFragmentAddDeviceBinding(@NonNull ConstraintLayout rootView,
        @NonNull EditText etAddDeviceFilter, @NonNull ProgressBar pbAddDeviceScanStatus,
        @NonNull RecyclerView rvAddDeviceList, @NonNull SwipeRefreshLayout srlAddDeviceRefresh,
        @NonNull TextView tvAddDeviceFilter, @NonNull View viewAddDeviceLine,
        @NonNull JlViewTopbarBinding viewAddDeviceTopbar) {
      this.rootView = rootView;
      this.etAddDeviceFilter = etAddDeviceFilter;
      this.pbAddDeviceScanStatus = pbAddDeviceScanStatus;
      this.rvAddDeviceList = rvAddDeviceList;
      this.srlAddDeviceRefresh = srlAddDeviceRefresh;
      this.tvAddDeviceFilter = tvAddDeviceFilter;
      this.viewAddDeviceLine = viewAddDeviceLine;
      this.viewAddDeviceTopbar = viewAddDeviceTopbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static JlFragmentAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static JlFragmentAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is given so the inflater can make fitting LayoutParams, while attachToRoot
      // stays false so the add below controls attaching.
      View root = inflater.inflate(R.layout.jl_fragment_add_device, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * Resolves seven ids in a fixed order and stops at the first absent one, which is the one
     * reported.
     */
    @NonNull
    public static JlFragmentAddDeviceBinding bind(@NonNull View rootView) {
      // Any missing view breaks out of the block and is reported by its id below.
      int id;
      missingId: {
        // id is assigned before each lookup so that a break leaves it on the view that failed. For
        // example, a missing rv_add_device_list exits the block with id equal to
        // R.id.rv_add_device_list.
        id = R.id.et_add_device_filter;
        EditText etAddDeviceFilter = ViewBindings.findChildViewById(rootView, id);
        if (etAddDeviceFilter == null) {
          break missingId;
        }

        id = R.id.pb_add_device_scan_status;
        ProgressBar pbAddDeviceScanStatus = ViewBindings.findChildViewById(rootView, id);
        if (pbAddDeviceScanStatus == null) {
          break missingId;
        }

        id = R.id.rv_add_device_list;
        RecyclerView rvAddDeviceList = ViewBindings.findChildViewById(rootView, id);
        if (rvAddDeviceList == null) {
          break missingId;
        }

        id = R.id.srl_add_device_refresh;
        SwipeRefreshLayout srlAddDeviceRefresh = ViewBindings.findChildViewById(rootView, id);
        if (srlAddDeviceRefresh == null) {
          break missingId;
        }

        id = R.id.tv_add_device_filter;
        TextView tvAddDeviceFilter = ViewBindings.findChildViewById(rootView, id);
        if (tvAddDeviceFilter == null) {
          break missingId;
        }

        id = R.id.view_add_device_line;
        View viewAddDeviceLine = ViewBindings.findChildViewById(rootView, id);
        if (viewAddDeviceLine == null) {
          break missingId;
        }

        // Found as a plain View because it is only the anchor for the nested binding built next.
        id = R.id.view_add_device_topbar;
        View viewAddDeviceTopbar = ViewBindings.findChildViewById(rootView, id);
        if (viewAddDeviceTopbar == null) {
          break missingId;
        }
        // Any exception thrown while binding the top bar's own children passes straight out of
        // this method, since nothing here catches it, and it is not turned into the missing-id
        // message below.
        JlViewTopbarBinding binding_viewAddDeviceTopbar = JlViewTopbarBinding.bind(viewAddDeviceTopbar);

        // The cast requires the layout's root to be a ConstraintLayout.
        return new JlFragmentAddDeviceBinding((ConstraintLayout) rootView, etAddDeviceFilter,
            pbAddDeviceScanStatus, rvAddDeviceList, srlAddDeviceRefresh, tvAddDeviceFilter,
            viewAddDeviceLine, binding_viewAddDeviceTopbar);
      }
      // Reached only through a break, so id names the first of the seven views that was not found.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
