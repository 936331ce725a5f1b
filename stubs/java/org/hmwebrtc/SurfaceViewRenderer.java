// Stand-in for the cloud SDK's SurfaceViewRenderer (org.hmwebrtc): WebRTC part; inert, no native code.
package org.hmwebrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
    public void releaseEglSurface() {}
    public SurfaceViewRenderer(Context context) { super(context); }
    public SurfaceViewRenderer(Context context, AttributeSet attrs) { super(context, attrs); }
    public SurfaceViewRenderer(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
