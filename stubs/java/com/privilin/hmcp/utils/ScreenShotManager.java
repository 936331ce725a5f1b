// Stand-in for the cloud SDK's ScreenShotManager (com.privilin.hmcp.utils): helper; no I/O, no devices.
package com.privilin.hmcp.utils;

import android.graphics.Bitmap;
import com.privilin.hmcp.rtc.widgets.IRenderView;

public class ScreenShotManager {
    public void screenShot(ScreenShotManager.IScreenShotCallback callback) {}
    public void setConfig(ScreenShotManager.ScreenShotConfig config) {}
    public static ScreenShotManager getInstance() { return null; }
    public static void release() {}
    public interface IScreenShotCallback {
        void onScreenShot(Bitmap bitmap);
        void onScreenShotFailed(String errMsg);
    }
    public static class ScreenShotConfig {
        public ScreenShotManager.ScreenShotConfig setRtcRender(IRenderView renderView) { return null; }
        public ScreenShotManager.ScreenShotConfig setStreamType(String streamType) { return null; }
        public ScreenShotConfig() {
        }
    }
}
