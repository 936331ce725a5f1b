// Stand-in for the cloud SDK's HmcpRequest (com.privilin.hmcp.business): cloud-service client; no network.
package com.privilin.hmcp.business;

import android.content.Context;
import com.privilin.hmcp.beans.ControlInfo;
import com.privilin.hmcp.beans.InternalJoinBattle;
import com.privilin.hmcp.beans.ProtoDataGameInfo;
import com.privilin.hmcp.beans.UserInfo;
import com.privilin.hmcp.enums.StreamType;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.listeners.OnContronListener;
import com.privilin.hmcp.listeners.OnGetSwitchStreamTypeResultListener;
import com.privilin.hmcp.listeners.OnJoinBattleListener;
import com.privilin.hmcp.listeners.OnRelaunchGameListener;
import com.privilin.hmcp.listeners.OnSwitchStreamTypeListener;
import com.privilin.hmcp.listeners.OnUpdateInstanceTimeListener;
import java.util.List;

public class HmcpRequest extends HmcpRequestManager {
    public void clearNetText() {}
    public void connect2Access(int cloudServiceSuccess, boolean enable) {}
    public void dis2Access() {}
    public String getAccessKeyId() { return null; }
    public String getCloudId() { return null; }
    public void getCloudService(int value, int value2) {}
    public void getJoinBattle(boolean isIPV6, InternalJoinBattle battle, OnJoinBattleListener listener) {}
    public ProtoDataGameInfo getProtoDataGameInfo() { return null; }
    public void getReCloudServiceRequestV2() {}
    public int getReportFrameDelayInterval() { return 0; }
    public void getSwitchStreamTypeRequest(StreamType streamType, int value, OnSwitchStreamTypeListener listener, OnGetSwitchStreamTypeResultListener listener2) {}
    public boolean getTransferOpen() { return false; }
    public boolean isCloudIdChange() { return false; }
    public boolean isGetCloudServiceRequestV2Requesting() { return false; }
    public boolean isInTvRtcBlackList() { return false; }
    public void queryX86ControlInfo(String str, OnContronListener lisitener) {}
    public void relaunchGame(OnRelaunchGameListener listener) {}
    public void requestX86ControlDistribute(String str, List<ControlInfo> list, OnContronListener lisitener) {}
    public void resetListeners() {}
    public void setHmcpPlayerListener(HmcpPlayerListener listener) {}
    public void setHmcpSaasRequestListener(HmcpRequestManager.OnHmcpSaasRequestListener hmcpSaasRequestListener) {}
    public void setResultNetData(String str, String str2, String str3, long prepareStartTime) {}
    public void setUserInfo(UserInfo userInfo) {}
    public void stopCloudService() {}
    public void updateInstanceTimeRequest(String str, int value, int value2, OnUpdateInstanceTimeListener listener) {}
    public static HmcpRequest getInstance(Context context, HmcpRequestManager.OnHmcpSaasRequestListener listener, IWebSocket webSocketManager) { return null; }
    public static void release() {}
}
