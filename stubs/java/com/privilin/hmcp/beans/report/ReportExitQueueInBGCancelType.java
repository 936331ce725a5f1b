// Stand-in for the cloud SDK's ReportExitQueueInBGCancelType (com.privilin.hmcp.beans.report): data bean with the fields the view code reads.
package com.privilin.hmcp.beans.report;

public class ReportExitQueueInBGCancelType {
    public String type;
    public ReportExitQueueInBGCancelType() {
    }
}
