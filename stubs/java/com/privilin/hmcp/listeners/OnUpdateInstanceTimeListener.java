// Stand-in for the cloud SDK's OnUpdateInstanceTimeListener (com.privilin.hmcp.listeners): callback interface.
package com.privilin.hmcp.listeners;

public interface OnUpdateInstanceTimeListener {
    void onUpdateInstanceTimeResult(boolean success, String msg);
}
