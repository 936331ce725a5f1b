// Stand-in for the cloud SDK's ConfigUtil (com.privilin.hmcp.utils): helper; no I/O, no devices.
package com.privilin.hmcp.utils;

import android.content.Context;
import android.graphics.Point;
import com.privilin.hmcp.beans.DeviceInfo;

public class ConfigUtil {
    public static DeviceInfo getDeviceInfo(Context applicationContext) { return null; }
    public static int getScreenHeight(Context context) { return 0; }
    public static void getScreenSize(Context context, Point screenDisplay) {}
    public static int getScreenWidth(Context context) { return 0; }
}
