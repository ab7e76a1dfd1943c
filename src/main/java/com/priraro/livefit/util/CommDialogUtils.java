/*
 * Builds and shows a two-button alert dialog in one call and returns it so the caller can dismiss
 * it later.
 */
package com.priraro.livefit.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class CommDialogUtils {

    /**
     * A title, a message and two buttons; the negative one just closes the dialog.
     */
    public static AlertDialog showCommDialog(Context context, String title, String message, String positive, String negative,
                                             DialogInterface.OnClickListener positiveListener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, positiveListener)
                .setNegativeButton(negative, (d, which) -> d.dismiss())
                .create();
        // The dialog is already on screen when returned, and the positive button's listener gets
        // the dialog and the button id.
        dialog.show();
        return dialog;
    }
}
