/*
 * Gathers app-wide constants into nested static classes by purpose: web page addresses, storage
 * and request key names, user data keys, payment ids, cloud service settings, and channel or
 * device details. Most are static final and fixed at compile time. Every field of HmCloudConstant
 * and three fields of DeviceType are plain static fields, so any code may reassign them at
 * runtime, and every reader then sees the new value.
 */
package com.brivofen.tuleyou.app.constant;

public class AppConstant {

    // 发布的时候 设置为 true, 正式版
    public static final boolean is_product = true;

    public static class UrlKey {
        public static final String WEB_URL_HELPER = "https://support.qq.com/product/514046";
        public static final String WEB_URL_PRIVATE = "https://app.example/privacy-policy.html";
        public static final String WEB_URL_SERVICE = "https://app.example/service-agreement.html";
    }

    public static class ApiKey {
        public static final String WECHAT_LOGIN_CODE = "wechatLoginCode";
    }

    public static class SpKey {
        /**
         * 是否阅读隐私协议
         */
        public static final String IS_READ_PRIVACY_AGREEMENT_OK = "checkStyle";

        /**
         *  是否记住密码
         */
        public static final String IS_READ_PRIVACY_AGREEPASSWORD_OK = "checkRememberPassword";
    }

    /**
     * 数据KEY
     */
    public static class GmKey {
        public static final String BID_X = "BID_X";
        public static final String BID_A = "BID_A";
        public static final String ACCESSE_X = "ACCESSE_X";
        public static final String ACCESSE_A = "ACCESSE_A";
    }

    public static class UserKey {
        public static final String USER_PHONE = "userphone";       // 用户账户
        public static final String USER_PASSWORD = "userpassword"; // 用户密码
        public static final String USER_TOKEN = "token";           // 用户token
        public static final String USER_INFO = "userInfo";         // 用户信息

        /**
         * 最后一次点击 开机的时间
         */
        public static final String USER_CLICK_LAST_TIME = "USER_CLICK_LAST_TIME";

        /**
         * 开机时间
         */
        public static final String USER_OPENCOMPUTER_TIME = "userOpenTime";
        /**
         * 用户退出时时间
         */
        public static final String USER_LOGINOUT_TIME = "userLoginOutTime";

        /**
         * 多次检测权益
         */
        public static final String USER_CHECK_RSOL = "USER_CHECK_RSOL";
    }

    public static class BuyAppid {
        public static final String wx_appid = "YOUR_WECHAT_PAY_APP_ID";
        public static final String zfb_appid = "gameAndroid";
    }

    // 宏米云相关常量
    public static class HmCloudConstant{

        public static String baseurl = "https://api.example/";
        public static String mChannelID = "111";
        public static String mBid_X86 = "YOUR_BID_X86";
        public static String mBid_arm = "YOUR_BID_ARM";
        public static String mExtraID = "extraIDFromAndroidDemo";
        public static int PRIORITY = 101;
        public static String config = "";
    }

    /**
     * 不同的渠道不一样的code，还有设备类型
     */
    public static class DeviceType{
        /**
         * DEVICE_TYPE, CHANNEL_CODE and IS_SPECIAL_CHANNEL are not final, so code may change them
         * at runtime; the final fields after them are fixed.
         */
        public static String DEVICE_TYPE = "tuleAndroid";
        public static String CHANNEL_CODE = "30101";

        /**
         * 是否是特殊的渠道
         */
        public static boolean IS_SPECIAL_CHANNEL = true;
        public static final String UPDATE_CODE = "27000";
        /**
         * A static final boolean is a compile-time constant, so Java copies it into each class
         * that reads it; flipping it means recompiling those classes as well.
         */
        public static final boolean IS_DEBUG = true;    // 是否是debug版本

        /**
         * These two are key names, not values, and they differ in letter case, so lookups must use
         * the constants rather than retyped strings.
         */
        public static final String HOTEL_ROOM_NUMBER = "hotel_room_number";    // 房间号
        public static final String HOTEL_CHANNEL_NUMBER = "HOTEL_CHANNEL_NUMBER";    // 渠道号
        public static final String CHANNEL_NAME = "--";    // 渠道名

        public static final String WX_QCODE_TYPE = "tule";    // 微信扫码登录
    }
}
