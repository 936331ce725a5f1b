// Stand-in for the cloud SDK's SendSceneState (com.privilin.hmcp.business): cloud-service client; no network.
package com.privilin.hmcp.business;

import android.content.Context;
import com.privilin.hmcp.listeners.HmcpPlayerListener;

public class SendSceneState {
    public static void firstFrameArrival(Context context, HmcpPlayerListener listener) {}
    public static void hmSysConfigNotify(Context context, HmcpPlayerListener listener, String status, String str) {}
    public static void startPlayingTitles(Context context, HmcpPlayerListener listener) {}
}
