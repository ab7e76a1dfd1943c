/*
 * Connects DeviceFragment to the widgets of its inflated layout and sends their clicks to the
 * fragment. The constructor looks up each required view in the source root and stores typed
 * references in the fragment's fields. For every clickable view it also attaches a debouncing
 * listener that forwards to target.onClick, and keeps that view in its own field. unbind is meant
 * to be called once, after the views are no longer used: it nulls the fragment's fields and
 * detaches every listener, and a second call throws.
 */
package com.priraro.livefit.mvp.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.ItemLeftDrawableLayout;

public class DeviceFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect that it is being
     * called again.
     */
    private DeviceFragment target;
    /**
     * Each of these 26 fields keeps one view that got a click listener, so unbind can detach it
     * later. Four of them have no matching fragment field, so for those views this is the only
     * reference the binding keeps.
     */
    private View view2131363313;
    private View view2131363326;
    private View view2131362473;
    private View view2131363277;
    private View view2131362484;
    private View view2131362432;
    private View view2131362427;
    private View view2131363502;
    private View view2131362452;
    private View view2131362414;
    private View view2131362445;
    private View view2131362420;
    private View view2131363453;
    private View view2131362449;
    private View view2131363416;
    private View view2131363435;
    private View view2131362402;
    private View view2131362426;
    private View view2131363251;
    private View view2131363272;
    private View view2131363520;
    private View view2131363257;
    private View view2131363327;
    private View view2131362401;
    private View view2131362522;
    private View view2131363418;

    /**
     * Runs after source holds the inflated layout, since each required lookup fails when an id is
     * absent. Every anonymous listener below captures target, so the fragment stays reachable from
     * those views until unbind removes the listeners.
     */
    public DeviceFragment_ViewBinding(final DeviceFragment target, View source) {
        this.target = target;

        // Reused for each clickable view: it holds the untyped lookup result so that one view can
        // be cast into the fragment field and also stored in a view field for unbind.
        View view;
        // findRequiredView throws instead of returning null when the id is missing. The
        // description string only feeds that error message, naming the field and the click method
        // bound to this id.
        view = Utils.findRequiredView(source, R.id.tv_connect_layout, "field 'tv_connect_layout' and method 'onClick'");
        // castView checks that the found view is a LinearLayout and throws with the field
        // description otherwise. If the layout changes this widget's type, the failure shows up
        // here at bind time rather than later inside the fragment.
        target.tv_connect_layout = Utils.castView(view, R.id.tv_connect_layout, "field 'tv_connect_layout'", LinearLayout.class);
        view2131363313 = view;
        // DebouncingOnClickListener drops further clicks until it re-enables itself after the
        // current one, so a fast double tap reaches onClick once. doClick is what it runs for an
        // accepted click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view forwards to the same onClick with the clicked view as
                // argument, so the fragment has to tell the sources apart itself, for example by
                // view id.
                target.onClick(p0);
            }
        });
        // The device name text follows the same pattern: it is both a fragment field and a click
        // target, and its view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_device_name, "field 'tv_device_name' and method 'onClick'");
        target.tv_device_name = Utils.castView(view, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
        view2131363326 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Display-only views use findRequiredViewAsType, which does the lookup and the type check
        // in one step. It keeps no extra reference because there is no listener to remove later.
        target.tv_battery_level = Utils.findRequiredViewAsType(source, R.id.tv_battery_level, "field 'tv_battery_level'", TextView.class);
        target.tv_connect_state = Utils.findRequiredViewAsType(source, R.id.tv_connect_state, "field 'tv_connect_state'", TextView.class);
        // ItemLeftDrawableLayout is the app's own widget class, so the layout must declare that
        // class or a subclass at ir_time_system for the cast to pass.
        view = Utils.findRequiredView(source, R.id.ir_time_system, "field 'ir_time_system' and method 'onClick'");
        target.ir_time_system = Utils.castView(view, R.id.ir_time_system, "field 'ir_time_system'", ItemLeftDrawableLayout.class);
        view2131362473 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_contact, "field 'tv_add_contact' and method 'onClick'");
        target.tv_add_contact = Utils.castView(view, R.id.tv_add_contact, "field 'tv_add_contact'", ItemLeftDrawableLayout.class);
        view2131363277 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ir_vibrate_setting, "field 'ir_vibrate_setting' and method 'onClick'");
        target.ir_vibrate_setting = Utils.castView(view, R.id.ir_vibrate_setting, "field 'ir_vibrate_setting'", ItemLeftDrawableLayout.class);
        view2131362484 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ir_hr_auto_measure, "field 'ir_hr_auto_measure' and method 'onClick'");
        target.ir_hr_auto_measure = Utils.castView(view, R.id.ir_hr_auto_measure, "field 'ir_hr_auto_measure'", ItemLeftDrawableLayout.class);
        view2131362432 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The switch image gets no listener here; the only auto-sync click binding is on
        // ir_auto_sync, near the end.
        target.iv_auto_sync_switch = Utils.findRequiredViewAsType(source, R.id.iv_auto_sync_switch, "field 'iv_auto_sync_switch'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ir_firmware_update, "field 'ir_firmware_update' and method 'onClick'");
        target.ir_firmware_update = Utils.castView(view, R.id.ir_firmware_update, "field 'ir_firmware_update'", ItemLeftDrawableLayout.class);
        view2131362427 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The connected and unconnected containers are both bound unconditionally, so both must
        // exist in the layout, as every lookup here is required.
        target.llStatueConnect = Utils.findRequiredViewAsType(source, R.id.ll_statue_connect, "field 'llStatueConnect'", LinearLayout.class);
        target.llStatueUnConnect = Utils.findRequiredViewAsType(source, R.id.ll_statue_unconnect, "field 'llStatueUnConnect'", LinearLayout.class);
        target.tv_app_market = Utils.findRequiredViewAsType(source, R.id.tv_app_market, "field 'tv_app_market'", TextView.class);
        // A required lookup like the others, so tv_unconnect must be present even when the device
        // is connected; its clicks go to the same shared onClick.
        view = Utils.findRequiredView(source, R.id.tv_unconnect, "field 'tv_unconnect' and method 'onClick'");
        target.tv_unconnect = Utils.castView(view, R.id.tv_unconnect, "field 'tv_unconnect'", TextView.class);
        view2131363502 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The field name differs from the id name. The description string uses the field name, so
        // error messages point at the fragment member, not at the layout id.
        target.linearLayout55 = Utils.findRequiredViewAsType(source, R.id.layout55, "field 'linearLayout55'", LinearLayout.class);
        // From here on, several ids and field names differ; for example, ir_sedentary_reminder
        // fills sedentaryIldy. Renaming either side means this binding has to be updated to match.
        view = Utils.findRequiredView(source, R.id.ir_sedentary_reminder, "field 'sedentaryIldy' and method 'onClick'");
        target.sedentaryIldy = Utils.castView(view, R.id.ir_sedentary_reminder, "field 'sedentaryIldy'", ItemLeftDrawableLayout.class);
        view2131362452 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ir_clock_reminder, "field 'clockIldy' and method 'onClick'");
        target.clockIldy = Utils.castView(view, R.id.ir_clock_reminder, "field 'clockIldy'", ItemLeftDrawableLayout.class);
        view2131362414 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ir_msg_reminder, "field 'msgIldy' and method 'onClick'");
        target.msgIldy = Utils.castView(view, R.id.ir_msg_reminder, "field 'msgIldy'", ItemLeftDrawableLayout.class);
        view2131362445 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ir_disturb, "field 'disturbIldy' and method 'onClick'");
        target.disturbIldy = Utils.castView(view, R.id.ir_disturb, "field 'disturbIldy'", ItemLeftDrawableLayout.class);
        view2131362420 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_screen_setting, "field 'screenIldy' and method 'onClick'");
        target.screenIldy = Utils.castView(view, R.id.tv_screen_setting, "field 'screenIldy'", ItemLeftDrawableLayout.class);
        view2131363453 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ir_restore_factory, "field 'restoreIldy' and method 'onClick'");
        target.restoreIldy = Utils.castView(view, R.id.ir_restore_factory, "field 'restoreIldy'", ItemLeftDrawableLayout.class);
        view2131362449 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_mingpian and tv_qianbao are cast to TextView, so a widget swap in the layout fails
        // here unless the field type changes too.
        view = Utils.findRequiredView(source, R.id.tv_mingpian, "field 'tvMingpian' and method 'onClick'");
        target.tvMingpian = Utils.castView(view, R.id.tv_mingpian, "field 'tvMingpian'", TextView.class);
        view2131363416 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qianbao, "field 'tvQianbao' and method 'onClick'");
        target.tvQianbao = Utils.castView(view, R.id.tv_qianbao, "field 'tvQianbao'", TextView.class);
        view2131363435 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ir_band_take_photo has to inflate as a TextView, whereas most ir_ rows above are cast to
        // ItemLeftDrawableLayout. A widget change in the layout must match the field type.
        view = Utils.findRequiredView(source, R.id.ir_band_take_photo, "field 'tvPaizhao' and method 'onClick'");
        target.tvPaizhao = Utils.castView(view, R.id.ir_band_take_photo, "field 'tvPaizhao'", TextView.class);
        view2131362402 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ir_find_device, "field 'tvFind' and method 'onClick'");
        target.tvFind = Utils.castView(view, R.id.ir_find_device, "field 'tvFind'", TextView.class);
        view2131362426 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The logo, the games container and the three image slots get no listeners; they are only
        // bound so the fragment can read or fill them.
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.mLlGames = Utils.findRequiredViewAsType(source, R.id.ll_games, "field 'mLlGames'", LinearLayout.class);
        target.img_hot_watch1 = Utils.findRequiredViewAsType(source, R.id.img_hot_watch1, "field 'img_hot_watch1'", ImageView.class);
        target.img_hot_watch2 = Utils.findRequiredViewAsType(source, R.id.img_hot_watch2, "field 'img_hot_watch2'", ImageView.class);
        target.img_hot_watch3 = Utils.findRequiredViewAsType(source, R.id.img_hot_watch3, "field 'img_hot_watch3'", ImageView.class);
        // tvDianzishu through tvPhoto fill fields with a 2 suffix. Because the id differs from the
        // field name, a lookup or cast failure reports the field name.
        view = Utils.findRequiredView(source, R.id.tvDianzishu, "field 'tvDianzishu2' and method 'onClick'");
        target.tvDianzishu2 = Utils.castView(view, R.id.tvDianzishu, "field 'tvDianzishu2'", TextView.class);
        view2131363251 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvYinyue, "field 'tvYinyue2' and method 'onClick'");
        target.tvYinyue2 = Utils.castView(view, R.id.tvYinyue, "field 'tvYinyue2'", TextView.class);
        view2131363272 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvluyin, "field 'tvluyin2' and method 'onClick'");
        target.tvluyin2 = Utils.castView(view, R.id.tvluyin, "field 'tvluyin2'", TextView.class);
        view2131363520 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPhoto, "field 'tvPhoto2' and method 'onClick'");
        target.tvPhoto2 = Utils.castView(view, R.id.tvPhoto, "field 'tvPhoto2'", TextView.class);
        view2131363257 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The last four clickable views are bound for their clicks only. No fragment field
        // receives them, so the view field is the only handle unbind has for detaching the
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_dial_setting, "method 'onClick'");
        view2131363327 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ir_auto_sync, "method 'onClick'");
        view2131362401 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
        view2131362522 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Last binding. Order matters only for which missing id is reported, since construction
        // stops at the first absent view.
        view = Utils.findRequiredView(source, R.id.tv_more_games, "method 'onClick'");
        view2131363418 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Call once, when the fragment's view is torn down. Afterwards the fragment's view fields are
     * null and must not be used until a new binding is made.
     */
    @Override
    public void unbind() {
        DeviceFragment target = this.target;
        // A second call finds target already null and throws, so callers must track whether they
        // have already unbound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field work so the binding itself stops referencing the fragment; the
        // local copy keeps it available for the lines below.
        this.target = null;

        // Nulls all 34 bound fragment fields, display-only ones included, so the fragment no
        // longer holds the old views after unbind.
        target.tv_connect_layout = null;
        target.tv_device_name = null;
        target.tv_battery_level = null;
        target.tv_connect_state = null;
        target.ir_time_system = null;
        target.tv_add_contact = null;
        target.ir_vibrate_setting = null;
        target.ir_hr_auto_measure = null;
        target.iv_auto_sync_switch = null;
        target.ir_firmware_update = null;
        target.llStatueConnect = null;
        target.llStatueUnConnect = null;
        target.tv_app_market = null;
        target.tv_unconnect = null;
        target.linearLayout55 = null;
        target.sedentaryIldy = null;
        target.clockIldy = null;
        target.msgIldy = null;
        target.disturbIldy = null;
        target.screenIldy = null;
        target.restoreIldy = null;
        target.tvMingpian = null;
        target.tvQianbao = null;
        target.tvPaizhao = null;
        target.tvFind = null;
        target.ivLogo = null;
        target.mLlGames = null;
        target.img_hot_watch1 = null;
        target.img_hot_watch2 = null;
        target.img_hot_watch3 = null;
        target.tvDianzishu2 = null;
        target.tvYinyue2 = null;
        target.tvluyin2 = null;
        target.tvPhoto2 = null;

        // Removing each listener breaks the link from the view to the anonymous listener and,
        // through it, to the fragment. Each of the 26 view fields is then nulled.
        view2131363313.setOnClickListener(null);
        view2131363313 = null;
        view2131363326.setOnClickListener(null);
        view2131363326 = null;
        view2131362473.setOnClickListener(null);
        view2131362473 = null;
        view2131363277.setOnClickListener(null);
        view2131363277 = null;
        view2131362484.setOnClickListener(null);
        view2131362484 = null;
        view2131362432.setOnClickListener(null);
        view2131362432 = null;
        view2131362427.setOnClickListener(null);
        view2131362427 = null;
        view2131363502.setOnClickListener(null);
        view2131363502 = null;
        view2131362452.setOnClickListener(null);
        view2131362452 = null;
        view2131362414.setOnClickListener(null);
        view2131362414 = null;
        view2131362445.setOnClickListener(null);
        view2131362445 = null;
        view2131362420.setOnClickListener(null);
        view2131362420 = null;
        view2131363453.setOnClickListener(null);
        view2131363453 = null;
        view2131362449.setOnClickListener(null);
        view2131362449 = null;
        view2131363416.setOnClickListener(null);
        view2131363416 = null;
        view2131363435.setOnClickListener(null);
        view2131363435 = null;
        view2131362402.setOnClickListener(null);
        view2131362402 = null;
        view2131362426.setOnClickListener(null);
        view2131362426 = null;
        view2131363251.setOnClickListener(null);
        view2131363251 = null;
        view2131363272.setOnClickListener(null);
        view2131363272 = null;
        view2131363520.setOnClickListener(null);
        view2131363520 = null;
        view2131363257.setOnClickListener(null);
        view2131363257 = null;
        // These four views have no fragment field, so this is the only place their listeners are
        // detached.
        view2131363327.setOnClickListener(null);
        view2131363327 = null;
        view2131362401.setOnClickListener(null);
        view2131362401 = null;
        view2131362522.setOnClickListener(null);
        view2131362522 = null;
        view2131363418.setOnClickListener(null);
        view2131363418 = null;
    }
}
