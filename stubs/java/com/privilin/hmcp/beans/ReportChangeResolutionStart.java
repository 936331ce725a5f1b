// Stand-in for the cloud SDK's ReportChangeResolutionStart (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

public class ReportChangeResolutionStart {
    public ReportChangeResolutionStart(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8) {
    }
}
