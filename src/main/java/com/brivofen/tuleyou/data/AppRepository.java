/*
 * Exposes the app's remote calls through one shared object. It implements HttpDataSource and
 * forwards every call, with the same arguments in the same order, to the HttpDataSource given when
 * it was first created, and returns that source's Observable as is. No caching, thread switching,
 * retry or result mapping is added here, so subscribers get exactly what the data source emits.
 * getInstance has to be called before any use, and later calls return the same object. Extending
 * BaseModel lets it be passed wherever the mvvmhabit framework expects a model.
 */
package com.brivofen.tuleyou.data;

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
import com.brivofen.tuleyou.data.source.HttpDataSource;

import io.reactivex.Observable;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseModel;

public class AppRepository extends BaseModel implements HttpDataSource {

    /**
     * volatile, so a thread reading it outside the lock in getInstance sees a fully constructed
     * repository and never a half-initialized one.
     */
    private volatile static AppRepository INSTANCE = null;
    /**
     * Set once in the constructor and never replaced; every method forwards to it. If the first
     * getInstance call passed null, each forwarding call here throws NullPointerException.
     */
    private final HttpDataSource mHttpDataSource;

    /**
     * Private, so the only way to get an instance is through getInstance.
     */
    private AppRepository(HttpDataSource httpDataSource) {
        mHttpDataSource = httpDataSource;
    }

