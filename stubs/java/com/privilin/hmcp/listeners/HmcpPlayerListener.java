// Stand-in for the cloud SDK's HmcpPlayerListener (com.privilin.hmcp.listeners): callback interface.
package com.privilin.hmcp.listeners;

import com.privilin.hmcp.enums.ErrorType;
import com.privilin.hmcp.enums.NetWorkState;

public interface HmcpPlayerListener {
    void HmcpPlayerStatusCallback(String jsonObject);
    void onError(ErrorType errorType, String reason);
    void onExitQueue();
    void onInputDevice(int peripheralsType, int eventCode);
    void onInputMessage(String msg);
    void onMessage(String message);
    void onMiscResponse(String msg);
    void onNetworkChanged(NetWorkState netWorkState);
    void onPermissionNotGranted(String permission);
    void onPlayStatus(int fps, long bitRate, String codeType);
    void onPlayerError(String code, String msg);
    void onSceneChanged(String scene);
    void onSuccess();
}
