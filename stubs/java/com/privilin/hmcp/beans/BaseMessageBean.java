// Stand-in for the cloud SDK's BaseMessageBean (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

public class BaseMessageBean {
    public String getData() { return null; }
}
