/*
 * Defines every server call the app makes: account login, registration and recovery, queue
 * numbers, product and home-page lists, turning machines on and off, payment orders for two
 * payment channels, usage and order records, and redemption codes. Each method returns an RxJava
 * Observable of a response bean, and callers receive the result or the error through it. Calls
 * that return data mostly wrap it in UserOrderInfo<T>. Calls that only confirm success return
 * AppConfigInfo. The machine type parameter, per the Javadoc, is x86 or arm, which matches the two
 * key pairs in WXLoginBean.
 */
package com.brivofen.tuleyou.data.source;

import com.brivofen.tuleyou.data.bean.APageBase;
import com.brivofen.tuleyou.data.bean.AliPayResultBean;
import com.brivofen.tuleyou.data.bean.AppConfigInfo;
import com.brivofen.tuleyou.data.bean.AppVersionBean;
import com.brivofen.tuleyou.data.bean.BindPhoneBean;
import com.brivofen.tuleyou.data.bean.DPageBase;
import com.brivofen.tuleyou.data.bean.DetailsBean;
import com.brivofen.tuleyou.data.bean.GmTimeCardBean;
import com.brivofen.tuleyou.data.bean.HmOpenGameBean;
import com.brivofen.tuleyou.data.bean.HomeCategoryInfo;
import com.brivofen.tuleyou.data.bean.LoginV2DataBean;
import com.brivofen.tuleyou.data.bean.MoonlightBean;
import com.brivofen.tuleyou.data.bean.ProductBean;
import com.brivofen.tuleyou.data.bean.ProductListBean;
import com.brivofen.tuleyou.data.bean.QCodeResultBean;
import com.brivofen.tuleyou.data.bean.QueueNumBean;
import com.brivofen.tuleyou.data.bean.RPageBase;
import com.brivofen.tuleyou.data.bean.RegisterResultBean;
import com.brivofen.tuleyou.data.bean.RunMachineBean;
import com.brivofen.tuleyou.data.bean.SPageBase;
import com.brivofen.tuleyou.data.bean.StartConnectBean;
import com.brivofen.tuleyou.data.bean.TVHomePageBean;
import com.brivofen.tuleyou.data.bean.UserInfoBean;
import com.brivofen.tuleyou.data.bean.UserOrderInfo;
import com.brivofen.tuleyou.data.bean.UserloginBean;
import com.brivofen.tuleyou.data.bean.WXAuthorizationbean;
import com.brivofen.tuleyou.data.bean.WXLoginBean;
import com.brivofen.tuleyou.data.bean.WXPayResultBean;
import com.brivofen.tuleyou.data.bean.ZFBPayResultBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * Declares every method as an Observable. getDownCount, bindCdKey, redemptionCode and
 * verificationCdKey return a raw UserOrderInfo, so their payload has no compile-time type and the
 * caller must cast it.
 */
public interface HttpDataSource {

    /**
     * 用户登录，获取token
     * @param username
     * @param hashedPassword
     * @param deviceId
     * @return
     */
    Observable<UserloginBean<LoginV2DataBean>> login(String username, String hashedPassword, String deviceId);

    /**
     * 获取排队码
     * @param orderType 订单类型（	必填）
     * @return
     */
    Observable<QueueNumBean> getQueueNum(int orderType);

    /**
     * 取消排队码
     * @param orderType （	必填）
     * @return
     */
    Observable<AppConfigInfo> cutQueueNum(int orderType);


    /**
     * 获取用户详细信息
     *
     * @return
     */
    Observable<UserOrderInfo<DPageBase>> userInfo();

    /**
     * 用户注册
     *
     * @param mobile
     * @param verifyCode
     * @param hPassword
     * @return
     */
    Observable<RegisterResultBean> register(String mobile, String verifyCode, String hPassword);

    /**
     * 用户注册时发送验证码
     *
     * @param mobile
     * @return
     */
    Observable<AppConfigInfo> sendRegisterCode(String mobile);

    /**
     * 发送忘记密码验证码
     *
     * @param mobile
     * @return
     */
    Observable<AppConfigInfo> sendForgetPasswordCode(String mobile);

    /**
     * 用户登出
     *
     * @param deviceId
     * @return
     */
    Observable<AppConfigInfo> logout(String deviceId);

    /**
     * 更新用户信息
     *
     * @param age
     * @param address
     * @param avatar
     * @param gender
     * @param email
     * @param nickname
     * @param phone
     * @return
     */
    Observable<AppConfigInfo> updateInfo(int age, String address, String avatar, int gender, String email, String nickname, String phone);

    /**
     * 通过手机验证码重置密码
     *
     * @param mobile
     * @param hPassword
     * @param verifyCode
     * @return
     */
    Observable<AppConfigInfo> forgetPassword(String mobile, String hPassword, String verifyCode);
    /**
     * 获取商品列表
     * @param type 机型，x86跟arm(选填)
     * @return
     */
    Observable<UserOrderInfo<List<ProductListBean>>> getProductList(String type);

    /**
     * 获取商品类型列表
     * @return
     */
    Observable<UserOrderInfo<List<ProductBean>>> tvProductList();

    /**
     * 获取TV端商品分类列表
     * @param type 请求指定机型时，此处填写指定机型，x86跟arm(选填)
     * @return
     */
    Observable<UserOrderInfo<List<HomeCategoryInfo>>> tvHomePageCategory(String type);

    /**
     * 获取TV首页商品信息
     * @return
     */
    Observable<UserOrderInfo<List<TVHomePageBean>>> tvHomePage(String type);



