// Stand-in for the cloud SDK's CountDownUtil (com.privilin.hmcp.utils): helper; no I/O, no devices.
package com.privilin.hmcp.utils;

import android.content.Context;

public class CountDownUtil {
    public static void cancel(String str, Context context) {}
    public static void cancelAll() {}
}
