// Stand-in for the cloud SDK's VolumeUtils (com.privilin.hmcp.utils): helper; no I/O, no devices.
package com.privilin.hmcp.utils;

import android.content.Context;

public class VolumeUtils {
    public static String getCurrentMediaVolume(Context appContext) { return null; }
}
