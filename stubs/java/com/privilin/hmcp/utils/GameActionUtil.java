// Stand-in for the cloud SDK's GameActionUtil (com.privilin.hmcp.utils): helper; no I/O, no devices.
package com.privilin.hmcp.utils;

import android.content.Context;

public class GameActionUtil {
    public static boolean isRecordPermissionAllowed(Context context) { return false; }
}
