// Stand-in for the cloud SDK's TrackBallUtil (com.privilin.hmcp.utils): helper; no I/O, no devices.
package com.privilin.hmcp.utils;

public class TrackBallUtil {
    public static boolean distencePC(float z, float rz) { return false; }
    public static String[] getPCdistence(float z, float rz) { return null; }
}
