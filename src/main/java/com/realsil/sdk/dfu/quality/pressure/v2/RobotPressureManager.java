/*
 * Adds a key-press assistant to the pressure test. It binds RobotService, keeps the returned
 * binder and uses it to hold a key for a configured time, through enableEvb2PairMode or resetEvb.
 * Binding starts in the constructor and is undone in onDestroy. Connection changes reported by the
 * service become assistant-state callbacks and, outside OTA, key presses or test results through
 * the inherited addTestResult. Subclasses may override onAssiatantKeyUp.
 */
package com.realsil.sdk.dfu.quality.pressure.v2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.dfu.quality.R;
import com.realsil.sdk.dfu.quality.TestResult;
import com.realsil.sdk.dfu.quality.keyassistant.RobotService;
import com.realsil.sdk.dfu.quality.settings.QualityPrefHelper;

import java.util.Locale;

public abstract class RobotPressureManager extends PressureManager {
    public int assistantFlag = 0;//偶数时进入配对模式，奇数时重启

    public RobotService.RobotBinder robotBinder;

    /**
     * The binder arrives asynchronously after binding. Until onServiceConnected runs, each
     * binder-based method returns its fallback result.
     */
    public RobotPressureManager(Context context) {
        super(context);
        bindRobotService();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbindRobotService();
    }

