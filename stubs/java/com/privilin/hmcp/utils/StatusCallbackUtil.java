// Stand-in for the cloud SDK's StatusCallbackUtil (com.privilin.hmcp.utils): helper; no I/O, no devices.
package com.privilin.hmcp.utils;

public class StatusCallbackUtil {
    public static String DATA;
    public static String STATUS;
    public static String getCallbackData(int value, String str) { return null; }
}
