// Stand-in for the cloud SDK's IntentWsMessage (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

public class IntentWsMessage extends BaseWsMessage {
    public String data;
    public IntentWsMessage() {
    }
}
