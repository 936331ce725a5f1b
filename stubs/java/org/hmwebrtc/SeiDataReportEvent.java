// Stand-in for the cloud SDK's SeiDataReportEvent (org.hmwebrtc): WebRTC part; inert, no native code.
package org.hmwebrtc;

import java.util.List;

public interface SeiDataReportEvent {
    void onFrameSeiDataReportCallback(List<SeiData> list);
}