    /**
     * Uses double-checked locking. The first null check skips the lock once the instance exists.
     * The second check, inside the lock, stops two threads that both saw null from each building
     * an instance. Only the first successful call uses its argument: getInstance(a) followed by
     * getInstance(b) returns the object wrapping a both times.
     */
    public static AppRepository getInstance(HttpDataSource httpDataSource) {
        if (INSTANCE == null) {
            synchronized (AppRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppRepository(httpDataSource);
                }
            }
        }
        return INSTANCE;
    }


    /**
     * The overrides below check none of their inputs, such as an empty phone or a wrong code, and
     * simply pass them through.
     */
    @Override
    public Observable<AppConfigInfo> checkPhone(String phone) {
        return mHttpDataSource.checkPhone(phone);
    }

    @Override
    public Observable<AppConfigInfo> sendRegisterCode(String phone) {
        return mHttpDataSource.sendRegisterCode(phone);
    }

    @Override
    public Observable<RegisterResultBean> register(String phone, String code, String password) {
        return mHttpDataSource.register(phone, code, password);
    }

    /**
     * invitationCode is forwarded as given, including null or empty; this method does not decide
     * whether it may be omitted.
     */
    @Override
    public Observable<UserloginBean<LoginV2DataBean>> login(String phone, String password, String invitationCode) {
        return mHttpDataSource.login(phone, password, invitationCode);
    }

    @Override
    public Observable<AppConfigInfo> sendForgetPasswordCode(String phone) {
        return mHttpDataSource.sendForgetPasswordCode(phone);
    }

    @Override
    public Observable<AppConfigInfo> forgetPassword(String phone, String code, String password) {
        return mHttpDataSource.forgetPassword(phone, code, password);
    }

    /**
     * userInfo and userOrderInfo both declare UserOrderInfo<DPageBase>, but they go to different
     * data source methods, so swapping them changes which request is made.
     */
    @Override
    public Observable<UserOrderInfo<DPageBase>> userInfo() {
        return mHttpDataSource.userInfo();
    }

    @Override
    public Observable<UserOrderInfo<DPageBase>> userOrderInfo() {
        return mHttpDataSource.userOrderInfo();
    }

    /**
     * The six arguments keep their order. Swapping two of the String parameters at a call site
     * still compiles but sends the wrong values.
     */
    @Override
    public Observable<UserOrderInfo<StartConnectBean>> turnOn(String areaName, String action, String number, String userids, int payMode, String ordersn) {
        return mHttpDataSource.turnOn(areaName, action, number, userids, payMode, ordersn);
    }

    @Override
    public Observable<UserOrderInfo<StartConnectBean>> turnOnByTV(int payMode, String code) {
        return mHttpDataSource.turnOnByTV(payMode, code);
    }

    @Override
    public Observable<AppConfigInfo> turnOff() {
        return mHttpDataSource.turnOff();
    }

    @Override
    public Observable<MoonlightBean> moonlight(String areaName, String action, String content, String id) {
        return mHttpDataSource.moonlight(areaName, action, content, id);
    }

    /**
     * pageno and pagesize are forwarded without range checks, so a zero or negative page number
     * reaches the data source unchanged.
     */
    @Override
    public Observable<UserOrderInfo<RPageBase>> usageRecord(String id, int pageno, int pagesize, String token) {
        return mHttpDataSource.usageRecord(id, pageno, pagesize, token);
    }

    @Override
    public Observable<UserOrderInfo<List<UserInfoBean>>> deviceInfo() {
        return mHttpDataSource.deviceInfo();
    }

    /**
     * Takes seven positional arguments, four of them Strings. The order mirrors the data source's
     * signature, so reorder both together.
     */
    @Override
    public Observable<AppConfigInfo> updateInfo(int drivekey, String remark, String onNum, int number, String token, String page, String gamename) {
        return mHttpDataSource.updateInfo(drivekey, remark, onNum, number, token, page, gamename);
    }

    @Override
    public Observable<AppConfigInfo> exchangeCode(String token) {
        return mHttpDataSource.exchangeCode(token);
    }

    @Override
    public Observable<UserOrderInfo<APageBase>> activationFront(String token, String code) {
        return mHttpDataSource.activationFront(token, code);
    }

    @Override
    public Observable<UserOrderInfo<SPageBase>> information(int pageno, int pagesize) {
        return mHttpDataSource.information(pageno, pagesize);
    }

    @Override
    public Observable<UserOrderInfo<DetailsBean>> detail(String id) {
        return mHttpDataSource.detail(id);
    }

    @Override
    public Observable<AppConfigInfo> logout(String token) {
        return mHttpDataSource.logout(token);
    }

    @Override
    public Observable<AppConfigInfo> reset() {
        return mHttpDataSource.reset();
    }

    @Override
    public Observable<UserOrderInfo<AppVersionBean>> getAppVersion() {
        return mHttpDataSource.getAppVersion();
    }

    @Override
    public Observable<AppConfigInfo> logOff() {
        return mHttpDataSource.logOff();
    }

    /**
     * getQueueNum and cutQueueNum take the same channelCode. This class keeps no queue state
     * between the two calls, so each one reflects only what the data source returns.
     */
    @Override
    public Observable<QueueNumBean> getQueueNum(int channelCode) {
        return mHttpDataSource.getQueueNum(channelCode);
    }

    @Override
    public Observable<AppConfigInfo> cutQueueNum(int channelCode) {
        return mHttpDataSource.cutQueueNum(channelCode);
    }

    @Override
    public Observable<UserOrderInfo<RunMachineBean>> getRunMachine() {
        return mHttpDataSource.getRunMachine();
    }

    @Override
    public Observable<UserOrderInfo<WXAuthorizationbean>> getAuthGotQrcode() {
        return mHttpDataSource.getAuthGotQrcode();
    }

    @Override
    public Observable<UserOrderInfo<WXLoginBean>> wxLoginByQcode(String qcode) {
        return mHttpDataSource.wxLoginByQcode(qcode);
    }

    @Override
    public Observable<UserOrderInfo<BindPhoneBean>> wxBindPhone(String mobile, String code, String unionID) {
        return mHttpDataSource.wxBindPhone(mobile, code, unionID);
    }

    @Override
    public Observable<UserOrderInfo<List<ProductBean>>> tvProductList() {
        return mHttpDataSource.tvProductList();
    }

    /**
     * The two order-placing methods share productID, number and isFirst but return different
     * result types. isFirst is a String rather than a boolean and is passed on as given.
     */
    @Override
    public Observable<UserOrderInfo<QCodeResultBean>> placeOrderWX(String productID, int number, String isFirst) {
        return mHttpDataSource.placeOrderWX(productID, number, isFirst);
    }

    @Override
    public Observable<UserOrderInfo<AliPayResultBean>> placeOrderZFB(String productID, int number, String isFirst) {
        return mHttpDataSource.placeOrderZFB(productID, number, isFirst);
    }

    /**
     * The query and close calls take only an order id string. Nothing here records which orders
     * are open, so the caller must keep the id itself.
     */
    @Override
    public Observable<UserOrderInfo<WXPayResultBean>> queryOrdersWX(String appOrderID) {
        return mHttpDataSource.queryOrdersWX(appOrderID);
    }

    @Override
    public Observable<UserOrderInfo<ZFBPayResultBean>> queryOrdersZFB(String appOrderID) {
        return mHttpDataSource.queryOrdersZFB(appOrderID);
    }

    @Override
    public Observable<UserOrderInfo<WXPayResultBean>> closeOrdersWX(String appOrderID) {
        return mHttpDataSource.closeOrdersWX(appOrderID);
    }

    @Override
    public Observable<UserOrderInfo<ZFBPayResultBean>> closeOrdersZFB(String appOrderID) {
        return mHttpDataSource.closeOrdersZFB(appOrderID);
    }

    /**
     * This method, verificationCdKey, getDownCount and redemptionCode use the raw UserOrderInfo
     * type. Their payload therefore arrives untyped, and a subscriber must cast it to use it.
     */
    @Override
    public Observable<UserOrderInfo> bindCdKey(String token) {
        return mHttpDataSource.bindCdKey(token);
    }

    @Override
    public Observable<UserOrderInfo> verificationCdKey(String token) {
        return mHttpDataSource.verificationCdKey(token);
    }

    @Override
    public Observable<UserOrderInfo<HmOpenGameBean>> getUserOpenInfo(String areaName, String content) {
        return mHttpDataSource.getUserOpenInfo(areaName, content);
    }

    /**
     * tvHomePage and tvHomePageCategory take the same kind of id but yield lists of different
     * element types.
     */
    @Override
    public Observable<UserOrderInfo<List<TVHomePageBean>>> tvHomePage(String id) {
        return mHttpDataSource.tvHomePage(id);
    }

    @Override
    public Observable<UserOrderInfo<List<HomeCategoryInfo>>> tvHomePageCategory(String id) {
        return mHttpDataSource.tvHomePageCategory(id);
    }

    /**
     * The token is passed in explicitly here, while calls such as userInfo and turnOff take none;
     * this class attaches no token on its own.
     */
    @Override
    public Observable<UserOrderInfo<List<ProductListBean>>> getProductList(String token) {
        return mHttpDataSource.getProductList(token);
    }

    @Override
    public Observable<UserOrderInfo<List<GmTimeCardBean>>> getTimeCard(String token) {
        return mHttpDataSource.getTimeCard(token);
    }

    @Override
    public Observable<UserOrderInfo> getDownCount() {
        return mHttpDataSource.getDownCount();
    }

    /**
     * token and code keep their order, and an empty code is forwarded unchanged.
     */
    @Override
    public Observable<UserOrderInfo> redemptionCode(String token, String code) {
        return mHttpDataSource.redemptionCode(token, code);
    }
}
