// Stand-in for the cloud SDK's ResponseWsMessage (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

public class ResponseWsMessage extends BaseWsMessage {
    public ResponseWsMessage() {
    }
}
