// Stand-in for the cloud SDK's TcMouseManager (com.privilin.hmcp.widgets): members as the view code calls them.
package com.privilin.hmcp.widgets;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import com.privilin.hmcp.rtc.widgets.BaseTelevisionRtcVideoView;

public class TcMouseManager {
    public void clearFPoint() {}
    public void dispatchKeyCodeToMouse(int value, int dx) {}
    public TcMouseManager.MouseView getmMouseView() { return null; }
    public void init(BaseTelevisionRtcVideoView baseTelevisionRtcVideoView, int value) {}
    public void onclick(BaseTelevisionRtcVideoView baseTelevisionRtcVideoView, KeyEvent event) {}
    public void setMouseBitmap(Bitmap bitmap) {}
    public void setMouseIcon(String path, int type) {}
    public void setMouseMoveStep(int step) {}
    public void setMouseOffSet(int offX, int offY) {}
    public void setMouseOffSetRatio(float ratioX, float ratioY) {}
    public void setMousePoint(float mouseX, float mouseY) {}
    public void setShowMouse(boolean showMouse) {}
    public void showMouseView() {}
    public TcMouseManager() {
    }
    public static class MouseView {
        public void rotateMouseView(boolean enable) {}
    }
}