    /**
     *  开机-盒子端
     */

    Observable<UserOrderInfo<StartConnectBean>> turnOn(String type, String compare,String goodsId,String tvOrBox,int compare1,String user);


    /**
     * 根据码值和定时器开机
     * @param times
     * @return
     */
    Observable<UserOrderInfo<StartConnectBean>> turnOnByTV(int times,String type);

    /**
     * Takes no parameters, so it names no machine or order, and its AppConfigInfo result carries
     * no typed payload. It is the counterpart of turnOn and turnOnByTV.
     */
    Observable<AppConfigInfo> turnOff();

    /**
     * All four arguments are Strings, including times, which turnOnByTV takes as an int, so
     * callers may need to convert it. The result is a bare MoonlightBean, not wrapped in
     * UserOrderInfo.
     */
    Observable<MoonlightBean> moonlight(String local_ip, String address, String resolution, String times);

    /**
     * 根据用户获取指定卡类型列表
     * @param orderType 下单类型
     * @return
     */
    Observable<UserOrderInfo<List<GmTimeCardBean>>> getTimeCard(String orderType);

    /**
     * Takes the username and gpu as Strings and returns HmOpenGameBean inside the usual
     * UserOrderInfo wrapper.
     */
    Observable<UserOrderInfo<HmOpenGameBean>> getUserOpenInfo(String username,String gpu);

    /**
     * Like turnOff, it takes no parameters and returns only an AppConfigInfo confirmation.
     */
    Observable<AppConfigInfo> reset();

    /**
     * Returns a WXAuthorizationbean inside UserOrderInfo. The login itself goes through
     * wxLoginByQcode, which takes a code String and returns the per-architecture keys in
     * WXLoginBean.
     */
    Observable<UserOrderInfo<WXAuthorizationbean>> getAuthGotQrcode();

    /**
     *微信登录(扫码登录)
     */

    Observable<UserOrderInfo<WXLoginBean>> wxLoginByQcode(String wxcode);


    /**
     *微信登录后绑定手机号
     */

    Observable<UserOrderInfo<BindPhoneBean>> wxBindPhone(String mobile,String password,String code);

    /**
     * 创建微信订单
     * @return
     */
    Observable<UserOrderInfo<QCodeResultBean>> placeOrderWX(String description, int tradeType, String url);

    /**
     * 创建支付宝订单
     * @return
     */
    Observable<UserOrderInfo<AliPayResultBean>> placeOrderZFB(String description, int tradeType, String url);

    /**
     * 关闭微信订单
     * @param code out_trade_no
     * @return
     */
    Observable<UserOrderInfo<WXPayResultBean>> closeOrdersWX(String code);


    /**
     * 查询微信订单
     * @param code out_trade_no
     * @return
     */
    Observable<UserOrderInfo<WXPayResultBean>> queryOrdersWX(String code);


    /**
     * 关闭支付宝订单
     * @param code out_trade_no
     * @return
     */
    Observable<UserOrderInfo<ZFBPayResultBean>> closeOrdersZFB(String code);


    /**
     * 查询支付宝订单
     * @param code out_trade_no
     * @return
     */
    Observable<UserOrderInfo<ZFBPayResultBean>> queryOrdersZFB(String code);


    /**
     * 分页获取使用记录
     */
    Observable<UserOrderInfo<RPageBase>> usageRecord(String gpuId, int currentPage, int pageSize, String type);

    /**
     * 查询用户订单信息列表
     */
    Observable<UserOrderInfo<DPageBase>> userOrderInfo();


    /**
     * 获取用户设备信息列表
     * @return
     */
    Observable<UserOrderInfo<List<UserInfoBean>>> deviceInfo();


    /**
     * 获取下次开机需要排队数
     * @return
     */
    Observable<UserOrderInfo> getDownCount();

    /**
     * Takes no parameters and returns RunMachineBean inside UserOrderInfo. It sits beside
     * deviceInfo, which lists devices as UserInfoBean records with their vmStatus.
     */
    Observable<UserOrderInfo<RunMachineBean>> getRunMachine();


    /**
     * 分页获取信息列表
     */
    Observable<UserOrderInfo<SPageBase>> information(int currentPage, int pageSize);

    /**
     * 注销用户
     */
    Observable<AppConfigInfo> logOff();


    /**
     * 校验手机号
     */
    Observable<AppConfigInfo> checkPhone(String mobile);


    /**
     * 兑换码
     *
     * @param  codeNumber
     */
    Observable<AppConfigInfo> exchangeCode(String codeNumber);

    /**
     * 同时只能开一台计费机
     *
     * @param  orderSn
     */
    Observable<UserOrderInfo<APageBase>>  activationFront(String orderSn, String type);


    /**
     * 获取详情
     * @return
     */
    Observable<UserOrderInfo<DetailsBean>> detail(String type);

    /**
     * 预留接口
     */

    Observable<UserOrderInfo> bindCdKey(String cardKey);

    /**
     * Takes a memberLevel beside the cardKey, while bindCdKey and verificationCdKey take only the
     * key. All three return a raw UserOrderInfo.
     */
    Observable<UserOrderInfo> redemptionCode(String cardKey, String memberLevel);

    /**
     * Takes only the key String. Its raw UserOrderInfo result has to be cast by the caller to read
     * any payload.
     */
    Observable<UserOrderInfo> verificationCdKey(String cardKey);


    /**
     * 获取最新APP版本号
     */
    Observable<UserOrderInfo<AppVersionBean>> getAppVersion();

}
