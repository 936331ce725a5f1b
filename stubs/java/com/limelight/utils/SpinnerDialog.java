// Stand-in for Moonlight's SpinnerDialog (com.limelight, not served): the stand-ins show no spinner.
package com.limelight.utils;

import android.app.Activity;

public class SpinnerDialog {
    public static void closeDialogs(Activity activity) {
    }
}
