// Stand-in for the cloud SDK's DataUtils (com.privilin.hmcp.utils): helper; no I/O, no devices.
package com.privilin.hmcp.utils;

import android.content.Context;

public class DataUtils {
    public long getPreferences(String str, long time) { return 0; }
    public void putPreferences(String str, long cidExpireInterval) {}
    public static DataUtils getSharedInstance(Context context) { return null; }
}
