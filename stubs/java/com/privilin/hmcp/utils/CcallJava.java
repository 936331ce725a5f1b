// Stand-in for the cloud SDK's CcallJava (com.privilin.hmcp.utils): helper; no I/O, no devices.
package com.privilin.hmcp.utils;

public class CcallJava {
    public interface OnFrameDelayListener {
        void onFrameDelay(int delay, int decodeTime, int renderTime, float fps);
    }
}
