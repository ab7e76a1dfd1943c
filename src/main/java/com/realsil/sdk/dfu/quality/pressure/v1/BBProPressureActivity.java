/*
 * Base activity for Bluetooth pressure tests that drive the device's key through a key-assistant
 * robot service. onCreate initializes BeeProManager with only the OTA module, starts
 * BumblebeeService and RobotService in the foreground, and binds RobotService. The binder's
 * connection events become MSG_ROBOT_CONNECTION_UPDATE messages, and its key-up events go to
 * onAssiatantKeyUp. checkKeyAssistantState decodes the robot's state bits and either triggers a
 * long key press, with pair or power-off chosen by the parity of assistantFlag, or reports a
 * failure through notifyTestError. Delayed runnables on separate handlers drive EVB correction and
 * the next auto-test step, and onDestroy removes them.
 */
package com.realsil.sdk.dfu.quality.pressure.v1;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.realsil.sdk.bbpro.BeeProManager;
import com.realsil.sdk.bbpro.BeeProParams;
import com.realsil.sdk.bbpro.BumblebeeService;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.dfu.quality.TestResult;
import com.realsil.sdk.dfu.quality.keyassistant.RobotService;
import com.realsil.sdk.dfu.quality.settings.QualityPrefHelper;
import com.realsil.sdk.dfu.utils.BluetoothDfuAdapter;

import java.util.Locale;

public abstract class BBProPressureActivity<T extends BluetoothDfuAdapter> extends BaseBluetoothPressureActivity<T> {
    public static final int MSG_TRIGGLE_CONNECT_BLE = 0x0a;
    public static final int MSG_BREDR_CONNECTION_STATE_CHANGED = 0x09;

    public static final int MSG_REFRESH = 0x10;

    public RobotService.RobotBinder robotBinder;
    public BeeProManager mBeeProManager;

