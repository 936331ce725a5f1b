// Stand-in for the cloud SDK's ReportScreenUrl (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

public class ReportScreenUrl {
    public ReportScreenUrl(String str) {
    }
}
