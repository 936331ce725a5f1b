// Stand-in for the cloud SDK's ReportStreamTypeCall (com.privilin.hmcp.beans.report): data bean with the fields the view code reads.
package com.privilin.hmcp.beans.report;

public class ReportStreamTypeCall {
    public void setStreamType(String streamType) {}
    public void setSwitchCode(int switchCode) {}
    public ReportStreamTypeCall() {
    }
}
