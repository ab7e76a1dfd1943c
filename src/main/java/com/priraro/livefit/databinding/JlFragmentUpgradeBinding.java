/*
 * Binds the jl_fragment_upgrade layout under a ConstraintLayout root. It exposes a Button, a
 * ProgressBar, a TextView, a RadioGroup, a RecyclerView, a CardView, an inner ConstraintLayout,
 * and an included top bar as a nested JlViewTopbarBinding. inflate creates the view tree and
 * passes its root to bind, which checks eight ids in order and either builds the binding or
 * throws, naming the first id it could not find.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;

public final class JlFragmentUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOtaUpgrade;

  /**
   * A child ConstraintLayout, distinct from the private root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout clOtaBottom;

  /**
   * Holds the included top bar's own views, bound from the view found at R.id.cl_upgrade_topbar
   * rather than that view itself.
   */
  @NonNull
  public final JlViewTopbarBinding clUpgradeTopbar;

  @NonNull
  public final CardView cvOtaFileSelectorBg;

  @NonNull
  public final ProgressBar pbOtaProgress;

  @NonNull
  public final TextView tvOtaMessage;

  @NonNull
  public final RadioGroup upgradeFileSelector;

  @NonNull
  public final RecyclerView upgradeFileSelectorView;

  /**
   * Only bind calls this, so every argument has already been checked for null.
   */
  private JlFragmentUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOtaUpgrade, @NonNull ConstraintLayout clOtaBottom,
      @NonNull JlViewTopbarBinding clUpgradeTopbar, @NonNull CardView cvOtaFileSelectorBg,
      @NonNull ProgressBar pbOtaProgress, @NonNull TextView tvOtaMessage,
      @NonNull RadioGroup upgradeFileSelector, @NonNull RecyclerView upgradeFileSelectorView) {
    this.rootView = rootView;
    this.btnOtaUpgrade = btnOtaUpgrade;
    this.clOtaBottom = clOtaBottom;
    this.clUpgradeTopbar = clUpgradeTopbar;
    this.cvOtaFileSelectorBg = cvOtaFileSelectorBg;
    this.pbOtaProgress = pbOtaProgress;
    this.tvOtaMessage = tvOtaMessage;
    this.upgradeFileSelector = upgradeFileSelector;
    this.upgradeFileSelectorView = upgradeFileSelectorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JlFragmentUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JlFragmentUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view the layout root even when a
    // parent is given, which bind needs for its cast.
    View root = inflater.inflate(R.layout.jl_fragment_upgrade, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null, since the
      // one-argument inflate passes null only together with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JlFragmentUpgradeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The labeled block returns on success and is left by break at the first missing view, with id
    // naming it.
    missingId: {
      id = R.id.btn_ota_upgrade;
      Button btnOtaUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnOtaUpgrade == null) {
        break missingId;
      }

      id = R.id.cl_ota_bottom;
      ConstraintLayout clOtaBottom = ViewBindings.findChildViewById(rootView, id);
      if (clOtaBottom == null) {
        break missingId;
      }

      id = R.id.cl_upgrade_topbar;
      // Found as a plain View; its inner views are resolved by JlViewTopbarBinding.bind, so only
      // its existence is checked here.
      View clUpgradeTopbar = ViewBindings.findChildViewById(rootView, id);
      if (clUpgradeTopbar == null) {
        break missingId;
      }
      JlViewTopbarBinding binding_clUpgradeTopbar = JlViewTopbarBinding.bind(clUpgradeTopbar);

      id = R.id.cv_ota_file_selector_bg;
      CardView cvOtaFileSelectorBg = ViewBindings.findChildViewById(rootView, id);
      if (cvOtaFileSelectorBg == null) {
        break missingId;
      }

      id = R.id.pb_ota_progress;
      ProgressBar pbOtaProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbOtaProgress == null) {
        break missingId;
      }

      id = R.id.tv_ota_message;
      TextView tvOtaMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvOtaMessage == null) {
        break missingId;
      }

      id = R.id.upgrade_file_selector;
      RadioGroup upgradeFileSelector = ViewBindings.findChildViewById(rootView, id);
      if (upgradeFileSelector == null) {
        break missingId;
      }

      id = R.id.upgrade_file_selector_view;
      RecyclerView upgradeFileSelectorView = ViewBindings.findChildViewById(rootView, id);
      if (upgradeFileSelectorView == null) {
        break missingId;
      }

      // Reached when all eight views were found; the cast requires the root to be a
      // ConstraintLayout.
      return new JlFragmentUpgradeBinding((ConstraintLayout) rootView, btnOtaUpgrade, clOtaBottom,
          binding_clUpgradeTopbar, cvOtaFileSelectorBg, pbOtaProgress, tvOtaMessage,
          upgradeFileSelector, upgradeFileSelectorView);
    }
    // For example, if pb_ota_progress is absent, id is R.id.pb_ota_progress here, and its resource
    // name becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
