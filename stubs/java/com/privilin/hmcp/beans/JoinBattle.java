// Stand-in for the cloud SDK's JoinBattle (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

import com.privilin.hmcp.enums.ScreenOrientation;

public class JoinBattle {
    public String appChannel;
    public String cToken;
    public int gamePad;
    public boolean isIPV6;
    public ScreenOrientation orientation;
    public String packageName;
    public int playTime;
}
