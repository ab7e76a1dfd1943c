/*
 * Lists the work modes passed in, each named by DfuHelperImpl.getWorkModeNameResId, and returns
 * the tapped one to the listener. A tap in the list closes the dialog with that mode. The cancel
 * button, Back or a touch outside report onCancel.
 */
package com.realsil.sdk.dfu.support.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.realsil.sdk.dfu.model.OtaModeInfo;
import com.realsil.sdk.dfu.support.DfuHelperImpl;

import java.util.ArrayList;

/**
 * Lets the user pick one of the OTA work modes the device supports.
 */
public class SelectWorkmodeFragment extends DialogFragment {

    public interface OnDialogListener {
        void onCancel();

        void onListViewItemClick(OtaModeInfo modeInfo);
    }

    private ArrayList<OtaModeInfo> modeInfos = new ArrayList<>();
    private OnDialogListener listener;

    public static SelectWorkmodeFragment getInstance(Bundle args, ArrayList<OtaModeInfo> modeInfos,
                                                     OnDialogListener listener) {
        SelectWorkmodeFragment fragment = new SelectWorkmodeFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        // A null list keeps the empty default, which gives a dialog with no items.
        if (modeInfos != null) {
            fragment.modeInfos = modeInfos;
        }
        fragment.listener = listener;
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] names = new String[modeInfos.size()];
        for (int i = 0; i < names.length; i++) {
            // Modes other than 0 and 16 all show the same unknown-mode name, so two such entries
            // look alike.
            names[i] = getString(DfuHelperImpl.getWorkModeNameResId(modeInfos.get(i).getWorkmode()));
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle("Work mode")
                .setItems(names, (d, which) -> {
                    if (listener != null) {
                        // which is the row index, and the rows follow modeInfos order, so it picks
                        // the same entry whose name was tapped.
                        listener.onListViewItemClick(modeInfos.get(which));
                    }
                })
                .setNegativeButton(android.R.string.cancel, (d, which) -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Cancelling without the button reaches only this method, so the listener hears of it
        // here.
        super.onCancel(dialog);
        if (listener != null) {
            listener.onCancel();
        }
    }
}
