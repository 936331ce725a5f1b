// Stand-in for the cloud SDK's FrameDataProxy (com.privilin.hmcp.utils): helper; no I/O, no devices.
package com.privilin.hmcp.utils;

import com.privilin.hmcp.listeners.HmFrameCallback;

public class FrameDataProxy {
    public Object getFrameCallbackImp() { return null; }
    public void reset() {}
    public void setHmFrameCallback(HmFrameCallback hmFrameCallback) {}
    public FrameDataProxy() {
    }
}
