/*
 * Bundles what is needed to start a game: the package name, remaining time and card balances,
 * orientation, channel, entry type, and a user id and token. The eight-argument constructor fills
 * all fields except timePeriodCard, durationCard, cycleCard and usedstatus. Those four stay 0, 0,
 * 0 and null until their setters run, so when usedstatus is absent it reads as null. Every other
 * member only stores or returns a value.
 */
package com.brivofen.tuleyou.data.bean;

import java.io.Serializable;

public class HmOpenGameBean implements Serializable {

    private String gamePackageName;     //游戏包明
    /**
     * A long, so a missing value reads as 0 and can't be told apart from no time left.
     */
    private long remainingDuration;     //剩余时长
    private long timePeriodCard;       //时段卡
    private long durationCard;         //时长卡
    private long cycleCard;             //周期卡
    /**
     * Kept as a String holding "1", "2" or "3", so compare it as text, not as a number.
     */
    private String usedstatus;         //1--时段卡,2—时长卡,3--周期卡(备注:如未使用任何卡，则本字段不存在)
    private boolean isPortrait;         //是否竖屏
    private String appChannel;          //渠道(cloud:云端 local:本地)
    private int type;                   //判断进入启动游戏页的标记(1:游戏列表，2:游戏详情，3:打开我的游戏)
    private String userID;              //海马用户id
    private String channelCode;         //渠道code
    private String ctoken;              //海马token

    /**
     * Takes type first, although the field is declared later, and ends with ctoken. For example,
     * new HmOpenGameBean(2, pkg, 3600, true, ...) sets type 2 and remainingDuration 3600.
     */
    public HmOpenGameBean(int type, String gamePackageName, long remainingDuration, boolean isPortrait, String appChannel, String userID, String channelCode, String ctoken) {
        this.gamePackageName = gamePackageName;
        this.remainingDuration = remainingDuration;
        this.isPortrait = isPortrait;
        this.appChannel = appChannel;
        this.userID = userID;
        this.channelCode = channelCode;
        this.type = type;
        this.ctoken = ctoken;
    }

    public HmOpenGameBean() {

    }

    public long getTimePeriodCard() {
        return timePeriodCard;
    }

    public void setTimePeriodCard(long timePeriodCard) {
        this.timePeriodCard = timePeriodCard;
    }

    public long getDurationCard() {
        return durationCard;
    }

    public void setDurationCard(long durationCard) {
        this.durationCard = durationCard;
    }

    public long getCycleCard() {
        return cycleCard;
    }

    public void setCycleCard(long cycleCard) {
        this.cycleCard = cycleCard;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGamePackageName() {
        return gamePackageName;
    }

    public void setGamePackageName(String gamePackageName) {
        this.gamePackageName = gamePackageName;
    }

    public long getRemainingDuration() {
        return remainingDuration;
    }

    public void setRemainingDuration(long remainingDuration) {
        this.remainingDuration = remainingDuration;
    }

    public String getUsedstatus() {
        return usedstatus;
    }

    public void setUsedstatus(String usedstatus) {
        this.usedstatus = usedstatus;
    }

    /**
     * The boolean field isPortrait is read through isPortrait() and written through setPortrait(),
     * so property-based mappers see the property as "portrait".
     */
    public boolean isPortrait() {
        return isPortrait;
    }

    public void setPortrait(boolean portrait) {
        isPortrait = portrait;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getCtoken() {
        return ctoken;
    }

    public void setCtoken(String ctoken) {
        this.ctoken = ctoken;
    }
}
