// Stand-in for the app's Moonlight add-on VersionUtils (com.limelight, not served): the installed versionName.
package com.limelight.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUtils {
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
