/*
 * Shows a loading dialog with a fixed style and the dialog_loading layout, which a touch outside
 * the dialog window does not dismiss.
 */
package com.brivofen.tuleyou.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.brivofen.tuleyou.R;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context, R.style.MyCommonlyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}
