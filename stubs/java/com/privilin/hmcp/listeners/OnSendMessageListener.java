// Stand-in for the cloud SDK's OnSendMessageListener (com.privilin.hmcp.listeners): callback interface.
package com.privilin.hmcp.listeners;

public interface OnSendMessageListener {
    void result(boolean status, String mid);
}
