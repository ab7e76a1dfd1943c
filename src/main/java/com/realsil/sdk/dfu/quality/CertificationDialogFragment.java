/*
 * Shows a modal dialog that asks for a certification code and reports the outcome to an optional
 * listener. The submit button is enabled only while the input is non-empty. Submitting checks the
 * code through QualityPrefHelper's certificate: a match dismisses the dialog and reports true,
 * while a mismatch clears the field and shows an error toast. Cancel dismisses and reports false.
 */
package com.realsil.sdk.dfu.quality;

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

import com.realsil.sdk.dfu.quality.settings.QualityPrefHelper;

public class CertificationDialogFragment extends DialogFragment {
    public static final String TAG = "CertificationDialogFragment";

    public Button cancelButton, submitButton;
    public EditText certificationCodeEdit;
    public Toast toast;
    /**
     * Held only in this field, not in the arguments Bundle, so an instance the framework
     * re-creates has no listener and the null checks below skip the callback.
     */
    public OnDialogListener listener;

    /**
     * Arguments are attached only when a Bundle is given; the listener is set directly on the new
     * instance.
     */
    public static CertificationDialogFragment getInstance(Bundle arg, OnDialogListener listener) {
        CertificationDialogFragment fragment = new CertificationDialogFragment();
        if (arg != null) {
            fragment.setArguments(arg);
        }
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        // Back presses and outside touches cannot close the dialog, so the two buttons are the
        // only exits and each one reports to the listener.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View layout = inflater.inflate(R.layout.rtk_dfu_quality_dialogview_certification, null);

        submitButton = layout.findViewById(R.id.btnSubmit);
        certificationCodeEdit = layout.findViewById(R.id.etCertificationCode);
        cancelButton = layout.findViewById(R.id.btnCancel);

        certificationCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the programmatic clear on a failed submit, so
                // the button state always follows the current text.
                refreshSubmitState();
            }
        });

        submitButton.setOnClickListener(view -> {
            String code = certificationCodeEdit.getText().toString();
            if (QualityPrefHelper.Companion.getInstance().certificate(code)) {
                // The dialog is dismissed before the listener runs, so the callback sees it
                // already closing.
                dismiss();
                if (listener != null) {
                    listener.onSubmit(true);
                }
            } else {
                // Clearing the text fires the watcher, which disables submit again until a new
                // code is typed.
                certificationCodeEdit.getText().clear();
                showShortToast(R.string.toast_certification_code_error);// 认证密钥错误！
            }
        });

        cancelButton.setOnClickListener(view -> {
            dismiss();
            if (listener != null) {
                listener.onSubmit(false);
            }
        });

        // Sets the starting state: with an empty field, submit begins disabled.
        refreshSubmitState();

        return builder.setView(layout)
                .setTitle(R.string.rtk_dfu_quality_title_certification)
                .setCancelable(false)
                .create();
    }

    /**
     * One Toast is created on first use and reused, so repeated errors update a single message
     * instead of queuing several.
     */
    public void showShortToast(int resId) {
        if (toast == null) {
            toast = Toast.makeText(getContext(), "", Toast.LENGTH_SHORT);
        }
        toast.setText(resId);
        toast.show();
    }

    public final void refreshSubmitState() {
        // Counts raw characters, so a single space is enough to enable submit.
        int length = certificationCodeEdit.length();
        submitButton.setEnabled(length > 0);
    }

    public interface OnDialogListener {
        void onSubmit(boolean success);
    }
}
