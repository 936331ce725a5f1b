package com.brivofen.tuleyou.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.WindowManager;

/**
 * One shared dialog: message and context are fixed at creation, and later calls only reshow it
 * until it is hidden, which releases it.
 */
public class ProgressDialogUtils {
    private static ProgressDialog progressDialog;

    public static void showProgressDialog(Context context, String message) {
        try {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(context);
                progressDialog.setMessage(message);
                progressDialog.setCancelable(false);
                progressDialog.show();
            } else if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (WindowManager.BadTokenException e) {
            progressDialog = null;
            e.printStackTrace();
        }
    }

    public static void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

}
