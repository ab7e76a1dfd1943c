/*
 * Connects SedentaryReminderActivity's layout to its fields and click handler through
 * ButterKnife's Utils helpers. The constructor finds the title bar and seventeen item rows in a
 * source view and stores each row on the activity. It also gives each row a
 * DebouncingOnClickListener that calls the activity's single onClick with the clicked view. The
 * target and every row view are kept so unbind can null the activity's fields and detach all
 * seventeen listeners, and unbind works only once.
 */
package com.priraro.livefit.mvp.ui.device;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.livefit.widget.layout.ItemRelativeLayout;

public class SedentaryReminderActivity_ViewBinding implements Unbinder {
  /**
   * This reference is nulled by unbind and is also the test for whether unbind already ran.
   */
  private SedentaryReminderActivity target;

  /**
   * There is one kept view per clickable row, used only in unbind to remove its listener. The
   * suffixes follow the row ids as they stand.
   */
  private View irSedentaryReminderView;
  private View irSedentaryReminder2View;
  private View irSedentaryReminder4View;
  private View irSedentaryReminder5View;
  private View irSedentaryReminder8View;
  private View irStartTimeView;
  private View irStartTime2View;
  private View irStartTime4View;
  private View irStartTime5View;
  private View irStartTime8View;
  private View irEndTimeView;
  private View irEndTime2View;
  private View irIntervalTimeView;
  private View irIntervalTime2View;
  private View irIntervalTime4View;
  private View irIntervalTime5View;
  private View irIntervalTime8View;

