/*
 * Binds XtSetting1Activity's views with ButterKnife. The constructor looks up the top bar and
 * eighteen ItemRelativeLayout rows in a source view: six unit-setting, six map-engine and six
 * clear-cache rows. It stores them in the activity's fields and routes every row's click to the
 * activity's single onClick method. It also keeps its own reference to each clickable row, so
 * unbind can remove the listeners after the activity's fields are nulled. Binding must happen
 * after the layout exists, and unbind may be called only once.
 */
package com.priraro.livefit.mvp.ui.data;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.livefit.widget.layout.ItemRelativeLayout;

/**
 * Returned as an Unbinder; after construction, its only job is unbind.
 */
public class XtSetting1Activity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null here means the bindings are already
   * released.
   */
  private XtSetting1Activity target;

  /**
   * Kept apart from target.ir_unit_setting because unbind nulls the activity's fields before it
   * removes listeners. This field is what lets it still reach the row.
   */
  private View irUnitSettingView;

  private View irUnitSetting2View;

  private View irUnitSetting3View;

  private View irUnitSetting4View;

  private View irUnitSetting5View;

  private View irUnitSetting6View;

  /**
   * The same role for the six map-engine rows.
   */
  private View irMapEngineView;

  private View irMapEngine2View;

  private View irMapEngine3View;

  private View irMapEngine4View;

  private View irMapEngine5View;

  private View irMapEngine6View;

  /**
   * The same role for the six clear-cache rows.
   */
  private View irClearCacheView;

  private View irClearCache2View;

  private View irClearCache3View;

  private View irClearCache4View;

  private View irClearCache5View;

  private View irClearCache6View;

  /**
   * Looks views up in the window's decor view, so it must run after setContentView, once the rows
   * exist.
   */
  @UiThread
  public XtSetting1Activity_ViewBinding(XtSetting1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any source view works, such as an inflated root, as long as it contains all nineteen ids.
   */
  @UiThread
  public XtSetting1Activity_ViewBinding(final XtSetting1Activity target, View source) {
    this.target = target;

    // Reused for each row in turn. Each value is saved in its own field before the variable moves
    // on to the next row.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has a
    // different type. The quoted text is used only in that error message.
    target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
    // Lookup and cast are separate steps here because the same view also needs a click listener.
    // The description names both the field and the method, so a failure points at either.
    view = Utils.findRequiredView(source, R.id.ir_unit_setting, "field 'ir_unit_setting' and method 'onClick'");
    target.ir_unit_setting = Utils.castView(view, R.id.ir_unit_setting, "field 'ir_unit_setting'", ItemRelativeLayout.class);
    irUnitSettingView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eighteen rows call the same onClick with the clicked view, so the activity must tell
        // them apart itself, for example by id.
        target.onClick(p0);
      }
    });
    // Rows two to six of the unit group are bound the same way. Each row needs all four steps:
    // find, cast, save the view and set the listener, or unbind will fail on a missing saved view.
    view = Utils.findRequiredView(source, R.id.ir_unit_setting2, "field 'ir_unit_setting2' and method 'onClick'");
    target.ir_unit_setting2 = Utils.castView(view, R.id.ir_unit_setting2, "field 'ir_unit_setting2'", ItemRelativeLayout.class);
    irUnitSetting2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_unit_setting3, "field 'ir_unit_setting3' and method 'onClick'");
    target.ir_unit_setting3 = Utils.castView(view, R.id.ir_unit_setting3, "field 'ir_unit_setting3'", ItemRelativeLayout.class);
    irUnitSetting3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_unit_setting4, "field 'ir_unit_setting4' and method 'onClick'");
    target.ir_unit_setting4 = Utils.castView(view, R.id.ir_unit_setting4, "field 'ir_unit_setting4'", ItemRelativeLayout.class);
    irUnitSetting4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_unit_setting5, "field 'ir_unit_setting5' and method 'onClick'");
    target.ir_unit_setting5 = Utils.castView(view, R.id.ir_unit_setting5, "field 'ir_unit_setting5'", ItemRelativeLayout.class);
    irUnitSetting5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_unit_setting6, "field 'ir_unit_setting6' and method 'onClick'");
    target.ir_unit_setting6 = Utils.castView(view, R.id.ir_unit_setting6, "field 'ir_unit_setting6'", ItemRelativeLayout.class);
    irUnitSetting6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The map-engine group follows the same pattern, with its own ids and saved-view fields.
    view = Utils.findRequiredView(source, R.id.ir_map_engine, "field 'ir_map_engine' and method 'onClick'");
    target.ir_map_engine = Utils.castView(view, R.id.ir_map_engine, "field 'ir_map_engine'", ItemRelativeLayout.class);
    irMapEngineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_map_engine2, "field 'ir_map_engine2' and method 'onClick'");
    target.ir_map_engine2 = Utils.castView(view, R.id.ir_map_engine2, "field 'ir_map_engine2'", ItemRelativeLayout.class);
    irMapEngine2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_map_engine3, "field 'ir_map_engine3' and method 'onClick'");
    target.ir_map_engine3 = Utils.castView(view, R.id.ir_map_engine3, "field 'ir_map_engine3'", ItemRelativeLayout.class);
    irMapEngine3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_map_engine4, "field 'ir_map_engine4' and method 'onClick'");
    target.ir_map_engine4 = Utils.castView(view, R.id.ir_map_engine4, "field 'ir_map_engine4'", ItemRelativeLayout.class);
    irMapEngine4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_map_engine5, "field 'ir_map_engine5' and method 'onClick'");
    target.ir_map_engine5 = Utils.castView(view, R.id.ir_map_engine5, "field 'ir_map_engine5'", ItemRelativeLayout.class);
    irMapEngine5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last map-engine row. As with every row, an id missing from the layout fails here when
    // binding, not on the first click.
    view = Utils.findRequiredView(source, R.id.ir_map_engine6, "field 'ir_map_engine6' and method 'onClick'");
    target.ir_map_engine6 = Utils.castView(view, R.id.ir_map_engine6, "field 'ir_map_engine6'", ItemRelativeLayout.class);
    irMapEngine6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The clear-cache rows follow the same pattern, and their clicks also go to the shared
    // onClick.
    view = Utils.findRequiredView(source, R.id.ir_clear_cache, "field 'ir_clear_cache' and method 'onClick'");
    target.ir_clear_cache = Utils.castView(view, R.id.ir_clear_cache, "field 'ir_clear_cache'", ItemRelativeLayout.class);
    irClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_clear_cache2, "field 'ir_clear_cache2' and method 'onClick'");
    target.ir_clear_cache2 = Utils.castView(view, R.id.ir_clear_cache2, "field 'ir_clear_cache2'", ItemRelativeLayout.class);
    irClearCache2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_clear_cache3, "field 'ir_clear_cache3' and method 'onClick'");
    target.ir_clear_cache3 = Utils.castView(view, R.id.ir_clear_cache3, "field 'ir_clear_cache3'", ItemRelativeLayout.class);
    irClearCache3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_clear_cache4, "field 'ir_clear_cache4' and method 'onClick'");
    target.ir_clear_cache4 = Utils.castView(view, R.id.ir_clear_cache4, "field 'ir_clear_cache4'", ItemRelativeLayout.class);
    irClearCache4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_clear_cache5, "field 'ir_clear_cache5' and method 'onClick'");
    target.ir_clear_cache5 = Utils.castView(view, R.id.ir_clear_cache5, "field 'ir_clear_cache5'", ItemRelativeLayout.class);
    irClearCache5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last binding. A new row needs a new saved-view field, a block like this one and matching
    // lines in unbind.
    view = Utils.findRequiredView(source, R.id.ir_clear_cache6, "field 'ir_clear_cache6' and method 'onClick'");
    target.ir_clear_cache6 = Utils.castView(view, R.id.ir_clear_cache6, "field 'ir_clear_cache6'", ItemRelativeLayout.class);
    irClearCache6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * CallSuper: a subclass that overrides unbind must call this method too.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the rest of the method runs.
    XtSetting1Activity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above catches any later call.
    this.target = null;

    // Nulls the activity's view fields so it no longer keeps the views alive. Reading them after
    // unbind gives null.
    target.commonTopBar = null;
    // The eighteen row fields follow, in the same order the constructor binds them.
    target.ir_unit_setting = null;
    target.ir_unit_setting2 = null;
    target.ir_unit_setting3 = null;
    target.ir_unit_setting4 = null;
    target.ir_unit_setting5 = null;
    target.ir_unit_setting6 = null;
    target.ir_map_engine = null;
    target.ir_map_engine2 = null;
    target.ir_map_engine3 = null;
    target.ir_map_engine4 = null;
    target.ir_map_engine5 = null;
    target.ir_map_engine6 = null;
    target.ir_clear_cache = null;
    target.ir_clear_cache2 = null;
    target.ir_clear_cache3 = null;
    target.ir_clear_cache4 = null;
    target.ir_clear_cache5 = null;
    target.ir_clear_cache6 = null;

    // Each anonymous listener captures target, so removing it drops the view's hold on the
    // activity. The saved field is then nulled as well.
    irUnitSettingView.setOnClickListener(null);
    irUnitSettingView = null;
    irUnitSetting2View.setOnClickListener(null);
    irUnitSetting2View = null;
    irUnitSetting3View.setOnClickListener(null);
    irUnitSetting3View = null;
    irUnitSetting4View.setOnClickListener(null);
    irUnitSetting4View = null;
    irUnitSetting5View.setOnClickListener(null);
    irUnitSetting5View = null;
    irUnitSetting6View.setOnClickListener(null);
    irUnitSetting6View = null;
    // The same is done for the map-engine rows.
    irMapEngineView.setOnClickListener(null);
    irMapEngineView = null;
    irMapEngine2View.setOnClickListener(null);
    irMapEngine2View = null;
    irMapEngine3View.setOnClickListener(null);
    irMapEngine3View = null;
    irMapEngine4View.setOnClickListener(null);
    irMapEngine4View = null;
    irMapEngine5View.setOnClickListener(null);
    irMapEngine5View = null;
    irMapEngine6View.setOnClickListener(null);
    irMapEngine6View = null;
    // And for the clear-cache rows.
    irClearCacheView.setOnClickListener(null);
    irClearCacheView = null;
    irClearCache2View.setOnClickListener(null);
    irClearCache2View = null;
    irClearCache3View.setOnClickListener(null);
    irClearCache3View = null;
    irClearCache4View.setOnClickListener(null);
    irClearCache4View = null;
    irClearCache5View.setOnClickListener(null);
    irClearCache5View = null;
    // The saved-view fields are set only in the constructor, so after a completed constructor they
    // are all non-null on the first call.
    irClearCache6View.setOnClickListener(null);
    irClearCache6View = null;
  }
}
