// Stand-in for the cloud SDK's Utils (com.privilin.hmcp.utils): helper; no I/O, no devices.
package com.privilin.hmcp.utils;

import com.privilin.hmcp.enums.StreamType;
import com.privilin.hmcp.enums.SwitchStreamTypeError;
import com.privilin.hmcp.listeners.OnSwitchStreamTypeListener;

public class Utils {
    public static int apkTypeString2Int(String apkType) { return 0; }
    public static boolean checkIsVirtualGamePadPullPayMessage(String payload) { return false; }
    public static String exceptionStackTrace(Exception e) { return null; }
    public static float getSysFreeMemory() { return 0; }
    public static float getSysMaxMemory() { return 0; }
    public static float getSysTotalMemory() { return 0; }
    public static boolean isIpv4Address(String s) { return false; }
    public static boolean isIpv6Address(String s) { return false; }
    public static void switchStreamTypeResultCallback(StreamType streamType, int switchCode, boolean enable, OnSwitchStreamTypeListener onSwitchStreamTypeListener, SwitchStreamTypeError switchStreamTypeError) {}
}
