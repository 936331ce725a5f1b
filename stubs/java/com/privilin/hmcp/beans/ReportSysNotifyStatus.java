// Stand-in for the cloud SDK's ReportSysNotifyStatus (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

public class ReportSysNotifyStatus {
    public void setCli(String cli) {}
    public ReportSysNotifyStatus() {
    }
}
