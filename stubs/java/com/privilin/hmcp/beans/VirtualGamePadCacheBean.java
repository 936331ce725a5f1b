// Stand-in for the cloud SDK's VirtualGamePadCacheBean (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

import com.privilin.hmcp.listeners.OnSendMessageListener;

public class VirtualGamePadCacheBean {
    public OnSendMessageListener getListener() { return null; }
    public Message getMessage() { return null; }
    public void setListener(OnSendMessageListener onSendMessageListener) {}
    public void setMessage(Message message) {}
    public VirtualGamePadCacheBean() {
    }
}
