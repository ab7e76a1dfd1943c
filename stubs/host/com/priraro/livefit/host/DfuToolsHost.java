/* Host stand-in: the host of the chip vendor's DFU test tools (com.realsil.sdk.dfu.*), their vendor's test app, which is not part of
 * this project. It does that host's part and no more: initialises the tools' SDKs (DfuQualitySDK, RtkProductionSDK, and the settings
 * their screens read), opens the tool screen named in LIVEFIT_TOOL (a class name, short under com.realsil.sdk.dfu; tools.sh sets it),
 * then takes the start's steps as AppHost does, with the same phone and watch stand-ins. */
package com.priraro.livefit.host;

import android.app.Activity;
import android.app.Application;

import com.realsil.sdk.dfu.production.RtkProductionSDK;
import com.realsil.sdk.dfu.quality.DfuQualitySDK;
import com.realsil.sdk.dfu.quality.hrp.base.HrpService;
import com.realsil.sdk.dfu.quality.keyassistant.RobotService;
import com.realsil.sdk.dfu.support.settings.SettingsHelper;
import com.realsil.sdk.support.settings.RtkSettings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class DfuToolsHost extends AppHost {

    @Override
    protected ActivityController<? extends Activity> first() throws Exception {
        return open(System.getenv().getOrDefault("LIVEFIT_TOOL", ""));
    }

    /** Initialises the tools and opens the tool screen named, as their host does. */
    public static ActivityController<? extends Activity> open(String tool) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DfuQualitySDK.INSTANCE.initialize(app);
        RtkProductionSDK.INSTANCE.initialize(app);
        RtkSettings.initialize(app);
        SettingsHelper.Companion.initialize(app);
        // bindService reaches the tools' own services, as Android would create them (as Phone does for the app's BleService).
        Phone.bindable(app, RobotService.class);
        Phone.bindable(app, HrpService.class);
        Class<?> screen = Class.forName(tool.startsWith("com.") ? tool : "com.realsil.sdk.dfu." + tool);
        return Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup();
    }
}
