// Stand-in for the cloud SDK's TextureViewRenderer (org.hmwebrtc): WebRTC part; inert, no native code.
package org.hmwebrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class TextureViewRenderer extends TextureView implements VideoSink {
    public void releaseEglSurface() {}
    public TextureViewRenderer(Context context) { super(context); }
    public TextureViewRenderer(Context context, AttributeSet attrs) { super(context, attrs); }
    public TextureViewRenderer(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
