// Stand-in for the cloud SDK's ReportSaasWSMessage (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

public class ReportSaasWSMessage {
    public ReportSaasWSMessage(String str, String str2, String str3) {
    }
}
