// Stand-in for the cloud SDK's ReportEventDataVer (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

public class ReportEventDataVer {
    public ReportEventDataVer() {
    }
}
