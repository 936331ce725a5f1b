/*
 * Holds a login result: a user id and token, plus a bid and an access key for ARM and another pair
 * for X86. Each field has a plain getter and setter, and nothing checks that both halves of a pair
 * are present.
 */
package com.brivofen.tuleyou.data.bean;

import java.io.Serializable;

public class LoginV2DataBean implements Serializable {

    private String userId;

    /**
     * Stored as given; the bean neither checks nor changes it.
     */
    private String token;

    /**
     * 所属bid—ARM
     */
    private String bidArm;

    /**
     * 所属bid-X86
     */
    private String bidX86;

    /**
     * 接入密钥-X86
     */
    private String accessKeyX86;

    /**
     * 接入密钥-ARM
     */
    private String accessKeyArm;


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Returns the X86 key, which belongs with getBidX86 rather than the ARM bid; mixing the two
     * pairs goes unchecked.
     */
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

}
