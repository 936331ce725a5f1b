// Stand-in for the cloud SDK's PlayStreamPayload (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

public class PlayStreamPayload {
    public PlayStreamPayloadData data;
}
