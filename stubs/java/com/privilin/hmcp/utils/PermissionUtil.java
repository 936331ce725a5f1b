// Stand-in for the cloud SDK's PermissionUtil (com.privilin.hmcp.utils): helper; no I/O, no devices.
package com.privilin.hmcp.utils;

import android.content.Context;

public class PermissionUtil {
    public static boolean checkSelfPermission(Context context, String str) { return false; }
}
