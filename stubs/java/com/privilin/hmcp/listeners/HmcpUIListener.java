// Stand-in for the cloud SDK's HmcpUIListener (com.privilin.hmcp.listeners): callback interface.
package com.privilin.hmcp.listeners;

public interface HmcpUIListener {
    void CloudServiceState(int cloudState);
    void HmcpPlayerStatus(String msg);
    void onSceneChanged(String str);
}