    public ServiceConnection robotServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            ZLogger.v("onServiceConnected: " + componentName);
            robotBinder = (RobotService.RobotBinder) iBinder;
            if (robotBinder != null) {
                robotBinder.addRobotListener(robotListener);

                // key assistant state changed
                postEmptyMessage(MSG_ROBOT_CONNECTION_UPDATE);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            ZLogger.v("onServiceDisconnected: " + componentName);
            if (robotBinder != null) {
                robotBinder.removeRobotListener(robotListener);
                robotBinder = null;

                postEmptyMessage(MSG_ROBOT_CONNECTION_UPDATE);
            }
        }
    };

    public RobotService.OnRobotListener robotListener = new RobotService.OnRobotListener() {
        @Override
        public void onConnectionStateChanged() {
            postEmptyMessage(MSG_ROBOT_CONNECTION_UPDATE);
        }

        @Override
        public void onKeyUp() {
            onAssiatantKeyUp();
        }
    };

    public int reconnectTimes = 0;

    public Handler reconnectBrEdrHandler = new Handler();
    /**
     * Delegates to the subclass's reconnectBrEdr, so the handler can post it with a delay.
     */
    public Runnable reconnectBrEdrRunnable = this::reconnectBrEdr;

    public Handler evbCorrectionHandler = new Handler();
    /**
     * If the link queried with argument 1 is still up, it is dropped first; otherwise the key
     * assistant state is rechecked to continue the test.
     */
    public Runnable evbCorrectionRunnable = () -> {
        if (getBeeProManager().isConnected(1)) {
            getBeeProManager().disconnect(1);
        } else {
            checkKeyAssistantState();
        }
    };

    public Handler autoTestHandler = new Handler();
    /**
     * Continues with another key press only when auto test via the key assistant is enabled.
     * Otherwise the BR/EDR link is reconnected.
     */
    public Runnable autoTestRunnable = () -> {
        if (QualityPrefHelper.Companion.getInstance().isAutoTestKeyAssistantEnabled()) {
            checkKeyAssistantState();
        } else {
            reconnectBrEdr();
        }
    };

    /**
     * Parity selects the next key press in checkKeyAssistantState: even gives the pair-mode press,
     * odd gives the power-off press.
     */
    public int assistantFlag = 0x00;

    public abstract BeeProManager getBeeProManager();

    public abstract void reconnectBrEdr();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No auto-connect on start; HFP is listened to, and every module except OTA is disabled.
        BeeProParams params = new BeeProParams.Builder()
                .autoConnectOnStart(false)
                .foreground(true)
                .listenHfp(true)
                .functionModuleEnabled(false)
                .otaModuleEnabled(true)
                .eqModuleEnabled(false)
                .ttsModuleEnabled(false)
                .build();
        BeeProManager.getInstance(this).initialize(params);

        ContextCompat.startForegroundService(this.getApplicationContext(), new Intent(this.getApplicationContext(), BumblebeeService.class));
        ContextCompat.startForegroundService(this.getApplicationContext(), new Intent(this.getApplicationContext(), RobotService.class));
        bindRobotService();
    }

    @Override
    public void onDestroy() {
        // Delayed callbacks are removed before teardown, then the robot listener is detached and
        // the service unbound.
        evbCorrectionHandler.removeCallbacks(evbCorrectionRunnable);
        autoTestHandler.removeCallbacks(autoTestRunnable);
        super.onDestroy();
        unbindRobotService();
    }

    /**
     * Returns false when the service is not bound.
     */
    public boolean disconectKeyAssistant() {
        if (this.robotBinder != null) {
            this.robotBinder.disconnect();
            return true;
        } else {
            return false;
        }
    }

    public boolean enableEvb2PairMode() {
        if (this.robotBinder != null) {
            int time = QualityPrefHelper.Companion.getInstance().getKeyAssistantPairTime();
            ZLogger.i("long press " + time + " ms to enter pair mode");
            // The preference value is multiplied by 1000 before pressKey, so for example 3 becomes
            // 3000.
            return this.robotBinder.pressKey(time * 1000);
        } else {
            return false;
        }
    }

    public int getKeyAssistantConnectionState() {
        if (this.robotBinder != null) {
            return this.robotBinder.getConnectState();
        } else {
            // Reported as STATE_INITIAL while unbound, so checkKeyAssistantState treats a missing
            // service like an idle robot.
            return RobotService.STATE_INITIAL;
        }
    }

    /**
     * Each predicate masks the state and compares it with a RobotService constant, and each
     * returns false while unbound.
     */
    public boolean isKeyAssistantConnected() {
        return this.robotBinder != null && (robotBinder.getConnectState() & 0x300) == RobotService.STATE_CONNECTED;
    }

    public boolean isKeyAssistantDisconnected() {
        return this.robotBinder != null && (robotBinder.getConnectState() & 0x101) == RobotService.STATE_DISCONNECTED;
    }

    public boolean isKeyAssistantPrepared() {
        return this.robotBinder != null && (robotBinder.getConnectState() & 0x305) == RobotService.STATE_CONFIGURE_OK;
    }

    /**
     * The state is updated before the 20000 ms delay starts, so the UI shows the wait immediately.
     */
    public void scheduleEvbCorrection() {
        updateState(STATE_OTA_WAIT_CORRECT_EVB_STATE);
        int delaytime = 20000;
        ZLogger.v("wait to correct evb state for: " + delaytime);
        evbCorrectionHandler.postDelayed(evbCorrectionRunnable, delaytime);
    }

    public final void bindRobotService() {
        bindService(new Intent(this, RobotService.class), robotServiceConnection, BIND_AUTO_CREATE);
    }

    /**
     * When the connected bits match, exactly STATE_CONFIGURE_OK sends a key press, a larger value
     * disconnects the robot without reporting, and a smaller value warns that it is not ready.
     * When not connected and not in transition, an error is raised only for the initial or
     * disconnected states. A connecting or disconnecting state gives a warning.
     */
    public void checkKeyAssistantState() {
        int connectionStatus = this.getKeyAssistantConnectionState();

        ZLogger.v(String.format(Locale.US, "key assistent' state =0x%04X, assistantFlag=%d", connectionStatus, this.assistantFlag));
        if ((connectionStatus & 0x300) == RobotService.STATE_CONNECTED) {
            if (connectionStatus == RobotService.STATE_CONFIGURE_OK) {
                if (this.assistantFlag % 2 == 0) {
                    if (!this.enableEvb2PairMode()) {
                        this.notifyTestError(MSG_AUTOTEST_FAILED, new TestResult(TestResult.TYPE_WARN, "press key failed"));
                    }
                } else if (!this.resetEvb()) {
                    this.notifyTestError(MSG_AUTOTEST_FAILED, new TestResult(TestResult.TYPE_WARN, "press key failed"));
                }
            } else if (connectionStatus > RobotService.STATE_CONFIGURE_OK) {
                this.disconectKeyAssistant();
            } else {
                this.notifyTestError(MSG_AUTOTEST_FAILED, new TestResult(TestResult.TYPE_WARN, "key assistant not ready"));
            }
        } else if ((connectionStatus & 0x400) != RobotService.STATE_DISCONNECTING && (connectionStatus & 0x200) != RobotService.STATE_CONNECTING) {
            if ((connectionStatus & 0x100) == RobotService.STATE_INITIAL || (connectionStatus & 0x101) == RobotService.STATE_DISCONNECTED) {
                this.notifyTestError(MSG_AUTOTEST_FAILED, new TestResult(TestResult.TYPE_ERROR, "key assistant disconnected"));
            }
        } else {
            this.notifyTestError(MSG_AUTOTEST_FAILED, new TestResult(TestResult.TYPE_WARN, "key assistant not ready"));
        }

    }

    /**
     * Empty hook that subclasses override to react to a key release.
     */
    public void onAssiatantKeyUp() {
    }

    public void longClick() {
        if (this.robotBinder != null) {
            // Sends a one-byte payload through the binder; does nothing while unbound.
            this.robotBinder.sendData(new byte[]{1});
        }
    }

    public final void unbindRobotService() {
        if (this.robotBinder != null) {
            this.robotBinder.removeRobotListener(this.robotListener);
        }
        try {
            // Wrapped because unbindService throws IllegalArgumentException if the connection is
            // not registered; the error is only logged.
            unbindService(robotServiceConnection);
        } catch (Exception e) {
            e.printStackTrace();
            ZLogger.e(e.toString());
        }
    }


    /**
     * Logs and returns false when the service is not bound.
     */
    public boolean reconnectKeyAssistant() {
        if (this.robotBinder != null) {
            return this.robotBinder.reconnectDevice();
        } else {
            ZLogger.w("mRobotBinder == null");
            return false;
        }
    }

    public boolean resetEvb() {
        if (this.robotBinder != null) {
            int time = QualityPrefHelper.Companion.getInstance().getKeyAssistantPowerOffTime();
            ZLogger.i("long press " + time + " ms to enter power off mode");
            // Uses the same factor-of-1000 scaling as enableEvb2PairMode, but with the power-off
            // time preference.
            return this.robotBinder.pressKey(time * 1000);
        } else {
            return false;
        }
    }
}
