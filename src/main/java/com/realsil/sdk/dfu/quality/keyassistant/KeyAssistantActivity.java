/*
 * Key-assistant screen that lets the user pick a BLE device and send timed key presses through
 * RobotService. Tapping the device row disconnects any current device and scans for a new one.
 * Connection updates from the base class are rendered as device and status subtitles and colours.
 * The power-on, pair and power-off buttons each call pressKey with a duration read from
 * preferences. All three buttons are disabled while a press runs and enabled again when the
 * service reports the key release as message code 2.
 */
package com.realsil.sdk.dfu.quality.keyassistant;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.dfu.quality.R;
import com.realsil.sdk.dfu.quality.settings.QualityPrefHelper;
import com.realsil.sdk.support.view.NoDoubleClickListener;
import com.realsil.sdk.support.view.SettingsItem;

public class KeyAssistantActivity extends BaseRobotActivity {

    public SettingsItem deviceItem;
    public SettingsItem statusItem;
    public Button powerOnButton;
    public Button pairButton;
    public Button powerOffButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ZLogger.v(true, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dfu_robot);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        toolbar.setTitle(R.string.rtk_dfu_quality_title_key_assistant);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        deviceItem = (SettingsItem) findViewById(R.id.view_device);
        statusItem = (SettingsItem) findViewById(R.id.view_status);
        powerOnButton = (Button) findViewById(R.id.btn_power_on);
        pairButton = (Button) findViewById(R.id.btn_pair);
        powerOffButton = (Button) findViewById(R.id.btn_power_off);