  /**
   * This form searches the activity's window decor view, so the layout must already be in place.
   */
  public SedentaryReminderActivity_ViewBinding(SedentaryReminderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The parameter target is final because each anonymous listener below captures it.
   */
  public SedentaryReminderActivity_ViewBinding(final SedentaryReminderActivity target,
      View source) {
    this.target = target;

    // The title bar is only looked up and assigned, with no listener attached.
    target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
    // This one local is reused for each row. After each lookup it is copied into the matching kept
    // field before the next lookup overwrites it.
    View view;
    // Each row follows the same three steps: find it or throw, cast it to ItemRelativeLayout or
    // throw, then store it. The quoted text names the field and onClick for the error message.
    view = Utils.findRequiredView(source, R.id.ir_sedentary_reminder, "field 'ir_sedentary_reminder' and method 'onClick'");
    target.ir_sedentary_reminder = Utils.castView(view, R.id.ir_sedentary_reminder, "field 'ir_sedentary_reminder'", ItemRelativeLayout.class);
    irSedentaryReminderView = view;
    // Repeated clicks are dropped while a reset is pending, and the debounce state is shared with
    // every other such listener in the app.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row passes itself to the same onClick, so the activity must tell rows apart by
        // view id.
        target.onClick(p0);
      }
    });
    // This block repeats the steps for the second reminder row. Its listener is the same kind as
    // the first and reaches the same handler.
    view = Utils.findRequiredView(source, R.id.ir_sedentary_reminder2, "field 'ir_sedentary_reminder2' and method 'onClick'");
    target.ir_sedentary_reminder2 = Utils.castView(view, R.id.ir_sedentary_reminder2, "field 'ir_sedentary_reminder2'", ItemRelativeLayout.class);
    irSedentaryReminder2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_sedentary_reminder4, "field 'ir_sedentary_reminder4' and method 'onClick'");
    target.ir_sedentary_reminder4 = Utils.castView(view, R.id.ir_sedentary_reminder4, "field 'ir_sedentary_reminder4'", ItemRelativeLayout.class);
    irSedentaryReminder4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_sedentary_reminder5, "field 'ir_sedentary_reminder5' and method 'onClick'");
    target.ir_sedentary_reminder5 = Utils.castView(view, R.id.ir_sedentary_reminder5, "field 'ir_sedentary_reminder5'", ItemRelativeLayout.class);
    irSedentaryReminder5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_sedentary_reminder8, "field 'ir_sedentary_reminder8' and method 'onClick'");
    target.ir_sedentary_reminder8 = Utils.castView(view, R.id.ir_sedentary_reminder8, "field 'ir_sedentary_reminder8'", ItemRelativeLayout.class);
    irSedentaryReminder8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The start time rows use the same suffix set as the reminder rows: none, 2, 4, 5 and 8.
    view = Utils.findRequiredView(source, R.id.ir_start_time, "field 'ir_start_time' and method 'onClick'");
    target.ir_start_time = Utils.castView(view, R.id.ir_start_time, "field 'ir_start_time'", ItemRelativeLayout.class);
    irStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_start_time2, "field 'ir_start_time2' and method 'onClick'");
    target.ir_start_time2 = Utils.castView(view, R.id.ir_start_time2, "field 'ir_start_time2'", ItemRelativeLayout.class);
    irStartTime2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_start_time4, "field 'ir_start_time4' and method 'onClick'");
    target.ir_start_time4 = Utils.castView(view, R.id.ir_start_time4, "field 'ir_start_time4'", ItemRelativeLayout.class);
    irStartTime4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_start_time5, "field 'ir_start_time5' and method 'onClick'");
    target.ir_start_time5 = Utils.castView(view, R.id.ir_start_time5, "field 'ir_start_time5'", ItemRelativeLayout.class);
    irStartTime5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_start_time8, "field 'ir_start_time8' and method 'onClick'");
    target.ir_start_time8 = Utils.castView(view, R.id.ir_start_time8, "field 'ir_start_time8'", ItemRelativeLayout.class);
    irStartTime8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only two end time rows exist, with no suffix and 2, unlike the other groups.
    view = Utils.findRequiredView(source, R.id.ir_end_time, "field 'ir_end_time' and method 'onClick'");
    target.ir_end_time = Utils.castView(view, R.id.ir_end_time, "field 'ir_end_time'", ItemRelativeLayout.class);
    irEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_end_time2, "field 'ir_end_time2' and method 'onClick'");
    target.ir_end_time2 = Utils.castView(view, R.id.ir_end_time2, "field 'ir_end_time2'", ItemRelativeLayout.class);
    irEndTime2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The interval rows again use the suffixes none, 2, 4, 5 and 8, which completes the seventeen
    // bound rows.
    view = Utils.findRequiredView(source, R.id.ir_interval_time, "field 'ir_interval_time' and method 'onClick'");
    target.ir_interval_time = Utils.castView(view, R.id.ir_interval_time, "field 'ir_interval_time'", ItemRelativeLayout.class);
    irIntervalTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_interval_time2, "field 'ir_interval_time2' and method 'onClick'");
    target.ir_interval_time2 = Utils.castView(view, R.id.ir_interval_time2, "field 'ir_interval_time2'", ItemRelativeLayout.class);
    irIntervalTime2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_interval_time4, "field 'ir_interval_time4' and method 'onClick'");
    target.ir_interval_time4 = Utils.castView(view, R.id.ir_interval_time4, "field 'ir_interval_time4'", ItemRelativeLayout.class);
    irIntervalTime4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_interval_time5, "field 'ir_interval_time5' and method 'onClick'");
    target.ir_interval_time5 = Utils.castView(view, R.id.ir_interval_time5, "field 'ir_interval_time5'", ItemRelativeLayout.class);
    irIntervalTime5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last lookup. If any earlier id were missing from the layout, the constructor
    // would already have thrown, leaving the earlier fields set and their listeners attached.
    view = Utils.findRequiredView(source, R.id.ir_interval_time8, "field 'ir_interval_time8' and method 'onClick'");
    target.ir_interval_time8 = Utils.castView(view, R.id.ir_interval_time8, "field 'ir_interval_time8'", ItemRelativeLayout.class);
    irIntervalTime8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Unbind has three phases: clear the target, null the activity's fields, and then remove each
   * row's listener.
   */
  @Override
  public void unbind() {
    SedentaryReminderActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's row fields are nulled, so any code in the activity that uses them after
    // unbind gets null.
    target.commonTopBar = null;
    target.ir_sedentary_reminder = null;
    target.ir_sedentary_reminder2 = null;
    target.ir_sedentary_reminder4 = null;
    target.ir_sedentary_reminder5 = null;
    target.ir_sedentary_reminder8 = null;
    target.ir_start_time = null;
    target.ir_start_time2 = null;
    target.ir_start_time4 = null;
    target.ir_start_time5 = null;
    target.ir_start_time8 = null;
    target.ir_end_time = null;
    target.ir_end_time2 = null;
    target.ir_interval_time = null;
    target.ir_interval_time2 = null;
    target.ir_interval_time4 = null;
    target.ir_interval_time5 = null;
    target.ir_interval_time8 = null;

    // Each listener is removed before the kept view is dropped, so the rows no longer point back
    // at the activity.
    irSedentaryReminderView.setOnClickListener(null);
    irSedentaryReminderView = null;
    irSedentaryReminder2View.setOnClickListener(null);
    irSedentaryReminder2View = null;
    irSedentaryReminder4View.setOnClickListener(null);
    irSedentaryReminder4View = null;
    irSedentaryReminder5View.setOnClickListener(null);
    irSedentaryReminder5View = null;
    irSedentaryReminder8View.setOnClickListener(null);
    irSedentaryReminder8View = null;
    irStartTimeView.setOnClickListener(null);
    irStartTimeView = null;
    irStartTime2View.setOnClickListener(null);
    irStartTime2View = null;
    irStartTime4View.setOnClickListener(null);
    irStartTime4View = null;
    irStartTime5View.setOnClickListener(null);
    irStartTime5View = null;
    irStartTime8View.setOnClickListener(null);
    irStartTime8View = null;
    irEndTimeView.setOnClickListener(null);
    irEndTimeView = null;
    irEndTime2View.setOnClickListener(null);
    irEndTime2View = null;
    irIntervalTimeView.setOnClickListener(null);
    irIntervalTimeView = null;
    irIntervalTime2View.setOnClickListener(null);
    irIntervalTime2View = null;
    irIntervalTime4View.setOnClickListener(null);
    irIntervalTime4View = null;
    irIntervalTime5View.setOnClickListener(null);
    irIntervalTime5View = null;
    // After this line every kept field is null, and the binding holds no views.
    irIntervalTime8View.setOnClickListener(null);
    irIntervalTime8View = null;
  }
}
