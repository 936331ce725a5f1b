// Stand-in for the cloud SDK's HmInputMappingContent (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

public class HmInputMappingContent {
    public int direction;
    public float posX;
    public float posY;
    public int type;
    public int value;
    public int viewState;
}
