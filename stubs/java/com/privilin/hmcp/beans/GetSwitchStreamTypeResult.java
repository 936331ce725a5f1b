// Stand-in for the cloud SDK's GetSwitchStreamTypeResult (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

public class GetSwitchStreamTypeResult {
    public PlayStreamPayloadData addressInfo;
    public String apkType;
}
