// Stand-in for the cloud SDK's StreamingCallback (com.privilin.hmcp.listeners): callback interface.
package com.privilin.hmcp.listeners;

public interface StreamingCallback {
    void onFreeze();
    void onRemoteVideoEncodeChange(String str, int i, int i2, int i3);
}
