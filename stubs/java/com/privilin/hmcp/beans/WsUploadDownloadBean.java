// Stand-in for the cloud SDK's WsUploadDownloadBean (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

public class WsUploadDownloadBean {
    public String type;
}
