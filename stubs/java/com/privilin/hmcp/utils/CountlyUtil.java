// Stand-in for the cloud SDK's CountlyUtil (com.privilin.hmcp.utils): helper; no I/O, no devices.
package com.privilin.hmcp.utils;

public class CountlyUtil {
    public static String mAccessKey;
    public static String mChannelId;
    public static String mCloudID;
    public static String mDeviceID;
    public static String mLastCloudID;
    public static String mRegisterAccessKey;
    public static String mUID;
    public static void recordErrorEvent(String str) {}
    public static void recordErrorEventRaw(String str) {}
    public static void recordEvent(String str) {}
    public static void recordEvent(String str, String msg) {}
    public static void setAppInfo(String appName, String appChannel) {}
}
