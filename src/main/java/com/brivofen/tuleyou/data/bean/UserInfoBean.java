/*
 * Holds one record of a user's machine or order, the element type of the list that
 * HttpDataSource.deviceInfo returns. It combines hardware fields (cpu, gpuName, memory, hardPan),
 * billing fields (orderSn, payAmount and the time counters) and queue fields (lineUpNum,
 * waitTime). An object starts empty and is filled through setters, or through one of two
 * constructors: one sets seven identifying fields, the other sets every field except runTime and
 * the checked flag. Apart from the data, it keeps its own boolean for the Checkable interface, and
 * clone delegates to the superclass to copy the whole object.
 */
package com.brivofen.tuleyou.data.bean;

import android.widget.Checkable;

import com.brivofen.tuleyou.function.widget.SelectableItem;

import java.io.Serializable;

/**
 * Checkable is implemented here with the mChecked field declared near the end of the class, which
 * is a separate thing from the String field check.
 */
public class UserInfoBean extends SelectableItem implements Serializable , Checkable, Cloneable{

    private String comboName;
    private String compare;
    private String cpu;
    /**
     * dailyTime and totalTime are ints, while their counterparts surplusDaily and surplusTotal are
     * Strings, so comparing them needs a parse first.
     */
    private int dailyTime;
    private String endTime;
    private String goodsId;
    private String gpuName;
    private String gpuType;
    private String hardPan;
    private String id;
    private String link;
    private String memory;
    private String orderSn;
    /**
     * orderType is an int here, as getQueueNum takes it, but HttpDataSource.getTimeCard takes its
     * orderType as a String, so passing it there needs a conversion.
     */
    private int orderType;
    private String payAmount;
    private String productName;
    private boolean purchase;
    private String remark;
    private String startTime;
    private String surplusDaily;
    private String surplusTotal;
    private int totalTime;
    private int type;
    private String userId;
    /**
     * A plain int status code, with no named constants or range check in this class; it defaults
     * to 0 when the short constructor or the empty one is used.
     */
    private int vmStatus;
    /**
     * A String value filled by both constructors. No code here links it to the boolean mChecked
     * behind isChecked, so setting one never changes the other.
     */
    private String check;
    /**
     * lineUpNum and waitTime are set only by the full constructor and their setters, and toString
     * prints neither.
     */
    private int lineUpNum;
    private String waitTime;



    /**
     * No constructor sets runTime, so it stays null until setRunTime is called, and toString
     * leaves it out.
     */
    private String runTime;  //运行时长

    public String getRunTime() {
        return runTime;
    }

    public void setRunTime(String runTime) {
        this.runTime = runTime;
    }

    /**
     * The return type stays Object, so callers must cast to UserInfoBean. If the superclass chain
     * reaches Object.clone, the copy is shallow: primitives, including mChecked, are copied, and
     * the String references are shared.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Every reference field stays null, every int 0 and purchase false until the setters run.
     */
    public UserInfoBean() {
    }

    /**
     * Sets only these seven fields. All the others keep their defaults, so for example getEndTime
     * returns null and getVmStatus returns 0.
     */
    public UserInfoBean(String goodsId, String gpuName, String gpuType, String id, int type, String userId,
                        String check ) {
        this.goodsId = goodsId;
        this.gpuName = gpuName;
        this.gpuType = gpuType;
        this.id = id;
        this.type = type;
        this.userId = userId;
        this.check = check;
    }

    /**
     * The tail of the parameter list runs check, waitTime, lineUpNum, which is not the order the
     * fields are declared in. Adjacent String parameters such as surplusDaily and surplusTotal
     * would compile even if swapped, so match call sites by position with care.
     */
    public UserInfoBean(String comboName, String compare, String cpu, int dailyTime, String endTime, String goodsId,
                        String gpuName, String gpuType, String hardPan, String id, String link, String memory, String orderSn,
                        int orderType, String payAmount, String productName, boolean purchase, String remark,
                        String startTime, String surplusDaily, String surplusTotal, int totalTime, int type, String userId, int vmStatus,
                        String check, String waitTime, int lineUpNum) {
        this.comboName = comboName;
        this.compare = compare;
        this.cpu = cpu;
        this.dailyTime = dailyTime;
        this.endTime = endTime;
        this.goodsId = goodsId;
        this.gpuName = gpuName;
        this.gpuType = gpuType;
        this.hardPan = hardPan;
        this.id = id;
        this.link = link;
        this.memory = memory;
        this.orderSn = orderSn;
        this.orderType = orderType;
        this.payAmount = payAmount;
        this.productName = productName;
        this.purchase = purchase;
        this.remark = remark;
        this.startTime = startTime;
        this.surplusDaily = surplusDaily;
        this.surplusTotal = surplusTotal;
        this.totalTime = totalTime;
        this.type = type;
        this.userId = userId;
        this.vmStatus = vmStatus;
        this.check = check;
        this.lineUpNum = lineUpNum;
        this.waitTime = waitTime;
    }

