/*
 * Declares the app's HTTP API as a Retrofit interface. Each abstract method names a path and a
 * verb through annotations, and Retrofit builds the implementation that sends the request and
 * parses the JSON reply into the declared bean type. Every method returns an RxJava Observable, so
 * nothing goes over the network until a caller subscribes. Login, registration, SMS-code, version
 * and QR-code calls need no session. Account, device power, queue, payment, product and
 * announcement calls take the session token as a "token" header on each call. POST methods take a
 * ready-made OkHttp RequestBody, so the caller serializes the JSON before calling.
 */
package com.brivofen.tuleyou.data.source.http.service;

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

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AppApiService {
    /**
     * apk app注册
     */
    @Headers({"Content-Type: application/json"})
    @POST("/app/register")
    Observable<RegisterResultBean> register(@Body RequestBody body);

    /**
     * apk app登录
     */
    @Headers({"Content-Type: application/json"})
    @POST("/app/loginV2")
    Observable<UserloginBean<LoginV2DataBean>> login(@Body RequestBody body);

    /**
     * TV获取授权二维码
     */
    @GET("/app/scanCode/auth")
    @Headers({"Content-Type: application/json"})
    Observable<UserOrderInfo<WXAuthorizationbean>> getAuthGotQrcode(@Query("type") String type);

    /**
     * 扫码登录
     */
    @GET("/app/scanCode/login")
    @Headers({"Content-Type: application/json"})
    Observable<UserOrderInfo<WXLoginBean>> wxLoginByQcode(@Query("type") String type, @Query("code") String code);

    /**
     * 扫码登录后绑定手机号码
     */
    @Headers({"Content-Type: application/json"})
    @POST("/app/scanCode/savePhone")
    Observable<UserOrderInfo<BindPhoneBean>> wxBindPhone(@Body RequestBody body);

    /**
     * 发送注册的验证码
     */
    @GET("/app/sms/sendRegisterCode/{mobile}")
    @Headers({"Content-Type: application/json"})
    Observable<AppConfigInfo> sendRegisterCode(@Path("mobile") String mobile);

    /**
     * 发送重置密码的验证码
     */
    @GET("/app/sendForgetPasswordCode/{mobile}")
    @Headers({"Content-Type: application/json"})
    Observable<AppConfigInfo> sendForgetPasswordCode(@Path("mobile") String mobile);

    /**
     * 重置密码
     */
    @Headers({"Content-Type: application/json"})
    @POST("/app/forgetPassword")
    Observable<AppConfigInfo> forgetPassword(@Body RequestBody body);

    /**
     * 校验手机号是否存在
     */
    @GET("/app/checkPhone/{mobile}")
    @Headers({"Content-Type: application/json"})
    Observable<AppConfigInfo> checkPhone(@Path("mobile") String mobile);

    /**
     * 更新用户信息
     */
    @Headers({"Content-Type: application/json"})
    @POST("/app/updateInfo")
    Observable<AppConfigInfo> updateInfo(@Header("token") String token, @Body RequestBody body);

    /**
     * 首页游戏
     */
    @GET("/api/game/tvHomePage/{type}")
    @Headers("Content-Type:application/json")
    Observable<UserOrderInfo<List<TVHomePageBean>>> tvHomePage(@Header("token") String token, @Path("type") String type);

    /**
     * 获取首页的游戏类型
     */
    @GET("/api/game/tvHomePageCategory/{type}")
    @Headers("Content-Type:application/json")
    Observable<UserOrderInfo<List<HomeCategoryInfo>>> tvHomePageCategory(@Header("token") String token, @Path("type") String type);

    /**
     * apk app退出登录
     */
    @Headers({"Content-Type: application/json"})
    @POST("/app/logout")
    Observable<AppConfigInfo> logout(@Header("token") String token, @Body RequestBody body);

    /**
     * 注销
     */
    @GET("/app/logOff")
    @Headers({"Content-Type: application/json"})
    Observable<AppConfigInfo> logOff(@Header("token") String token);

    /**
     * 兑换码兑换
     */
    @GET("/frontCode/channelCode/code/{dhCOde}/{channelCode}")
    @Headers({"Content-Type: application/json"})
    Observable<UserOrderInfo> redemptionCode(@Header("token") String token, @Path("dhCOde") String dhCode, @Path("channelCode") String channelCode);

    /**
     * 我的订单---->使用记录
     */
    @Headers({"Content-Type: application/json"})
    @POST("/app/usageRecord/page")
    Observable<UserOrderInfo<RPageBase>> usageRecord(@Header("token") String token, @Body RequestBody body);

    /**
     * 获取商品列表
     */
    @GET("/goodsFront/appProductList/{type}")
    @Headers({"Content-Type: application/json"})
    Observable<UserOrderInfo<List<ProductListBean>>> getProductList(@Header("token") String token, @Path("type") String type);

    /**
     * 获取用户基本信息
     */
    @GET("/app/userInfo")
    @Headers({"Content-Type: application/json"})
    Observable<UserOrderInfo<DPageBase>> userInfo(@Header("token") String token);

    /**
     * 获取用户订单信息
     */
    @GET("/app/gameClientInfo")
    @Headers({"Content-Type: application/json"})
    Observable<UserOrderInfo<DPageBase>> userOrderInfo(@Header("token") String token);

    /**
     * 重置
     */
    @GET("/app/reset")
    @Headers({"Content-Type: application/json"})
    Observable<AppConfigInfo> reset(@Header("token") String token);

    /**
     * 关机
     */
    @GET("/app/turnOff")
    @Headers({"Content-Type: application/json"})
    Observable<AppConfigInfo> turnOff(@Header("token") String token);

    /**
     * 开机
     */
    @Headers({"Content-Type: application/json"})
    @POST("/app/turnOn")
    Observable<UserOrderInfo<StartConnectBean>> turnOn(@Header("token") String token, @Body RequestBody body);

    /**
     * cdkey 激活
     */
    @GET("/app/channelActivation/{code}/{source}")
    @Headers({"Content-Type: application/json"})
    Observable<UserOrderInfo> bindCdKey(@Header("token") String token, @Path("code") String code, @Path("source") String source);

    /**
     * cdkey 校验
     */
    @GET("/app/verificationCode/{code}/{source}")
    @Headers({"Content-Type: application/json"})
    Observable<UserOrderInfo> verificationCdKey(@Header("token") String token, @Path("code") String code, @Path("source") String source);

    /**
     * 获取当前机器的状态
     */
    @GET("/app/deviceInfo")
    @Headers({"Content-Type: application/json"})
    Observable<UserOrderInfo<List<UserInfoBean>>> deviceInfo(@Header("token") String token);

    /**
     * 兑换码兑换
     */
    @GET("/app/exchangeCode/{code}")
    @Headers({"Content-Type: application/json"})
    Observable<AppConfigInfo> exchangeCode(@Header("token") String token, @Path("code") String code);

    /**
     * 获取最新版本号
     */
    @GET("/appVersion/getKukaVersion/{fplatform}")
    @Headers({"Content-Type: application/json"})
    Observable<UserOrderInfo<AppVersionBean>> getAppVersion(@Path("fplatform") String fplatform);

    /**
     * 获取最新版本号----酒店
     */
    @GET("/appVersion/hotelBusiness/{channelCode}")
    @Headers({"Content-Type: application/json"})
    Observable<UserOrderInfo<AppVersionBean>> getAppVersionHotel(@Path("channelCode") String channelCode);

    /**
     * 获取 moonlight 信息
     */
    @Headers({"Content-Type: application/json"})
    @POST("/app/moonlight")
    Observable<MoonlightBean> moonlight(@Header("token") String token, @Body RequestBody body);

    /**
     * 获取队列信息
     */
    @GET("/app/queue/getQueueNum/{type}")
    @Headers({"Content-Type: application/json"})
    Observable<QueueNumBean> getQueueNum(@Header("token") String token, @Path("type") int type);

    /**
     * queue
     */
    @GET("/app/queue/cutQueueNum/{type}")
    @Headers({"Content-Type: application/json"})
    Observable<AppConfigInfo> cutQueueNum(@Header("token") String token, @Path("type") int type);

    /**
     * 获取开启游戏信息
     */
    @Headers({"Content-Type: application/json"})
    @POST("/app/haima/usedV3")
    Observable<UserOrderInfo<HmOpenGameBean>> getUserOpenInfo(@Header("token") String token, @Body RequestBody body);

    /**
     * 获取运行中的机器
     */
    @GET("/user/runMachine")
    @Headers({"Content-Type: application/json"})
    Observable<UserOrderInfo<RunMachineBean>> getRunMachine(@Header("token") String token);

    /**
     * 微信下单
     */
    @Headers({"Content-Type: application/json"})
    @POST("/app/wxPay/placeOrder")
    Observable<UserOrderInfo<QCodeResultBean>> placeOrderWX(@Header("token") String token, @Body RequestBody body);

    /**
     * 支付宝下单
     */
    @Headers({"Content-Type: application/json"})
    @POST("/app/aliPay/placeOrder")
    Observable<UserOrderInfo<AliPayResultBean>> placeOrderZFB(@Header("token") String token, @Body RequestBody body);

    /**
     * 微信查询订单
     */
    @GET("/wx/wxpay/queryOrders")
    @Headers({"Content-Type: application/json"})
    Observable<UserOrderInfo<WXPayResultBean>> queryOrdersWX(@Header("token") String token, @Query("orderSn") String orderSn);

    /**
     * 微信关闭订单
     */
    @GET("/wx/wxpay/closeOrders")
    @Headers({"Content-Type: application/json"})
    Observable<UserOrderInfo<WXPayResultBean>> closeOrdersWX(@Header("token") String token, @Query("orderSn") String orderSn);

    /**
     * 支付宝查询订单
     */
    @GET("/aliPay/queryOrders/{orderSn}")
    @Headers({"Content-Type: application/json"})
    Observable<UserOrderInfo<ZFBPayResultBean>> queryOrdersZFB(@Header("token") String token, @Path("orderSn") String orderSn);

    /**
     * 支付宝关闭订单
     */
    @GET("/aliPay/closeOrders")
    @Headers({"Content-Type: application/json"})
    Observable<UserOrderInfo<ZFBPayResultBean>> closeOrdersZFB(@Header("token") String token, @Query("orderSn") String orderSn);

    /**
     * 新TV  时间卡
     */
    @GET("/order/getTvNewModelTimeCard/{channelCode}")
    @Headers({"Content-Type: application/json"})
    Observable<UserOrderInfo<List<GmTimeCardBean>>> getTimeCard(@Header("token") String token, @Path("channelCode") String channelCode);

    /**
     * 新TV  商品列表
     */
    @GET("/goodsFront/tvNewModelProductListV2/{channelCode}")
    @Headers({"Content-Type: application/json"})
    Observable<UserOrderInfo<List<ProductBean>>> tvProductList(@Header("token") String token, @Path("channelCode") String channelCode);

    /**
     * TV开机
     */
    @Headers({"Content-Type: application/json"})
    @POST("/vmware/turnOnByTV")
    Observable<UserOrderInfo<StartConnectBean>> turnOnByTV(@Header("token") String token, @Body RequestBody body);

    /**
     * 根据渠道码获取下载量
     */
    @Headers({"Content-Type: application/json"})
    @POST("/admin/channelBill/getDownCountByChannelCode")
    Observable<UserOrderInfo> getDownCount(@Header("token") String token, @Body RequestBody body);

    /**
     * 获取公告列表
     */
    @Headers({"Content-Type: application/json"})
    @POST("/app/information/page")
    Observable<UserOrderInfo<SPageBase>> information(@Header("token") String token, @Body RequestBody body);


    /**
     * 获取公告详情
     */
    @GET("/app/information/detail/{id}")
    @Headers({"Content-Type: application/json"})
    Observable<UserOrderInfo<DetailsBean>> detail(@Header("token") String token, @Path("id") String id);

    /**
     * 激活码列表
     */
    @Headers({"Content-Type: application/json"})
    @POST("/app/activationFront/page")
    Observable<UserOrderInfo<APageBase>> activationFront(@Header("token") String token, @Body RequestBody body);
}
