// Stand-in for the cloud SDK's Message (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

public class Message {
    public int ack;
    public String code;
    public String mid;
    public String payload;
    public String type;
}
