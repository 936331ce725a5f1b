// Stand-in for the cloud SDK's VideoViewDelayReportManager (com.privilin.hmcp.business): cloud-service client; no network.
package com.privilin.hmcp.business;

import com.privilin.hmcp.listeners.StreamingCallback;
import com.privilin.hmcp.widgets.inner.AbsIjkVideoView;

public class VideoViewDelayReportManager {
    public void setStreamingCallback(StreamingCallback streamingCallback) {}
    public void setStreamingMonitorEnable(boolean streamingMonitorEnable) {}
    public void startCollectionReport(int interval) {}
    public void stopCollectionReport() {}
    public VideoViewDelayReportManager(AbsIjkVideoView absIjkVideoView) {
    }
}