    public String getComboName() {
        return comboName;
    }

    public void setComboName(String comboName) {
        this.comboName = comboName;
    }

    public String getCompare() {
        return compare;
    }

    public void setCompare(String compare) {
        this.compare = compare;
    }

    public String getCpu() {
        return cpu;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }

    public int getDailyTime() {
        return dailyTime;
    }

    public void setDailyTime(int dailyTime) {
        this.dailyTime = dailyTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGpuName() {
        return gpuName;
    }

    public void setGpuName(String gpuName) {
        this.gpuName = gpuName;
    }

    public String getGpuType() {
        return gpuType;
    }

    public void setGpuType(String gpuType) {
        this.gpuType = gpuType;
    }

    public String getHardPan() {
        return hardPan;
    }

    public void setHardPan(String hardPan) {
        this.hardPan = hardPan;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getMemory() {
        return memory;
    }

    public void setMemory(String memory) {
        this.memory = memory;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public boolean isPurchase() {
        return purchase;
    }

    public void setPurchase(boolean purchase) {
        this.purchase = purchase;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getSurplusDaily() {
        return surplusDaily;
    }

    public void setSurplusDaily(String surplusDaily) {
        this.surplusDaily = surplusDaily;
    }

    public String getSurplusTotal() {
        return surplusTotal;
    }

    public void setSurplusTotal(String surplusTotal) {
        this.surplusTotal = surplusTotal;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getVmStatus() {
        return vmStatus;
    }

    public void setVmStatus(int vmStatus) {
        this.vmStatus = vmStatus;
    }

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public int getLineUpNum() {
        return lineUpNum;
    }

    public void setLineUpNum(int lineUpNum) {
        this.lineUpNum = lineUpNum;
    }

    public String getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(String waitTime) {
        this.waitTime = waitTime;
    }

    /**
     * Prints only the fields from comboName to vmStatus. check, lineUpNum, waitTime, runTime and
     * mChecked are left out, and a null String appears as 'null' inside quotes.
     */
    @Override
    public String toString(){
        return "UserInfoBean{" +
                "comboName='" + comboName + '\'' +
                ", compare='" + compare + '\'' +
                ", cpu='" + cpu + '\'' +
                ", dailyTime=" + dailyTime +
                ", endTime='" + endTime + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", gpuName='" + gpuName + '\'' +
                ", gpuType='" + gpuType + '\'' +
                ", hardPan='" + hardPan + '\'' +
                ", id='" + id + '\'' +
                ", link='" + link + '\'' +
                ", memory='" + memory + '\'' +
                ", orderSn='" + orderSn + '\'' +
                ", orderType=" + orderType +
                ", payAmount='" + payAmount + '\'' +
                ", productName='" + productName + '\'' +
                ", purchase=" + purchase +
                ", remark='" + remark + '\'' +
                ", startTime='" + startTime + '\'' +
                ", surplusDaily='" + surplusDaily + '\'' +
                ", surplusTotal='" + surplusTotal + '\'' +
                ", totalTime=" + totalTime +
                ", type=" + type +
                ", userId='" + userId + '\'' +
                ", vmStatus=" + vmStatus +
                '}';
    }


    /**
     * Starts false. A clone carries its value over, and it is independent of the String field
     * check.
     */
    private boolean mChecked;
    @Override
    public void setChecked(boolean checked) {
        // The guard only skips assigning a value that is already there. No listener or callback is
        // called either way, so the effect is the same as assigning directly.
        if (mChecked != checked) {
            mChecked = checked;
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        // Flips the flag through setChecked instead of writing mChecked, so any logic later added
        // to setChecked also runs on toggle.
        setChecked(!mChecked);
    }
}
