/* Stand-in for Realtek's support UI library AssetsFileDialogFragment (com.realsil.sdk.support.file), which can't be had here: lists the files in an assets folder and reports the one picked. */
package com.realsil.sdk.support.file;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.io.IOException;

public class AssetsFileDialogFragment extends DialogFragment {
    public static final String EXTRA_KEY_ASSETS_PATH = "assetsPath";

    public interface OnFileSelectedListener {
        void onItemClicked(int position, AssetsFile file);
    }

    /** A file in the assets: folder path and name. */
    public static class AssetsFile {
        public String path;
        public String name;

        public AssetsFile(String path, String name) {
            this.path = path;
            this.name = name;
        }
    }

    private OnFileSelectedListener listener;

    public static AssetsFileDialogFragment getInstance(String assetsPath, OnFileSelectedListener listener) {
        AssetsFileDialogFragment fragment = new AssetsFileDialogFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_KEY_ASSETS_PATH, assetsPath);
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String path = getArguments() != null ? getArguments().getString(EXTRA_KEY_ASSETS_PATH, "") : "";
        String[] names;
        try {
            names = requireContext().getAssets().list(path);
        } catch (IOException e) {
            names = null;
        }
        final String[] files = names != null ? names : new String[0];
        return new AlertDialog.Builder(requireContext())
                .setTitle(path)
                .setItems(files, (d, which) -> {
                    if (listener != null) {
                        listener.onItemClicked(which, new AssetsFile(path, files[which]));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
