// Stand-in for the cloud SDK's RtcTextureViewRenderer (com.privilin.hmcp.rtc.widgets): renderer / view base; no EGL, no native code.
package com.privilin.hmcp.rtc.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import org.hmwebrtc.TextureViewRenderer;

public class RtcTextureViewRenderer extends TextureViewRenderer implements IRenderView {
    public View getView() { return this; }
    public void setFrameProxy(Object frameProxy) {}
    public void setVideoRotation(int videoRotation) {}
    public void setVideoSize(int value, int value2) {}
    public RtcTextureViewRenderer(Context context) { super(context); }
    public RtcTextureViewRenderer(Context context, AttributeSet attrs) { super(context, attrs); }
    public RtcTextureViewRenderer(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
