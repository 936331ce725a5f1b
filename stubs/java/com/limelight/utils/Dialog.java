// Stand-in for Moonlight's Dialog helper (com.limelight, not served): keeps the dialogs the stand-ins
// show, so closeDialogs can close them.
package com.limelight.utils;

import android.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class Dialog {
    private static final List<AlertDialog> shown = new ArrayList<>();

    static void show(AlertDialog dialog) {
        synchronized (shown) {
            shown.add(dialog);
        }
        dialog.show();
    }

    /** Closes every open dialog; may be called from any thread. */
    public static void closeDialogs() {
        List<AlertDialog> all;
        synchronized (shown) {
            all = new ArrayList<>(shown);
            shown.clear();
        }
        for (AlertDialog d : all) {
            d.getWindow().getDecorView().post(() -> {
                if (d.isShowing()) d.dismiss();
            });
        }
    }
}
