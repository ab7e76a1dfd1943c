package com.priraro.livefit;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.priraro.livefit.host.DfuToolsHost;
import com.priraro.livefit.host.LiveFitRunner;
import com.priraro.livefit.host.Phone;
import com.priraro.livefit.watch.Watch;
import com.realsil.sdk.dfu.quality.DfuQualitySDK;
import com.realsil.sdk.dfu.quality.hrp.base.BaseHrpManager;
import com.realsil.sdk.dfu.quality.hrp.gatt.GattHrpActivity;
import com.realsil.sdk.dfu.quality.hrp.spp.SppHrpActivity;
import com.realsil.sdk.dfu.quality.pressure.TestReport;
import com.realsil.sdk.dfu.quality.pressure.usbgatt.UsbGattPressureActivity;
import com.realsil.sdk.dfu.quality.pressure.v2.GattPressureActivity;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.support.settings.SettingsHelper;
import com.realsil.sdk.dfu.transfer.DfuTransfer;
import com.realsil.sdk.hrp.core.UDPChannel;
import com.realsil.sdk.support.base.BaseActivity;
import com.realsil.sdk.support.settings.RtkSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The vendor DFU tools as their host opens them: a v2 pressure run over the plain watch's LE link, the HRP and USB GATT pressure screens. */
@RunWith(LiveFitRunner.class)
public class DfuToolsTest {

    @Test
    public void aPressureRoundOverThePlainWatchSucceeds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The DFU adapter singleton holds an earlier test's application (as in FirmwareTest).
        PhoneTest.forget("instance", com.realsil.sdk.dfu.utils.GattDfuAdapter.class);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        DfuQualitySDK.INSTANCE.initialize(app);
        RtkSettings.initialize(app);
        SettingsHelper.Companion.initialize(app);
        Watch watch = Watch.plain(app);
        File image = new File(app.getCacheDir(), "fw.bin");
        Files.write(image.toPath(), new byte[65536]);

        ActivityController<GattPressureActivity> controller = Robolectric.buildActivity(GattPressureActivity.class).setup();
        GattPressureActivity screen = controller.get();
        try {
            // The scanner hands the tapped device back; the file picker's answer sets the path.
            BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(watch.address());
            screen.onActivityResult(BaseActivity.REQUEST_CODE_SCANNER, Activity.RESULT_OK, new Intent().putExtra(BluetoothDevice.EXTRA_DEVICE, device));
            Waits.until(() -> screen.getPressureManager().getOtaDeviceInfo() != null);
            screen.filePath = image.getPath();
            screen.checkStatus();
            assertTrue(screen.uploadButton.isEnabled());
            screen.uploadButton.performClick();
            TestReport report = screen.getPressureManager().getTestReport();
            Waits.until(() -> report.getTotalCount() > 0);
            assertEquals("the round succeeded", 1, report.getSuccessCount());
        } finally {
            ShadowLooper.idleMainLooper();
            controller.pause().stop().destroy();
            watch.stop();
        }
    }

    /**
     * Each HRP screen and the USB GATT pressure screen open on the phone under the tools' host: an HRP screen's manager
     * holds the binder of the HRP service it bound, and the pressure screen, not certified, asks for the code first.
     */
    @Test
    public void theHrpAndUsbPressureScreensOpenUnderTheToolsHost() throws Exception {
        Watch watch = Phone.setUp(RuntimeEnvironment.getApplication());
        try {
            for (String tool : new String[]{"quality.hrp.gatt.GattHrpActivity", "quality.hrp.spp.SppHrpActivity", "quality.pressure.usbgatt.UsbGattPressureActivity"}) {
                ActivityController<? extends Activity> controller = DfuToolsHost.open(tool);
                ShadowLooper.idleMainLooper();
                Activity screen = controller.get();
                if (screen instanceof UsbGattPressureActivity) {
                    assertTrue(tool, ((UsbGattPressureActivity) screen).certificationDialog.getDialog().isShowing());
                } else {
                    BaseHrpManager manager = screen instanceof GattHrpActivity ? ((GattHrpActivity) screen).getHrpManager() : ((SppHrpActivity) screen).getHrpManager();
                    assertNotNull(tool, manager.hrpBinder);
                }
                controller.pause().stop().destroy();
            }
        } finally {
            watch.stop();
            Phone.plain.stop();
        }
    }

    /** The HRP link waits for datagrams in 15 s rounds; one quiet round and closing the link leave the Wi-Fi multicast lock free. */
    @Test
    public void anIdleUdpLinkReleasesItsMulticastLock() throws Exception {
        UDPChannel channel = new UDPChannel(RuntimeEnvironment.getApplication(), null);
        channel.connect("127.0.0.1", 0);
        Thread rx = channel.rxThread;
        Thread.sleep(16_000);
        channel.disconnect();
        rx.join(5_000);
        assertFalse(channel.multicastLock.isHeld());
    }

    /** An upgrade over the controller link, with its error code in view. */
    static class Transfer extends DfuTransfer {
        Transfer() {
            super(RuntimeEnvironment.getApplication(), new DfuConfig(), null);
        }

        int error() {
            return mErrorCode;
        }
    }

    @Test
    public void theDevicesPositiveAckIsNoError() {
        Transfer transfer = new Transfer();
        transfer.responseListener.onDataReceived(new byte[]{5, 0, 0, 0});
        assertTrue(transfer.ackReceived);
        assertEquals(0, transfer.error());
    }
}
