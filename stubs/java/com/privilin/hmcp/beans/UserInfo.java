// Stand-in for the cloud SDK's UserInfo (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

public class UserInfo {
    public String userId;
    public String userToken;
    public UserInfo() {
    }
}
