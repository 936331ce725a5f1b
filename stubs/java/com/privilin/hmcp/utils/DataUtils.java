// Stand-in for the cloud SDK's DataUtils (com.privilin.hmcp.utils): helper; no I/O, no devices.
package com.privilin.hmcp.utils;

import android.content.Context;

public class DataUtils {
    public long getPreferences(String str, long time) { return 0; }
    public void putPreferences(String str, long cidExpireInterval) {}
    private static final DataUtils INSTANCE = new DataUtils();
    public static DataUtils getSharedInstance(Context context) { return INSTANCE; }
}
