/*
 * Builds an alert dialog that describes the connected OTA device. reload stores the device's
 * display text and the info it reported, and onCreateDialog turns them into the message. A
 * Bluetooth device is shown by its address, and a USB device by its name with its vendor and
 * product ids. The negative button passes the disconnect request to whoever set the listener.
 */
package com.realsil.sdk.dfu.support.device;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.hardware.usb.UsbDevice;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.realsil.sdk.dfu.model.OtaDeviceInfo;

import java.util.Locale;

/**
 * Shows the connected device (Bluetooth or USB) and what it reported about its OTA support. The
 * "Disconnect" button calls the listener.
 */
public class DeviceInfoDialogFragment extends DialogFragment {

    public interface OnFragmentListener {
        void onDisconnect();
    }

    private String deviceText;
    private OtaDeviceInfo otaDeviceInfo;
    private OnFragmentListener listener;

    /**
     * Each factory stores the device through reload, so the fields are filled before the dialog is
     * first created.
     */
    public static DeviceInfoDialogFragment getInstance(Bundle args, BluetoothDevice device, OtaDeviceInfo info) {
        DeviceInfoDialogFragment fragment = new DeviceInfoDialogFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        fragment.reload(device, info);
        return fragment;
    }

    public static DeviceInfoDialogFragment getInstance(Bundle args, UsbDevice device, OtaDeviceInfo info) {
        DeviceInfoDialogFragment fragment = new DeviceInfoDialogFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        fragment.reload(device, info);
        return fragment;
    }

    public void reload(BluetoothDevice device, OtaDeviceInfo info) {
        // A null device leaves deviceText null, which the dialog shows as "-".
        deviceText = device == null ? null : device.getAddress();
        otaDeviceInfo = info;
    }

    public void reload(UsbDevice device, OtaDeviceInfo info) {
        // The ids print as four upper-case hex digits, so vendor id 4660 and product id 22136 give
        // "VID 0x1234, PID 0x5678".
        deviceText = device == null ? null
                : String.format(Locale.US, "%s (VID 0x%04X, PID 0x%04X)", device.getDeviceName(),
                device.getVendorId(), device.getProductId());
        otaDeviceInfo = info;
    }

    public void setOnFragmentListener(OnFragmentListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The message is built once, when the dialog is created, so a reload while it is showing
        // changes nothing until a new dialog is created.
        StringBuilder sb = new StringBuilder();
        sb.append("Device: ").append(deviceText == null ? "-" : deviceText);
        if (otaDeviceInfo != null) {
            sb.append("\nProtocol: ").append(otaDeviceInfo.getProtocolType());
            // %02X pads to two digits, so IC type 5 prints "0x05", while values above 0xFF print
            // all their digits.
            sb.append(String.format(Locale.US, "\nIC type: 0x%02X", otaDeviceInfo.icType));
            sb.append("\nOTA version: ").append(otaDeviceInfo.otaVersion);
            sb.append("\nBank enabled: ").append(otaDeviceInfo.isBankEnabled());
            sb.append("\nApp UI parameter version: ").append(otaDeviceInfo.getAppUiParameterVersion());
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle("Device info")
                .setMessage(sb.toString())
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton("Disconnect", (d, w) -> {
                    if (listener != null) {
                        listener.onDisconnect();
                    }
                })
                .create();
    }
}
