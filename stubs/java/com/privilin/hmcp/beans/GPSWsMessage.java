// Stand-in for the cloud SDK's GPSWsMessage (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

public class GPSWsMessage extends BaseWsMessage {
    public GPSData data;
    public GPSWsMessage() {
    }
}
