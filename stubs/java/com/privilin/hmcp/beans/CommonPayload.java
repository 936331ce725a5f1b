// Stand-in for the cloud SDK's CommonPayload (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

public class CommonPayload {
    public CommonPayload.Data data;
    public static class Data {
        public int index;
        public String timeStr;
        public int waitTotalNum;
    }
}
