// Stand-in for the cloud SDK's PrivilinUsbManager (com.privilin.hmcp.utils): helper; no I/O, no devices.
package com.privilin.hmcp.utils;

import android.content.Context;

public class PrivilinUsbManager {
    public void attach(Context context) {}
    public void detach() {}
    public void vibrator(int value, int value2) {}
    public PrivilinUsbManager() {
    }
}
