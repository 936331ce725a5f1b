// Stand-in for the cloud SDK's TouchUtil (com.privilin.hmcp.utils): helper; no I/O, no devices.
package com.privilin.hmcp.utils;

import com.privilin.hmcp.beans.PointCoord;

public class TouchUtil {
    public static float[] getDirectionPoint(PointCoord hmInputOpDirection, int keyboardX, int keyboardY, float fX, float fY) { return null; }
}
