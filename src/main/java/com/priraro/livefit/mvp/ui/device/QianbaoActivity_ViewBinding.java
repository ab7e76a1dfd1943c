/*
 * Connects QianbaoActivity to its layout. The constructor stores the top bar in the activity's
 * field and puts debounced click listeners on the two rows, and each listener forwards the tapped
 * view to the activity's onClick. The row views are kept so that unbind can detach their
 * listeners, and unbind clears every reference it set.
 */
package com.priraro.livefit.mvp.ui.device;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;

public class QianbaoActivity_ViewBinding implements Unbinder {
  private QianbaoActivity target;

  private View weixinView;
  private View zhifubaoView;

  /**
   * Looks views up under the window's decor view, so the activity's content layout must be set
   * before this runs, or the required lookups fail.
   */
  @UiThread
  public QianbaoActivity_ViewBinding(QianbaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QianbaoActivity_ViewBinding(final QianbaoActivity target, View source) {
    this.target = target;

    target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_weixin, "method 'onClick'");
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhifubao, "method 'onClick'");
    zhifubaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QianbaoActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTopBar = null;

    weixinView.setOnClickListener(null);
    weixinView = null;
    zhifubaoView.setOnClickListener(null);
    zhifubaoView = null;
  }
}
