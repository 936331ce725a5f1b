// Stand-in for the cloud SDK's KeyMapUtil (com.privilin.hmcp.utils): helper; no I/O, no devices.
package com.privilin.hmcp.utils;

import android.view.KeyEvent;

public class KeyMapUtil {
    public static int androidKeyCode2PASSKey(int keycode) { return 0; }
    public static boolean isDirectionKey(int keyCode) { return false; }
    public static boolean isDpadNumKey(KeyEvent event) { return false; }
    public static boolean isJoyPadKey(int keyCode) { return false; }
    public static boolean isKeyboardEvent(KeyEvent event) { return false; }
}
