/*
 * Groups a user id, channel code, remaining time and device mark. The fields are set through the
 * four-argument constructor; the no-argument constructor leaves the strings null and remainTime 0.
 */
package com.brivofen.tuleyou.data.bean;

public class PriviLinUserInfo {
    private String userId;      //用户id
    private String channelCode;  //渠道code
    private long remainTime;     //剩余时长
    /**
     * Held as a String, so the listed marks are compared as text.
     */
    private String deviceMark;    //设备标示:1.海马手机 2. 海马盒子 3：电视盒子 4：主流手机

    public PriviLinUserInfo(String userId, String channelCode, long remainTime, String deviceMark) {
        this.userId = userId;
        this.channelCode = channelCode;
        this.remainTime = remainTime;
        this.deviceMark = deviceMark;
    }
    public PriviLinUserInfo() {
    }
}
