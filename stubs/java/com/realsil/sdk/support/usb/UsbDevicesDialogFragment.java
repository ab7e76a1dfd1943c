/* Stand-in for Realtek's support UI library UsbDevicesDialogFragment (com.realsil.sdk.support.usb), which can't be had here: a dialog listing the attached USB devices; a tap picks one. */
package com.realsil.sdk.support.usb;

import android.app.Dialog;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UsbDevicesDialogFragment extends DialogFragment {

    public interface OnDeviceSelectedListener {
        void onDeviceSelected(UsbDevice device);
    }

    private OnDeviceSelectedListener listener;

    public static UsbDevicesDialogFragment getInstance(Bundle args, OnDeviceSelectedListener listener) {
        UsbDevicesDialogFragment fragment = new UsbDevicesDialogFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        UsbManager usbManager = (UsbManager) requireContext().getSystemService(Context.USB_SERVICE);
        List<UsbDevice> devices = new ArrayList<>();
        if (usbManager != null) {
            devices.addAll(usbManager.getDeviceList().values());
        }
        String[] names = new String[devices.size()];
        for (int i = 0; i < names.length; i++) {
            UsbDevice d = devices.get(i);
            names[i] = String.format(Locale.US, "%s\n%04X:%04X %s", d.getDeviceName(), d.getVendorId(),
                    d.getProductId(), d.getProductName() != null ? d.getProductName() : "");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle("USB")
                .setNegativeButton(android.R.string.cancel, null);
        if (names.length == 0) {
            builder.setMessage("No USB device attached");
        } else {
            builder.setItems(names, (dialog, which) -> {
                if (listener != null) {
                    listener.onDeviceSelected(devices.get(which));
                }
            });
        }
        return builder.create();
    }
}
