/*
 * Shows a multi-choice dialog of the parts in an image file, all ticked at first, and reports the
 * user's choice to the listener. The tick states live in a local array that the list updates. OK
 * folds them into a bitmask for onSubmit, while the cancel button, Back or a touch outside each
 * end in onCancel.
 */
package com.realsil.sdk.dfu.support.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lets the user tick which of the image file's parts to upload; submits them as a bitmask (bit i
 * for part i).
 */
public class SelectFileContentTypeFragment extends DialogFragment {

    public interface OnDialogListener {
        void onSubmit(int indicator);

        void onCancel();
    }

    private ArrayList<String> contentNames = new ArrayList<>();
    private OnDialogListener listener;

    public static SelectFileContentTypeFragment getInstance(Bundle args, ArrayList<String> contentNames,
                                                            OnDialogListener listener) {
        SelectFileContentTypeFragment fragment = new SelectFileContentTypeFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        if (contentNames != null) {
            fragment.contentNames = contentNames;
        }
        fragment.listener = listener;
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int n = contentNames.size();
        String[] items = new String[n];
        boolean[] checked = new boolean[n];
        for (int i = 0; i < n; i++) {
            // A null name shows as its position, e.g. "#2" for the third part.
            items[i] = contentNames.get(i) == null ? String.format(Locale.US, "#%d", i) : contentNames.get(i);
            checked[i] = true;
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle("File content")
                .setMultiChoiceItems(items, checked, (d, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    int indicator = 0;
                    // Bits stop at 30 so that 1 << i never reaches the sign bit, which means parts
                    // from index 31 on cannot be selected. With three parts and the second
                    // unticked, indicator = 0b101 = 5. An empty list submits 0.
                    for (int i = 0; i < n && i < 31; i++) {
                        if (checked[i]) {
                            indicator |= 1 << i;
                        }
                    }
                    if (listener != null) {
                        listener.onSubmit(indicator);
                    }
                })
                .setNegativeButton(android.R.string.cancel, (d, w) -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onCancel();
        }
    }
}
