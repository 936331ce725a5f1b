// Stand-in for the cloud SDK's ReportInput (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

public class ReportInput {
    public ReportInput(String str) {
    }
}
