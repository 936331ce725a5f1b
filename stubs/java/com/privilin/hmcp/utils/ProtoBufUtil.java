// Stand-in for the cloud SDK's ProtoBufUtil (com.privilin.hmcp.utils): helper; no I/O, no devices.
package com.privilin.hmcp.utils;

import android.graphics.Point;
import com.privilin.hmcp.proto.GSCLIENT;

public class ProtoBufUtil {
    public static byte[] getGamePadData(int btnValue, String vendorId, int index) { return null; }
    public static byte[] getGamePadLTData(int l2, String vendorId, int index) { return null; }
    public static byte[] getGamePadRTData(int r2, String vendorId, int index) { return null; }
    public static byte[] getGamePadStickData(Point point, String vendorId, int index) { return null; }
    public static byte[] getGamepadStatusData(String vendorId, int i, GSCLIENT.GamepadState.State state) { return null; }
    public static byte[] getGamepadThumbRData(Point point, String vendorId, int index) { return null; }
    public static byte[] getIMStatusData(GSCLIENT.StatusType status) { return null; }
    public static byte[] getMouseWheelData(int y) { return null; }
    public static byte[] getPrivateData(String str, String str2, String msg) { return null; }
    public static byte[] getResetInputTimerData(int value) { return null; }
}
