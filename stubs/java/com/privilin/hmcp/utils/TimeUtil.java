// Stand-in for the cloud SDK's TimeUtil (com.privilin.hmcp.utils): helper; no I/O, no devices.
package com.privilin.hmcp.utils;

public class TimeUtil {
    public static long FirstFrameArrival;
    public static long MediaCodecCreate;
    public static String logString() { return null; }
}
