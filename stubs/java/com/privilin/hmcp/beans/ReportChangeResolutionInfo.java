// Stand-in for the cloud SDK's ReportChangeResolutionInfo (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

public class ReportChangeResolutionInfo {
    public ReportChangeResolutionInfo(String id, String bitRate, String id2, String bitRate2) {
    }
}
