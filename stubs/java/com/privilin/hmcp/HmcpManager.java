// Stand-in for the cloud SDK's HmcpManager (com.privilin.hmcp): members as the view code calls them.
package com.privilin.hmcp;

import android.content.Context;
import android.os.Bundle;
import com.privilin.hmcp.enums.StreamType;
import com.privilin.hmcp.listeners.OnInitCallBackListener;
import java.util.List;

public class HmcpManager {
    public boolean INIT_SUCCESS;
    public List<String> surfaceTypeList;
    public static String ACCESS_KEY_ID;
    public static String CHANNEL_ID;
    public static String GAME_BID;
    public String getCloudId() { return null; }
    public String getSDKVersion() { return null; }
    public StreamType getStreamType() { return null; }
    public int getVideoViewType(Context context) { return 0; }
    public void init(Bundle options, Context context, OnInitCallBackListener listener) {}
    public static HmcpManager getInstance() { return null; }
    public static void release() {}
}
