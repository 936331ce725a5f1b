// Stand-in for the cloud SDK's HmcpRequestManager (com.privilin.hmcp.business): cloud-service client; no network.
package com.privilin.hmcp.business;

import com.privilin.hmcp.beans.IntroImageInfo;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.beans.TipsInfo;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HmcpRequestManager {
    public static String clientCity;
    public static String clientISP;
    public static String clientProvince;
    public interface OnHmcpSaasRequestListener {
        void onReceiveDistance(long distance);
        // Guess: onResponse (overridden by RtcVideoView / RtmpVideoView) belongs here; the stand-in answers with AbsIjkVideoView.OPERATION_* codes
        void onResponse(int code, String response);
        void onReceiveMetaInfos(int requestCode, HashMap<String,String> configs, List<TipsInfo> tipsList, Map<String,List<ResolutionInfo>> resolutionList, List<IntroImageInfo> introImageList);
    }
}