    public final void bindRobotService() {
        Intent intent = new Intent(context, RobotService.class);
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * unbindService throws IllegalArgumentException when the connection is not registered. The
     * exception is logged and swallowed so onDestroy can finish.
     */
    public final void unbindRobotService() {
        if (robotBinder != null) {
            robotBinder.removeRobotListener(robotListener);
        }

        try {
            context.unbindService(serviceConnection);
        } catch (Exception ex) {
            ex.printStackTrace();
            ZLogger.e(ex.toString());
        }
    }

    /**
     * Unlike applyAssistantState, this ignores the OTA state and first requires the connected
     * bits. A state above STATE_CONFIGURE_OK disconnects the assistant instead of pressing a key.
     */
    public void evaluateAssistantState() {
        int state = getKeyAssistantConnectionState();
        ZLogger.v(String.format(Locale.US,
                "key assistent' state =0x%04X, assistantFlag=%d",
                state,
                assistantFlag));

        if ((state & 0x0300) == RobotService.STATE_CONNECTED) {
            if (state == RobotService.STATE_CONFIGURE_OK) {
                if ((assistantFlag % 2) == 0) {
                    if (!enableEvb2PairMode()) {
                        addTestResult(new TestResult(TestResult.TYPE_WARN, "press key failed"));
                    }
                } else {
                    if (!resetEvb()) {
                        addTestResult(new TestResult(TestResult.TYPE_WARN, "press key failed"));
                    }
                }
            } else if (state > RobotService.STATE_CONFIGURE_OK) {
                disconectKeyAssistant();
            } else {
                addTestResult(new TestResult(TestResult.TYPE_WARN, "key assistant not ready"));
            }

        } else if ((state & 0x0400) == RobotService.STATE_DISCONNECTING
                || (state & 0x0200) == RobotService.STATE_CONNECTING) {
            addTestResult(new TestResult(TestResult.TYPE_WARN, "key assistant not ready"));
        } else if ((state & 0x0100) == RobotService.STATE_INITIAL
                || (state & 0x0101) == RobotService.STATE_DISCONNECTED) {
            addTestResult(new TestResult(TestResult.TYPE_ERROR, "key assistant disconnected"));
        }
    }

    /**
     * Runs after binding, after unbinding and on each connection change from the service. The
     * listener is called on the caller's thread, not posted to the main looper. Key presses and
     * test results happen only while no OTA is in progress.
     */
    public final void applyAssistantState() {
        int state = getKeyAssistantConnectionState();
        ZLogger.d(String.format("[Assistant] > 0x%04X", state));
        if (callback != null) {
            callback.onAssistantStateChanged(state);
        }

        if (isOtaProcessing()) {
            ZLogger.w(String.format("ignore when pressure mState=0x%04X", this.state));
        } else {
            if (state == RobotService.STATE_CONFIGURE_OK) {
                if ((assistantFlag % 2) == 0) {
                    if (!enableEvb2PairMode()) {
                        addTestResult(new TestResult(TestResult.TYPE_WARN, "press key failed"));
                    }
                } else {
                    if (!resetEvb()) {
                        addTestResult(new TestResult(TestResult.TYPE_WARN, "press key failed"));
                    }
                }
            } else if ((state & 0x0400) == RobotService.STATE_DISCONNECTING
                    || (state & 0x0200) == RobotService.STATE_CONNECTING) {
                addTestResult(new TestResult(TestResult.TYPE_WARN, "key assistant not ready"));
            } else if ((state & 0x0100) == RobotService.STATE_INITIAL
                    || (state & 0x0101) == RobotService.STATE_DISCONNECTED) {
                addTestResult(new TestResult(TestResult.TYPE_ERROR, context.getString(R.string.rtk_toast_pressure_key_assistant_disconnected)));
            }

        }
    }

    public boolean isKeyAssistantConnected() {
        return (robotBinder != null) && ((robotBinder.getConnectState() & 0x0300) == RobotService.STATE_CONNECTED);
    }

    public boolean isKeyAssistantDisconnected() {
        return (robotBinder != null) && ((robotBinder.getConnectState() & 0x0101) == RobotService.STATE_DISCONNECTED);
    }

    public boolean isKeyAssistantPrepared() {
        return robotBinder != null && (robotBinder.getConnectState() & 0x0305) == RobotService.STATE_CONFIGURE_OK;
    }

    /**
     * Without a binder this reports RobotService.STATE_INITIAL instead of querying the service.
     */
    public int getKeyAssistantConnectionState() {
        if (robotBinder != null) {
            return robotBinder.getConnectState();
        }
        return RobotService.STATE_INITIAL;
    }

    public boolean disconectKeyAssistant() {
        if (robotBinder != null) {
            robotBinder.disconnect();
            return true;
        }
        return false;
    }

    public boolean reconnectKeyAssistant() {
        if (robotBinder != null) {
            return robotBinder.reconnectDevice();
        } else {
            ZLogger.w("mRobotBinder == null");
        }
        return false;
    }

    /**
     * Scales the pair-time preference by 1000 before calling pressKey; for example, 5 becomes
     * 5000.
     */
    public boolean enableEvb2PairMode() {
        if (robotBinder != null) {
            int pairDelayTime = QualityPrefHelper.Companion.getInstance().getKeyAssistantPairTime();
            ZLogger.i("long press " + pairDelayTime + " ms to enter pair mode");
            return robotBinder.pressKey(pairDelayTime * 1000);
        } else {
            return false;
        }
    }


    /**
     * Same as enableEvb2PairMode, but with the power-off time preference, also multiplied by 1000.
     */
    public boolean resetEvb() {
        if (robotBinder != null) {
            int powerOffTime = QualityPrefHelper.Companion.getInstance().getKeyAssistantPowerOffTime();
            ZLogger.i("long press " + powerOffTime + " ms to enter power off mode");
            return robotBinder.pressKey(powerOffTime * 1000);
        } else {
            return false;
        }
    }

    public void longClick() {
        if (robotBinder != null) {
            robotBinder.sendData(new byte[]{0x01});
        }
    }

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ZLogger.v("onServiceConnected: " + name);
            // Stores the binder and subscribes robotListener, then applies the current assistant
            // state at once.
            robotBinder = (RobotService.RobotBinder) service;
            if (robotBinder != null) {
                robotBinder.addRobotListener(robotListener);
                applyAssistantState();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            ZLogger.v("onServiceDisconnected: " + name);
            // Unsubscribes and clears the binder before applying the state, so the evaluation sees
            // the no-binder fallback.
            if (robotBinder != null) {
                robotBinder.removeRobotListener(robotListener);
                robotBinder = null;
                applyAssistantState();
            }
        }
    };

    /**
     * Forwards the service's connection changes to applyAssistantState and its key-up events to
     * the onAssiatantKeyUp hook.
     */
    public RobotService.OnRobotListener robotListener = new RobotService.OnRobotListener() {
        @Override
        public void onConnectionStateChanged() {
            applyAssistantState();
        }

        @Override
        public void onKeyUp() {
            onAssiatantKeyUp();
        }
    };

    /**
     * Does nothing by default; subclasses override it to react to the service's key-up event.
     */
    public void onAssiatantKeyUp() {
    }

}
