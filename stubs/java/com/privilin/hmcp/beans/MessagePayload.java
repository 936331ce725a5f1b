// Stand-in for the cloud SDK's MessagePayload (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

public class MessagePayload {
    public int code;
    public String description;
    public String uid;
    public MessagePayload() {
    }
}
