// Stand-in for the cloud SDK's MiscWsMessage (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

public class MiscWsMessage extends BaseWsMessage {
    public String data;
    public MiscWsMessage() {
    }
}
