// Stand-in for the cloud SDK's ScreenShotManager (com.privilin.hmcp.utils): helper; no I/O, no devices.
package com.privilin.hmcp.utils;

import android.graphics.Bitmap;
import com.privilin.hmcp.rtc.widgets.IRenderView;

public class ScreenShotManager {
    public void screenShot(ScreenShotManager.IScreenShotCallback callback) {}
    public void setConfig(ScreenShotManager.ScreenShotConfig config) {}
    private static final ScreenShotManager INSTANCE = new ScreenShotManager();
    public static ScreenShotManager getInstance() { return INSTANCE; }
    public static void release() {}
    public interface IScreenShotCallback {
        void onScreenShot(Bitmap bitmap);
        void onScreenShotFailed(String errMsg);
    }
    public static class ScreenShotConfig {
        public ScreenShotManager.ScreenShotConfig setRtcRender(IRenderView renderView) { return this; }
        public ScreenShotManager.ScreenShotConfig setStreamType(String streamType) { return this; }
        public ScreenShotConfig() {
        }
    }
}
