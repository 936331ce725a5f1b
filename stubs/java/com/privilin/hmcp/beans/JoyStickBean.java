// Stand-in for the cloud SDK's JoyStickBean (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

public class JoyStickBean {
    public boolean L2;
    public int L2AxisValue;
    public int L_X;
    public int L_Y;
    public boolean R2;
    public int R2AxisValue;
    public int R_X;
    public int R_Y;
    public int getBtnValue() { return 0; }
}
