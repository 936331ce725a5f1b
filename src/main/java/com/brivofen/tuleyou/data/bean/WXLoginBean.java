/*
 * Carries the result of the QR-code login (HttpDataSource.wxLoginByQcode returns it inside
 * UserOrderInfo): an access key and bid for x86, a second pair for Arm, plus openId and token. It
 * has only plain accessors, and each field is null until it is set.
 */
package com.brivofen.tuleyou.data.bean;

import java.io.Serializable;

public class WXLoginBean implements Serializable {
    /**
     * accessKeyX86 : XXX
     * bidX86 : xxx
     * accessKeyArm : xxx
     * bidArm : xxx
     * openId : xxx
     * token : xxx
     */

    private String accessKeyX86;
    /**
     * Paired with accessKeyX86. Callers pick the x86 pair or the Arm pair to match the machine
     * type, x86 or arm, that the HttpDataSource calls take.
     */
    private String bidX86;
    private String accessKeyArm;
    private String bidArm;
    private String openId;
    /**
     * A plain String, included in any Java serialization of this object because the class is
     * Serializable.
     */
    private String token;

    public String getAccessKeyX86() {
        return accessKeyX86;
    }

    public void setAccessKeyX86(String accessKeyX86) {
        this.accessKeyX86 = accessKeyX86;
    }

    public String getBidX86() {
        return bidX86;
    }

    public void setBidX86(String bidX86) {
        this.bidX86 = bidX86;
    }

    public String getAccessKeyArm() {
        return accessKeyArm;
    }

    public void setAccessKeyArm(String accessKeyArm) {
        this.accessKeyArm = accessKeyArm;
    }

    public String getBidArm() {
        return bidArm;
    }

    public void setBidArm(String bidArm) {
        this.bidArm = bidArm;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
