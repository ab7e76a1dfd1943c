/*
 * Shows a dialog with what was parsed from the chosen image file: name, size, IC type, whether it
 * is a pack file and how many images it holds. The owner passes the BinInfo at creation or later
 * through reload, and the "Change" button asks the listener to pick another file.
 */
package com.realsil.sdk.dfu.support.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.realsil.sdk.dfu.model.BinInfo;
import com.realsil.sdk.dfu.support.DfuHelperImpl;

import java.util.Locale;

/**
 * Shows what was read from the chosen image file. "Change" calls the listener (pick another file).
 */
public class FileInfoDialogFragment extends DialogFragment {

    public interface OnFragmentListener {
        void onChangeFile();
    }

    private BinInfo binInfo;
    private OnFragmentListener listener;

    public static FileInfoDialogFragment getInstance(Bundle args, BinInfo binInfo) {
        FileInfoDialogFragment fragment = new FileInfoDialogFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        // Stored directly in the field rather than in the arguments Bundle, so it lasts only as
        // long as this fragment object.
        fragment.binInfo = binInfo;
        return fragment;
    }

    public void reload(BinInfo binInfo) {
        // Takes effect the next time the dialog is created. A dialog that is already showing keeps
        // its text.
        this.binInfo = binInfo;
    }

    public void setOnFragmentListener(OnFragmentListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        StringBuilder sb = new StringBuilder();
        // Without a BinInfo the dialog still opens and shows only "No file", and "Change" still
        // works.
        if (binInfo == null) {
            sb.append("No file");
        } else {
            sb.append("File: ").append(binInfo.fileName);
            sb.append("\nSize: ").append(binInfo.fileSize).append(" bytes");
            sb.append(String.format(Locale.US, "\nIC type: 0x%02X", binInfo.icType));
            sb.append("\nPack file: ").append(binInfo.isPackFile);
            sb.append("\nImages: ").append(binInfo.supportBinInputStreams.size());
            // A non-zero status adds the error line from DfuHelperImpl.parseBinInfoError. Zero
            // adds nothing.
            if (binInfo.status != 0) {
                sb.append("\n").append(DfuHelperImpl.parseBinInfoError(requireContext(), binInfo.status));
            }
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle("File info")
                .setMessage(sb.toString())
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton("Change", (d, w) -> {
                    if (listener != null) {
                        listener.onChangeFile();
                    }
                })
                .create();
    }
}
