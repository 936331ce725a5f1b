// Stand-in for the cloud SDK's VirtualGamePadPullPayResult (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

public class VirtualGamePadPullPayResult {
    public String code;
    public String msg;
}
