/* Host stand-in: the host of the chip vendor's DFU test tools (com.realsil.sdk.dfu.*), their vendor's test app, which is not part of
 * this project. It does that host's part and no more: initialises the tools' SDKs (DfuQualitySDK, RtkProductionSDK, and the settings
 * their screens read), opens the tool screen named in LIVEFIT_TOOL (a class name, short under com.realsil.sdk.dfu; tools.sh sets it),
 * then takes the start's steps as AppHost does, with the same phone and watch stand-ins. */
package com.priraro.livefit.host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.IBinder;

import com.realsil.sdk.dfu.production.RtkProductionSDK;
import com.realsil.sdk.dfu.quality.DfuQualitySDK;
import com.realsil.sdk.dfu.quality.keyassistant.RobotService;
import com.realsil.sdk.dfu.support.settings.SettingsHelper;
import com.realsil.sdk.support.settings.RtkSettings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

public class DfuToolsHost extends AppHost {

    @Override
    protected ActivityController<? extends Activity> first() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DfuQualitySDK.INSTANCE.initialize(app);
        RtkProductionSDK.INSTANCE.initialize(app);
        RtkSettings.initialize(app);
        SettingsHelper.Companion.initialize(app);
        // bindService reaches the tools' own service, as Android would create it (Phone does this for the app's BleService).
        Intent robot = new Intent(app, RobotService.class);
        IBinder binder = Robolectric.buildService(RobotService.class, robot).create().get().onBind(robot);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(robot, robot.getComponent(), binder);
        String tool = System.getenv().getOrDefault("LIVEFIT_TOOL", "");
        Class<?> screen = Class.forName(tool.startsWith("com.") ? tool : "com.realsil.sdk.dfu." + tool);
        return Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup();
    }
}
