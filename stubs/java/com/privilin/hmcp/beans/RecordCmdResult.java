// Stand-in for the cloud SDK's RecordCmdResult (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

public class RecordCmdResult {
    public int getCmd() { return 0; }
    public String getMsg() { return null; }
    public String getParameter() { return null; }
    public Object getParm() { return null; }
}
