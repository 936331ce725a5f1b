// Stand-in for the cloud SDK's CloudFile (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

public class CloudFile {
    public String getName() { return null; }
    public String getPath() { return null; }
    public void setPath(String path) {}
}
