// Stand-in for the cloud SDK's IRenderView (com.privilin.hmcp.rtc.widgets): renderer / view base; no EGL, no native code.
package com.privilin.hmcp.rtc.widgets;

import android.view.View;

public interface IRenderView {
    View getView();
    void setFrameProxy(Object frameCallbackImp);
    void setVideoRotation(int videoRotationDegree);
    void setVideoSize(int width, int height);
}
