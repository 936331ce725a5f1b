/*
 * Shows a fixed layout in a dialog with the shared dialog style, and keeps no state or click
 * handlers of its own.
 */
package com.brivofen.tuleyou.function.maintable.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.brivofen.tuleyou.R;

public class UserGroupDialog extends Dialog {
    public UserGroupDialog(Context context) {
        super(context, R.style.MyCommonlyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mydialog);
    }
}
