// Stand-in for the cloud SDK's RtcSurfaceViewRenderer (com.privilin.hmcp.rtc.widgets): renderer / view base; no EGL, no native code.
package com.privilin.hmcp.rtc.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import org.hmwebrtc.SurfaceViewRenderer;

public class RtcSurfaceViewRenderer extends SurfaceViewRenderer implements IRenderView {
    public void setLastFrameCallBack(boolean rtcSurfaceRendererScreenShotEnable) {}
    public View getView() { return this; }
    public void setFrameProxy(Object frameProxy) {}
    public void setVideoRotation(int videoRotation) {}
    public void setVideoSize(int value, int value2) {}
    public RtcSurfaceViewRenderer(Context context) { super(context); }
    public RtcSurfaceViewRenderer(Context context, AttributeSet attrs) { super(context, attrs); }
    public RtcSurfaceViewRenderer(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
