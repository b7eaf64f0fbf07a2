package com.microcloud.dt.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {

    private static ProgressDialog progressDialog;

    /**
     * Shows the progress dialog, replacing one that is still open.
     */
    public static void showProgress(Context context) {
        closeProgress();
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void closeProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Shows a dialog whose confirm button calls onConfirm and whose cancel button only closes it.
     */
    public static void showConfirmCancelDialog(Context context, String title, String message,
                                               DialogInterface.OnClickListener onConfirm) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, onConfirm)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
