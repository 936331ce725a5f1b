// Stand-in for the cloud SDK's Control (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.enums.Source;

public class Control {
    public String accessKeyID;
    public String cid;
    public String clientCity;
    public String clientISP;
    public String clientProvince;
    public boolean isIPV6;
    public ScreenOrientation orientation;
    public String pinCode;
    public Source source;
}
