// Stand-in for the cloud SDK's ReportStartPlayStream (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

public class ReportStartPlayStream {
    public ReportStartPlayStream(String level, String bitRate, String str) {
    }
}
