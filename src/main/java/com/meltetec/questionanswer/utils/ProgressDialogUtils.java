package com.meltetec.questionanswer.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogUtils {

    /**
     * A spinning dialog with this message that the user cannot cancel; the caller shows it and
     * dismisses it when the work is done.
     */
    public ProgressDialog getProgressDialog(Context context, String message) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        return progressDialog;
    }
}
