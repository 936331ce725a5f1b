// Stand-in for the cloud SDK's ReportBaseError (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

public class ReportBaseError {
    public ReportBaseError(String mid, String rootCause) {
    }
}
