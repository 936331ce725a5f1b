// Stand-in for the cloud SDK's ReportChangeResolutionEnd (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

public class ReportChangeResolutionEnd {
    public String interval;
    public ReportChangeResolutionEnd(String id, String bitRate, String id2, String bitRate2, String str) {
    }
}
