// Stand-in for the cloud SDK's Battle (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

public class Battle {
    public int gamePad;
    public int mode;
    public Battle() {
    }
}
