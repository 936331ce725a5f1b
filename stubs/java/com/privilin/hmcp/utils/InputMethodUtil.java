// Stand-in for the cloud SDK's InputMethodUtil (com.privilin.hmcp.utils): helper; no I/O, no devices.
package com.privilin.hmcp.utils;

public class InputMethodUtil {
    public static boolean isShowInput() { return false; }
}
