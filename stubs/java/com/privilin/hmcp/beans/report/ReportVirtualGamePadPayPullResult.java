// Stand-in for the cloud SDK's ReportVirtualGamePadPayPullResult (com.privilin.hmcp.beans.report): data bean with the fields the view code reads.
package com.privilin.hmcp.beans.report;

public class ReportVirtualGamePadPayPullResult {
    public ReportVirtualGamePadPayPullResult(String mid, String errorMsg) {
    }
}
