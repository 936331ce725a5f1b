// Stand-in for the cloud SDK's HmcpManager (com.privilin.hmcp): SDK entry; init succeeds without a network.
package com.privilin.hmcp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.privilin.hmcp.enums.StreamType;
import com.privilin.hmcp.listeners.OnInitCallBackListener;
import com.privilin.hmcp.utils.CountlyUtil;
import java.util.ArrayList;
import java.util.List;

public class HmcpManager {
    // Bundle keys
    public static String ACCESS_KEY_ID = "accessKeyId";
    public static String CHANNEL_ID = "channelId";
    public static String GAME_BID = "bid";

    private static final HmcpManager INSTANCE = new HmcpManager();
    public boolean INIT_SUCCESS;
    public List<String> surfaceTypeList = new ArrayList<>();

    public static HmcpManager getInstance() { return INSTANCE; }

    public void init(Bundle options, Context context, final OnInitCallBackListener listener) {
        CountlyUtil.mRegisterAccessKey = options.getString(ACCESS_KEY_ID);
        CountlyUtil.mChannelId = options.getString(CHANNEL_ID);
        INIT_SUCCESS = true;
        // 回调异步到达，同真实 SDK
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.success();
            }
        });
    }

    // cid of the running session (set when the cloud service is given)
    public String getCloudId() { return CountlyUtil.mCloudID; }
    public String getSDKVersion() { return "1.0.0"; }
    public StreamType getStreamType() { return StreamType.RTC; }
    // 1 = SurfaceView renderer, 2 = TextureView renderer
    public int getVideoViewType(Context context) { return 1; }
    public static void release() {}
}
