// Stand-in for the cloud SDK's NetworkUtil (com.privilin.hmcp.utils): helper; no I/O, no devices.
package com.privilin.hmcp.utils;

import android.content.Context;

public class NetworkUtil {
    public static boolean isNetworkConnected(Context context) { return false; }
}
