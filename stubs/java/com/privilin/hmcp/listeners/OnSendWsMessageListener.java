// Stand-in for the cloud SDK's OnSendWsMessageListener (com.privilin.hmcp.listeners): callback interface.
package com.privilin.hmcp.listeners;

public interface OnSendWsMessageListener {
    void sendWsMessageFail(String str);
}
