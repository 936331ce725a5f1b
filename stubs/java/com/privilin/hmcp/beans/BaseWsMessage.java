// Stand-in for the cloud SDK's BaseWsMessage (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

public class BaseWsMessage {
    public String bid;
    public String cid;
    public String mid;
    public String type;
}
