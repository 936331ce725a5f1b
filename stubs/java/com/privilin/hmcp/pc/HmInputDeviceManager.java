// Stand-in for the cloud SDK's HmInputDeviceManager (com.privilin.hmcp.pc): members as the view code calls them.
package com.privilin.hmcp.pc;

import android.content.Context;
import android.view.InputDevice;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.privilin.hmcp.beans.InputDeviceInfo;
import com.privilin.hmcp.beans.JoyStickBean;
import com.privilin.hmcp.proto.ProtocolCommon;

public class HmInputDeviceManager {
    public static void clearGamePadsStatus() {}
    public static int getIndexByEvent(InputEvent event) { return 0; }
    public static ProtocolCommon.OneInputOPData.InputOP getRealInputOp(int keyCode) { return null; }
    public static String getVendorId(InputEvent event) { return null; }
    public static String getVendorId(InputDevice event) { return null; }
    public static void initGamePadDevices(HmInputDeviceManager.OnDeviceConnectStatusListener listener) {}
    public static boolean isJoyStick(Object event) { return false; }
    public static boolean isMouse(KeyEvent event) { return false; }
    public static boolean isSystemAPISupportVibrator() { return false; }
    public static JoyStickBean parseJoyKey(KeyEvent event) { return null; }
    public static JoyStickBean parseJoyMotion(MotionEvent event) { return null; }
    public static void registGamePadListener(Context appContext, HmInputDeviceManager.OnDeviceConnectStatusListener listener) {}
    public static void startVibrator(int userIndex, HmInputDeviceManager.Vendor vendor, int amplitude, int duration) {}
    public static void stopAllVibrators() {}
    public static void stopVibrator(int userIndex, HmInputDeviceManager.Vendor vendor) {}
    public interface OnDeviceConnectStatusListener {
        void deviceConnected(InputDevice inputDevice, int i);
        void deviceDisconnected(InputDeviceInfo inputDeviceInfo, int i);
    }
    public enum Vendor {
        PS, XBOX
    }
}
