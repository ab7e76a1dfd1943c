/*
 * Modal dialog that asks for a certification code and reports the outcome to one listener. Submit
 * is enabled only while the input is non-empty. Pressing it checks the code through
 * ProductionPrefHelper: on success the dialog is dismissed and true is reported, while on failure
 * the input is cleared, a toast is shown and the dialog stays open. Cancel dismisses the dialog
 * and reports false.
 */
package com.realsil.sdk.dfu.production;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class CertificationDialogFragment extends DialogFragment {

    public static final String TAG = "CertificationDialogFragment";

    public EditText codeInput;
    public Button cancelButton;
    public Button submitButton;

    public Toast toast;
    public OnDialogListener listener;

    /**
     * Arguments are attached only when non-null; the listener goes straight into a field.
     */
    public static CertificationDialogFragment getInstance(Bundle arguments,
                                                          OnDialogListener listener) {
        CertificationDialogFragment dialogFragment = new CertificationDialogFragment();
        if (arguments != null) {
            dialogFragment.setArguments(arguments);
        }
        dialogFragment.listener = listener;
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();

        // Back press and outside touches can't close the dialog, so it ends only through its two
        // buttons.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogView = LayoutInflater.from(getActivity())
                .inflate(R.layout.rtk_dfu_quality_dialogview_certification, null);

        submitButton = dialogView.findViewById(R.id.btnSubmit);
        codeInput = dialogView.findViewById(R.id.etCertificationCode);
        cancelButton = dialogView.findViewById(R.id.btnCancel);

        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluates the submit button after every edit.
                refreshSubmitState();
            }
        });

        submitButton.setOnClickListener(v -> {
            final String code = codeInput.getText().toString();
            boolean certificate = ProductionPrefHelper.Companion.getInstance().certificate(code);
            if (certificate) {
                // Dismissed before the listener is told, so the listener sees the dialog already
                // closed.
                dismiss();
                if (listener != null) {
                    listener.onSubmit(certificate);
                }
            } else {
                // Clearing the text fires the watcher, which disables submit again until a new
                // code is typed.
                codeInput.getText().clear();
                showShortToast(R.string.toast_certification_code_error);
            }
        });
        cancelButton.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onSubmit(false);
            }
        });

        // The input starts empty, so submit starts disabled.
        refreshSubmitState();

        return builder
                .setView(dialogView)
                .setTitle(R.string.rtk_dfu_quality_title_certification)
                .setCancelable(false)
                .create();
    }

    public void showShortToast(int text) {
        // One toast is reused, so repeated errors replace its text instead of stacking new toasts.
        if (toast == null) {
            toast = Toast.makeText(getContext(), "", Toast.LENGTH_SHORT);
        }
        toast.setText(text);
        toast.show();
    }

    public final void refreshSubmitState() {
        // One character enables submit, e.g. typing "1"; clearing the input disables it.
        submitButton.setEnabled(codeInput.length() > 0);
    }

    /**
     * onSubmit gets true only after a code passes the check, and false on cancel.
     */
    public interface OnDialogListener {
        void onSubmit(boolean certificate);
    }
}
