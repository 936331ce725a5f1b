package com.brivofen.tuleyou.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's profile (/app/userInfo) and client info (/app/gameClientInfo). Cached in SpUtil
 * "userInfo" by Java serialisation; totalTimeCardVos is transient because its items are not
 * Serializable.
 */
public class DPageBase implements Serializable {
    private String id;
    private String mobile;
    private String nickName;
    private String avatar;
    private int age;
    private int gender;//0未知 1男 2女 3保密
    private String company;
    private String dept;
    private String position;
    private int isCopartner;//1 合伙人
    private List<UserInfoBean> orderInfoVos;
    private String endTime;
    private String surplusTotal;
    private transient List<GameClientInfo.TotalTimeCardVos> totalTimeCardVos;

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getCompany() {
        return company;
    }

    public String getDept() {
        return dept;
    }

    public String getPosition() {
        return position;
    }

    public int isCopartner() {
        return isCopartner;
    }

    public List<UserInfoBean> getOrderInfoVos() {
        return orderInfoVos;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getSurplusTotal() {
        return surplusTotal;
    }

    public List<GameClientInfo.TotalTimeCardVos> getTotalTimeCardVos() {
        return totalTimeCardVos;
    }
}
