/*
 * Describes one app or game entry as a flat set of string, list and numeric fields, almost all
 * with plain getters and setters that store values without any check. The primitive int fields
 * priviLinGameType, promotionType and isPlay read as 0 when never set. The Integer fields payNum,
 * isShow, status, isDeleted and videoStatus stay null instead, so a caller that unboxes them must
 * check for null first. getTagContent is the only value derived from the stored fields, and it
 * builds one display string from appLabelList.
 */
package com.brivofen.tuleyou.data.bean;

import java.util.List;

public class AppLibraryVO {

    private int priviLinGameType;//是否是海马云（1：是）

    private String packageName;//包名

    /**
     * Explicitly starts at 0, the ordinary-game value, so an entry whose promotionType is never
     * set counts as an ordinary game.
     */
    private int promotionType=0; // 0普通游戏1万能箱子,
    private String activityLink; // 优惠活动

    private String gameChannel;//游戏渠道(海马云区分渠道)

    private int isPlay;//是否加入排队（0：否1:是）

    private String scoreNum;//评分人数

    private String commonProblems;//常见问题

    private String discountPercent;//折扣百分比

    /**
     * Boxed, so null means no value was supplied, unlike the int fields above, which can only fall
     * back to 0.
     */
    private Integer payNum;

    private String score;

    private String appType;

    private List<String> detailImgUrls;

    private String id;

    private String appName;

    private String appIntroduction;

    /**
     * The source list for getTagContent; null and empty are both handled there.
     */
    private List<String> appLabelList;

    private String appThumbnail;

    private String appApkUrl;

    private String appDescribe;

    private Integer isShow;

    private String salesHeat;

    private Integer status;

    private String creator;

    private Integer isDeleted;

    private String videoUrl;

    private Integer videoStatus;

    private String mainImage;

    /**
     * Prices, like score and discountPercent, are kept as text, so comparing or summing them needs
     * parsing first, and that step must cope with null or malformed values.
     */
    private String sellPrice;

    private String originalPrice;

    private String appointmentStatus;


    public String getAppointmentStatus() {
        return appointmentStatus;
    }

    public void setAppointmentStatus(String appointmentStatus) {
        this.appointmentStatus = appointmentStatus;
    }


    /**
     * Returns 0 both when the value was never set and when it was set to 0; the two cases can't be
     * told apart.
     */
    public int getPriviLinGameType() {
        return priviLinGameType;
    }

    public void setPriviLinGameType(int priviLinGameType) {
        this.priviLinGameType = priviLinGameType;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getGameChannel() {
        return gameChannel;
    }

    public void setGameChannel(String gameChannel) {
        this.gameChannel = gameChannel;
    }

    public int getIsPlay() {
        return isPlay;
    }

    public void setIsPlay(int isPlay) {
        this.isPlay = isPlay;
    }

    public String getDiscountPercent() {
        return discountPercent;
    }

    public void setDiscountPercent(String discountPercent) {
        this.discountPercent = discountPercent;
    }

    public String getCommonProblems() {
        return commonProblems;
    }

    public void setCommonProblems(String commonProblems) {
        this.commonProblems = commonProblems;
    }

    public String getScoreNum() {
        return scoreNum;
    }

    public void setScoreNum(String scoreNum) {
        this.scoreNum = scoreNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppIntroduction() {
        return appIntroduction;
    }

    public void setAppIntroduction(String appIntroduction) {
        this.appIntroduction = appIntroduction;
    }

    /**
     * Returns the stored list itself, so changes made through it also change what getTagContent
     * produces.
     */
    public List<String> getAppLabelList() {
        return appLabelList;
    }

    public void setAppLabelList(List<String> appLabelList) {
        this.appLabelList = appLabelList;
    }

    public String getAppThumbnail() {
        return appThumbnail;
    }

    public void setAppThumbnail(String appThumbnail) {
        this.appThumbnail = appThumbnail;
    }

    public String getAppApkUrl() {
        return appApkUrl;
    }

    public void setAppApkUrl(String appApkUrl) {
        this.appApkUrl = appApkUrl;
    }

    public String getAppDescribe() {
        return appDescribe;
    }

    public void setAppDescribe(String appDescribe) {
        this.appDescribe = appDescribe;
    }

    public Integer getIsShow() {
        return isShow;
    }

    public void setIsShow(Integer isShow) {
        this.isShow = isShow;
    }

    public String getSalesHeat() {
        return salesHeat;
    }

    public void setSalesHeat(String salesHeat) {
        this.salesHeat = salesHeat;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public Integer getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(Integer videoStatus) {
        this.videoStatus = videoStatus;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public List<String> getDetailImgUrls() {
        return detailImgUrls;
    }

    public void setDetailImgUrls(List<String> detailImgUrls) {
        this.detailImgUrls = detailImgUrls;
    }

    public Integer getPayNum() {
        return payNum;
    }

    public void setPayNum(Integer payNum) {
        this.payNum = payNum;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public int getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    public String getActivityLink() {
        return activityLink;
    }

    public void setActivityLink(String activityLink) {
        this.activityLink = activityLink;
    }


    /**
     * Joins the labels with " | " between them. For example, ["RPG", "Online"] gives "RPG |
     * Online", and a single label comes back unchanged. A null label inside the list appears as
     * the text "null".
     */
    public String getTagContent(){
        // The null check must run before isEmpty, or a missing list would throw; both cases return
        // "" rather than null.
        if (appLabelList != null && !appLabelList.isEmpty()){
            String tagContent = java.lang.String.join(" | ", appLabelList);
            return tagContent;
        }
        return "";
    }
}