        deviceItem.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                selectTargetDevice();
            }
        });

        powerOnButton.setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);

                clickPowerOn();
            }
        });

        pairButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);

                clickPair();
            }
        });

        powerOffButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                powerOff();
            }
        });

        // checkBleSupport may call finish(), but onCreate still goes on to the enable check.
        checkBleSupport();
        if (!isBLEEnabled()) {
            redirect2EnableBT();
        } else {
            initialize();
        }
    }

    /**
     * Code 1 re-reads device and state from the binder, because the listener message carries no
     * data; without a binder, the status row says so and the buttons are disabled.
     */
    @Override
    public void handleMessageImpl(Message msg) {
        super.handleMessageImpl(msg);

        switch (msg.what) {
            case 1:
                if (getRobotBinder() != null) {

                    updateConnectionState(getRobotBinder().getDevice(), getRobotBinder().getConnectState());
                } else {
                    statusItem.setSubTitle("Service not bonded");
                    powerOnButton.setEnabled(false);
                    pairButton.setEnabled(false);
                    powerOffButton.setEnabled(false);
                }
                break;
            case 2:
                // A key release re-enables all three buttons regardless of connection state.
                powerOnButton.setEnabled(true);
                pairButton.setEnabled(true);
                powerOffButton.setEnabled(true);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshDeviceInfo();
    }

    @Override
    public void updateConnectionState(BluetoothDevice device, int state) {

        // The parent stores the device and cancels the progress bar before this method adds its
        // own binder check and view updates.
        super.updateConnectionState(device, state);

        if (getRobotBinder() == null) {
            ZLogger.w("please init robotService first.");
            return;
        }

        if (device != null) {
            // Connection updates show the device name, while refreshDeviceAddress on resume shows
            // the address in the same row.
            deviceItem.setSubTitle(device.getName());
        } else {
            deviceItem.setSubTitle(getResources().getString(R.string.rtk_dfu_connection_state_no_device));
        }

        // Only CONFIGURE_OK enables the buttons; CONNECTING and the PHY, MTU, service-discovery
        // and CCCD steps only change the status text, so buttons keep whatever state they had.
        if (RobotService.STATE_CONNECTING == state) {
            statusItem.setSubTitle(getString(R.string.rtk_dfu_connection_state_connecting));
            statusItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(), R.color.material_orange_500));

        } else if (RobotService.STATE_INITIAL == state) {
            powerOnButton.setEnabled(false);
            pairButton.setEnabled(false);
            powerOffButton.setEnabled(false);

            deviceItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(), R.color.material_grey_500));
            statusItem.setSubTitle(getString(R.string.rtk_dfu_connection_state_no_device));
            statusItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(), R.color.material_grey_500));
        } else if (RobotService.STATE_DISCONNECTED == state) {
            deviceItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(), R.color.material_grey_500));
            statusItem.setSubTitle(getString(R.string.rtk_dfu_connection_state_disconnected));
            statusItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(), R.color.material_grey_500));
            powerOnButton.setEnabled(false);
            pairButton.setEnabled(false);
            powerOffButton.setEnabled(false);

        } else if (RobotService.STATE_SET_PHY_PROCESSING == state) {
            statusItem.setSubTitle(getString(R.string.rtk_dfu_connection_state_set_perfered_phy));
            statusItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(), R.color.material_orange_500));
        } else if (RobotService.STATE_REQUEST_MTU_PROCESSING == state) {
            statusItem.setSubTitle(getString(R.string.rtk_dfu_connection_state_request_mtu));
            statusItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(), R.color.material_orange_500));
        } else if (RobotService.STATE_DISCOVER_SERVICE_PROCESSING == state) {
            statusItem.setSubTitle(getString(R.string.rtk_dfu_connection_state_discovering_services));
            statusItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(), R.color.material_orange_500));
        } else if (RobotService.STATE_ENABLE_CCCD_PROCESSING == state) {
            statusItem.setSubTitle(getString(R.string.rtk_dfu_connection_state_enable_cccd));
            statusItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(), R.color.material_orange_500));
        } else if (RobotService.STATE_CONFIGURE_OK == state) {
            deviceItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(), R.color.material_green_500));
            statusItem.setSubTitle(getString(R.string.rtk_dfu_connection_state_connected));
            statusItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(), R.color.material_green_500));
            powerOnButton.setEnabled(true);
            pairButton.setEnabled(true);
            powerOffButton.setEnabled(true);
        } else if (RobotService.STATE_CHARACTERISTIC_NOT_FOUND == state) {
            deviceItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(), R.color.material_grey_500));
            statusItem.setSubTitle(getString(R.string.rtk_dfu_connection_state_not_supported));
            statusItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(), R.color.material_red_500));
        }
    }

    public final void refreshDeviceInfo() {
        // Exceptions are logged and swallowed so that a refresh on resume cannot crash the
        // activity.
        try {
            refreshDeviceAddress();
        } catch (Exception e) {
            e.printStackTrace();
            ZLogger.e(e.toString());
        }
    }

    public final void refreshDeviceAddress() {
        // With no selected device, the subtitle is set to null.
        deviceItem.setSubTitle(mSelectedDevice != null ? mSelectedDevice.getAddress() : null);
    }

    public void clickPowerOn() {
        if (getRobotBinder() != null) {
            // Buttons are disabled before the press so that no second press can start until the
            // key-release message re-enables them.
            powerOnButton.setEnabled(false);
            pairButton.setEnabled(false);
            powerOffButton.setEnabled(false);
            // The stored power-on time is multiplied by 1000 before being sent, so a stored 3
            // becomes 3000.
            getRobotBinder().pressKey(QualityPrefHelper.Companion.getInstance().getKeyAssistantPowerOnTime() * 1000);
        }
    }

    public void clickPair() {
        if (getRobotBinder() != null) {
            powerOnButton.setEnabled(false);
            pairButton.setEnabled(false);
            powerOffButton.setEnabled(false);
            // Same press path as power-on, using the pairing time from preferences; for example, 5
            // becomes 5000.
            getRobotBinder().pressKey(QualityPrefHelper.Companion.getInstance().getKeyAssistantPairTime() * 1000);
        }
    }

    public void powerOff() {
        if (getRobotBinder() != null) {
            powerOnButton.setEnabled(false);
            pairButton.setEnabled(false);
            powerOffButton.setEnabled(false);
            // Same press path, using the power-off time from preferences multiplied by 1000.
            getRobotBinder().pressKey(QualityPrefHelper.Companion.getInstance().getKeyAssistantPowerOffTime() * 1000);
        }
    }

    @Override
    public boolean isBackpressInterrupted() {
        // Back presses are not intercepted on this screen.
        return false;
    }

    public void redirect2Settings() {
    }

}
