// Stand-in for the cloud SDK's PointCoord (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

import java.util.List;

public class PointCoord {
    public boolean isFn;
    public PointCoord.Joypad joypad;
    public int keyCode;
    public float oX;
    public float oY;
    public List<PointCoord> pointList;
    public float rx;
    public float ry;
    public int toKeyCode;
    public float x;
    public float y;
    public PointCoord() {
    }
    public static class Joypad {
        public String keyCodeEvent;
    }
}
