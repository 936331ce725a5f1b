// Stand-in for the cloud SDK's HmDataReportToSaasSdk (org.hmwebrtc): WebRTC part; inert, no native code.
package org.hmwebrtc;

public class HmDataReportToSaasSdk {
    public void initInstance(boolean seiEnable, int seiDataReportInterval, SeiDataReportEvent seiDataReportEvent) {}
    private static final HmDataReportToSaasSdk INSTANCE = new HmDataReportToSaasSdk();
    public static HmDataReportToSaasSdk getInstance() { return INSTANCE; }
}
