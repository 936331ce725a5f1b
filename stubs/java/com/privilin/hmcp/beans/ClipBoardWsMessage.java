// Stand-in for the cloud SDK's ClipBoardWsMessage (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

public class ClipBoardWsMessage extends BaseWsMessage {
    public ClipBoardData data;
    public ClipBoardWsMessage() {
    }
}
