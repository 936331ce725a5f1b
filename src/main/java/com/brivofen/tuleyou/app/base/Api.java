/*
 * Wraps each AppRepository request in one fixed RxJava pipeline, so callers supply only arguments
 * and callbacks. A static factory caches one Api per Disposable consumer. It returns null unless
 * the model is an AppRepository. Each request method casts the stored model back and calls the
 * repository method of the same name. It then applies the shared scheduler and exception
 * transformers and reports the Disposable to the instance's consumer, and also to a per-call
 * subscribe hook where the method takes one. Finally it subscribes with the caller's next, error
 * and completion callbacks. Every method is void, so results arrive only through those callbacks.
 */
package com.brivofen.tuleyou.app.base;

import com.brivofen.tuleyou.data.AppRepository;
import com.brivofen.tuleyou.data.bean.AliPayResultBean;
import com.brivofen.tuleyou.data.bean.AppConfigInfo;
import com.brivofen.tuleyou.data.bean.AppVersionBean;
import com.brivofen.tuleyou.data.bean.DPageBase;
import com.brivofen.tuleyou.data.bean.GmTimeCardBean;
import com.brivofen.tuleyou.data.bean.HmOpenGameBean;
import com.brivofen.tuleyou.data.bean.HomeCategoryInfo;
import com.brivofen.tuleyou.data.bean.MoonlightBean;
import com.brivofen.tuleyou.data.bean.ProductBean;
import com.brivofen.tuleyou.data.bean.QCodeResultBean;
import com.brivofen.tuleyou.data.bean.QueueNumBean;
import com.brivofen.tuleyou.data.bean.RunMachineBean;
import com.brivofen.tuleyou.data.bean.StartConnectBean;
import com.brivofen.tuleyou.data.bean.TVHomePageBean;
import com.brivofen.tuleyou.data.bean.UserOrderInfo;
import com.brivofen.tuleyou.data.bean.WXPayResultBean;
import com.brivofen.tuleyou.data.bean.ZFBPayResultBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.utils.RxUtils;

public class Api {

    /**
     * Single shared cache slot holding the Api most recently built by getInstance; a call with a
     * different consumer overwrites it for every later caller.
     */
    private static Api api;
    /**
     * Receives the Disposable of every request this instance starts. Its doOnSubscribe sits
     * upstream of the per-call hook in each chain, so it sees the Disposable first.
     */
    private final Consumer<? super Disposable> viewModel;
    /**
     * Declared as BaseModel, but the request methods need an AppRepository; each one casts it
     * again on every call rather than keeping a typed copy.
     */
    private final BaseModel model;

    /**
     * Builds an instance without touching the cache; getInstance calls it only after checking that
     * the model is an AppRepository, which the request methods' cast depends on.
     */
    public Api(BaseModel model, Consumer<? super Disposable> viewModel) {
        this.model = model;

        this.viewModel = viewModel;
    }


    /**
     * Returns the cached instance when it was built with the same consumer; otherwise builds and
     * caches a new one, so each caller's viewModel consumer receives its own Disposables.
     */
    public static Api getInstance(BaseModel model, Consumer<? super Disposable> consumer) {
        // Uses reference equality, so an equal but distinct consumer object still misses. Example:
        // caller A passes consumer a and gets Api#1. Caller B then passes b, and the cache becomes
        // Api#2. When A asks again with a, it gets a fresh Api#3, not Api#1.
        if (api != null && api.viewModel == consumer) {
            return api;
        }
        // For any other BaseModel the method returns null and leaves the cached instance
        // unchanged, so callers must check the result before use.
        if (model instanceof AppRepository) {
            // The instanceof check above guarantees the helper's cast succeeds here, so the stored
            // model is never null on this path.
            api = new Api(getAppRepositoryModel(model), consumer);
            return api;
        }
        return null;
    }

    /**
     * Returns the model cast to AppRepository, or null for any other BaseModel. Every request
     * method calls it on the stored model rather than caching the cast.
     */
    private static AppRepository getAppRepositoryModel(BaseModel model) {
        if (model instanceof AppRepository) {
            return (AppRepository) model;
        }
        return null;
    }


    /**
     * 检查手机号是否存在
     *
     * @param phone 手机号
     */
    public void checkPhone(String phone, Consumer<? super Disposable> subscribe, Consumer consumer, Consumer<? super Throwable> throwableConsumer, Action action) {
        // Shared pipeline repeated by every request method. The repository call produces the
        // stream, and the two RxUtils transformers are applied in this order. The instance
        // consumer, then the per-call hook, receives the Disposable. subscribe wires the next,
        // error and completion callbacks. The completion action runs only on normal completion,
        // never after an error. The Disposable returned by subscribe is dropped, so the ones
        // handed to the hooks are the only way to cancel the request.
        getAppRepositoryModel(model).checkPhone(phone).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(viewModel)
                .doOnSubscribe(subscribe)
                .subscribe(consumer, throwableConsumer, action);
    }

    /**
     * 注册页面 发送验证码
     *
     * @param phone 手机号
     */
    public void sendRegisterCode(String phone, Consumer<? super Disposable> subscribe, Consumer consumer, Consumer<? super Throwable> throwableConsumer, Action action) {
        // Only the phone string is forwarded. consumer is a raw Consumer, so whatever element type
        // the repository stream emits is passed to it without a compile-time type check.
        getAppRepositoryModel(model).sendRegisterCode(phone).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(viewModel)
                .doOnSubscribe(subscribe)
                .subscribe(consumer, throwableConsumer, action);
    }


    /**
     * 注册
     *
     * @param phone
     * @param captcha
     * @param password
     */
    public void register(String phone, String captcha, String password, Consumer<? super Disposable> subscribe, Consumer consumer, Consumer<? super Throwable> throwableConsumer, Action action) {
        // The three strings go to the repository in the order phone, captcha, password. Because
        // all three are String, swapping two arguments at a call site still compiles.
        getAppRepositoryModel(model).register(phone, captcha, password).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(viewModel)
                .doOnSubscribe(subscribe)
                .subscribe(consumer, throwableConsumer, action);
    }

    /**
     * Forwards account, password and deviceType unchanged and in that order; all are String, so
     * the positions must match AppRepository.login exactly.
     */
    public void login(String account, String password, String deviceType, Consumer<? super Disposable> subscribe, Consumer consumer, Consumer<? super Throwable> throwableConsumer, Action action) {
        getAppRepositoryModel(model).login(account, password, deviceType).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(viewModel)
                .doOnSubscribe(subscribe)
                .subscribe(consumer, throwableConsumer, action);
    }


    /**
     * 忘记密码页面发送验证码
     *
     * @param phone
     */
    public void sendForgetPasswordCode(String phone, Consumer<? super Disposable> subscribe, Consumer consumer, Consumer<? super Throwable> throwableConsumer, Action action) {
        // Forwards only the phone string, like sendRegisterCode, but to the repository's separate
        // forget-password code method; the callback shape is identical.
        getAppRepositoryModel(model).sendForgetPasswordCode(phone).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(viewModel)
                .doOnSubscribe(subscribe)
                .subscribe(consumer, throwableConsumer, action);
    }

    /**
     * 重置密码
     *
     * @param phone
     * @param captcha
     * @param newPassword
     */
    public void forgetPassword(String phone, String captcha, String newPassword, Consumer<? super Disposable> subscribe, Consumer consumer, Consumer<? super Throwable> throwableConsumer, Action action) {
        // The argument order phone, captcha, newPassword mirrors register, with newPassword in the
        // slot register uses for password.
        getAppRepositoryModel(model).forgetPassword(phone, captcha, newPassword).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(viewModel)
                .doOnSubscribe(subscribe)
                .subscribe(consumer, throwableConsumer, action);
    }

    /**
     * 获取用户信息
     */
    public void userInfo(Consumer<? super UserOrderInfo<DPageBase>> consumer, Consumer<? super Throwable> throwableConsumer, Action action) {
        // Takes no request arguments and no subscribe hook, so only the instance consumer learns
        // of the subscription. The result is typed UserOrderInfo<DPageBase>, the same wrapper
        // userOrderInfo delivers.
        getAppRepositoryModel(model).userInfo().compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(viewModel)
                .subscribe(consumer, throwableConsumer, action);
    }

    /**
     * 获取用户订单信息
     */
    public void userOrderInfo(Consumer<? super Disposable> subscribe, Consumer<? super UserOrderInfo<DPageBase>> consumer, Consumer<? super Throwable> throwableConsumer, Action action) {
        // Differs from userInfo only by the leading subscribe hook, so a caller that needs its own
        // Disposable uses this method.
        getAppRepositoryModel(model).userOrderInfo().compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(viewModel)
                .doOnSubscribe(subscribe)
                .subscribe(consumer, throwableConsumer, action);
    }

    /**
     * 开启设备
     */
    public void turnOn(String deviceNo, String priority, String timeLength, String intelligentNum, int effective, String cdKey, Consumer<? super Disposable> subscribe, Consumer<? super UserOrderInfo<StartConnectBean>> consumer, Consumer<? super Throwable> throwableConsumer, Action action) {
        // Six request fields pass through unchanged, with effective as the only int. The result is
        // typed UserOrderInfo<StartConnectBean>. The transformers sit on their own lines here, but
        // their order matches every other method.
        getAppRepositoryModel(model).turnOn(deviceNo, priority, timeLength, intelligentNum, effective, cdKey)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(viewModel)
                .doOnSubscribe(subscribe)
                .subscribe(consumer, throwableConsumer, action);
    }

    /**
     * TV版开启设备
     */
    public void turnOnByTV(int deviceId, String type, Consumer<? super Disposable> subscribe, Consumer consumer, Consumer<? super Throwable> throwableConsumer, Action action) {
        // deviceId is an int here, while turnOn takes a String deviceNo. The result consumer is
        // raw, so the emitted type is unchecked.
        getAppRepositoryModel(model).turnOnByTV(deviceId, type)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(viewModel)
                .doOnSubscribe(subscribe)
                .subscribe(consumer, throwableConsumer, action);
    }

    /**
     * 关闭设备
     */
    public void turnOff(Consumer<? super Disposable> subscribe, Consumer<? super AppConfigInfo> consumer, Consumer<? super Throwable> throwableConsumer, Action action) {
        // Takes no arguments. The result is typed AppConfigInfo, the same type exchangeCode,
        // logout, reset, cutQueueNum and logOff deliver.
        getAppRepositoryModel(model).turnOff()
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(viewModel)
                .doOnSubscribe(subscribe)
                .subscribe(consumer, throwableConsumer, action);
    }


    public void moonlight(String gid, String userCode, String newChannelId, String type, Consumer<? super Disposable> subscribe, Consumer<? super MoonlightBean> consumer, Consumer<? super Throwable> throwableConsumer, Action action) {
        // Four strings are forwarded in the order gid, userCode, newChannelId, type. The result is
        // MoonlightBean itself, not wrapped in UserOrderInfo.
        getAppRepositoryModel(model).moonlight(gid, userCode, newChannelId, type).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(viewModel)
                .doOnSubscribe(subscribe)
                .subscribe(consumer, throwableConsumer, action);
    }
    //使用记录
    public void usageRecord(String uid,int currentpage,int limit,String token, Consumer<? super Disposable> subscribe, Consumer consumer, Consumer<? super Throwable> throwableConsumer, Action action) {
        // currentpage and limit are forwarded as given, with no check here for zero or negative
        // values. uid and token are passed explicitly instead of being read from shared state.
        getAppRepositoryModel(model).usageRecord(uid,currentpage,limit,token).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(viewModel)
                .doOnSubscribe(subscribe)
                .subscribe(consumer, throwableConsumer, action);
    }

    //设备详情
    public void deviceInfo(Consumer<? super Disposable> subscribe, Consumer consumer, Consumer<? super Throwable> throwableConsumer, Action action) {
        // Takes no request arguments. The raw consumer accepts whatever the repository emits.
        getAppRepositoryModel(model).deviceInfo().compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(viewModel)
                .doOnSubscribe(subscribe)
                .subscribe(consumer, throwableConsumer, action);
    }

    //更新用户信息
    public void updateInfo(int sex,String name,String title,int id,String avatar,String lastLoginDeviceTime,String token, Consumer<? super Disposable> subscribe, Consumer consumer, Consumer<? super Throwable> throwableConsumer, Action action) {
        // Seven fields are forwarded in this exact order, two of them ints (sex, id). The five
        // String positions can be mixed up without a compile error.
        getAppRepositoryModel(model).updateInfo(sex,name,title,id,avatar,lastLoginDeviceTime,token).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(viewModel)
                .doOnSubscribe(subscribe)
                .subscribe(consumer, throwableConsumer, action);
    }

    //兑换码兑换
    public void exchangeCode(String duiHuanMa, Consumer<? super Disposable> subscribe, Consumer<? super AppConfigInfo> consumer, Consumer<? super Throwable> throwableConsumer, Action action) {
        // The code string is forwarded as given, with no trimming or empty check in this method.
        getAppRepositoryModel(model).exchangeCode(duiHuanMa).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(viewModel)
                .doOnSubscribe(subscribe)
                .subscribe(consumer, throwableConsumer, action);
    }

    //设备激活
    public void activationFront(String deviceId,String activationCode, Consumer<? super Disposable> subscribe, Consumer consumer, Consumer<? super Throwable> throwableConsumer, Action action) {
        // deviceId is a String here, unlike turnOnByTV and getQueueNum, which take an int.
        getAppRepositoryModel(model).activationFront(deviceId,activationCode).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(viewModel)
                .doOnSubscribe(subscribe)
                .subscribe(consumer, throwableConsumer, action);
    }

    //资讯列表
    public void information(int currentpage,int limit, Consumer<? super Disposable> subscribe, Consumer consumer, Consumer<? super Throwable> throwableConsumer, Action action) {
        // Uses the same currentpage and limit paging pair as usageRecord, but without uid or
        // token.
        getAppRepositoryModel(model).information(currentpage,limit).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(viewModel)
                .doOnSubscribe(subscribe)
                .subscribe(consumer, throwableConsumer, action);
    }

    //资讯详情
    public void detail(String id, Consumer<? super Disposable> subscribe, Consumer consumer, Consumer<? super Throwable> throwableConsumer, Action action) {
        // The String id is forwarded unchanged to the repository's detail call.
        getAppRepositoryModel(model).detail(id).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(viewModel)
                .doOnSubscribe(subscribe)
                .subscribe(consumer, throwableConsumer, action);
    }

    //登出
    public void logout(String userId, Consumer<? super Disposable> subscribe, Consumer<? super AppConfigInfo> consumer, Consumer<? super Throwable> throwableConsumer, Action action) {
        // Takes the user id explicitly and has a subscribe hook. logOff below takes neither,
        // although both deliver AppConfigInfo.
        getAppRepositoryModel(model).logout(userId).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(viewModel)
                .doOnSubscribe(subscribe)
                .subscribe(consumer, throwableConsumer, action);
    }
    //重置服务器
    public void reset(Consumer<? super Disposable> subscribe, Consumer<? super AppConfigInfo> consumer, Consumer<? super Throwable> throwableConsumer, Action action) {
        // Takes no request arguments; reset only reports through the callbacks and returns nothing
        // itself.
        getAppRepositoryModel(model).reset().compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(viewModel)
                .doOnSubscribe(subscribe)
                .subscribe(consumer, throwableConsumer, action);
    }
    //获取版本更新
    public void getAppVersion(Consumer<? super UserOrderInfo<AppVersionBean>> consumer, Consumer<? super Throwable> throwableConsumer, Action action) {
        // Has no subscribe hook. The version data arrives wrapped in
        // UserOrderInfo<AppVersionBean>.
        getAppRepositoryModel(model).getAppVersion().compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(viewModel)
                .subscribe(consumer, throwableConsumer, action);
    }
    //注销账户
    public void logOff(Consumer<? super AppConfigInfo> consumer, Consumer<? super Throwable> throwableConsumer, Action action) {
        // Takes no arguments and no subscribe hook, so the instance consumer is the only holder of
        // its Disposable.
        getAppRepositoryModel(model).logOff().compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(viewModel)
                .subscribe(consumer, throwableConsumer, action);
    }

    // 获取排队号
    public void getQueueNum(int deviceId,Consumer<? super Disposable> subscribe, Consumer<? super QueueNumBean> consumer, Consumer<? super Throwable> throwableConsumer, Action action) {
        // The result is QueueNumBean, not wrapped in UserOrderInfo. cutQueueNum below takes the
        // same int deviceId.
        getAppRepositoryModel(model).getQueueNum(deviceId).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(viewModel)
                .doOnSubscribe(subscribe)
                .subscribe(consumer, throwableConsumer, action);
    }
    public void cutQueueNum(int deviceId,Consumer<? super Disposable> subscribe, Consumer<? super AppConfigInfo> consumer, Consumer<? super Throwable> throwableConsumer, Action action) {
        // Same int deviceId as getQueueNum, but the result is typed AppConfigInfo.
        getAppRepositoryModel(model).cutQueueNum(deviceId).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(viewModel)
                .doOnSubscribe(subscribe)
                .subscribe(consumer, throwableConsumer, action);
    }

    public void getRunMachine(Consumer<? super UserOrderInfo<RunMachineBean>> consumer, Consumer<? super Throwable> throwableConsumer, Action action) {
        // Takes no arguments and no subscribe hook. The result is wrapped as
        // UserOrderInfo<RunMachineBean>.
        getAppRepositoryModel(model).getRunMachine().compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(viewModel)
                .subscribe(consumer, throwableConsumer, action);
    }

    public void getAuthGotQrcode(Consumer consumer, Consumer<? super Throwable> throwableConsumer, Action action) {
        // Takes no arguments and uses a raw consumer. wxLoginByQcode below has the same callback
        // shape plus a qCode string.
        getAppRepositoryModel(model).getAuthGotQrcode().compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(viewModel)
                .subscribe(consumer, throwableConsumer, action);
    }

    public void wxLoginByQcode(String qCode,Consumer consumer, Consumer<? super Throwable> throwableConsumer, Action action) {
        // qCode is forwarded unchanged. As with the other methods that lack a hook, cancelling
        // depends on the instance consumer.
        getAppRepositoryModel(model).wxLoginByQcode(qCode).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(viewModel)
                .subscribe(consumer, throwableConsumer, action);
    }
    public void wxBindPhone(String uuid, String mobileNumber,String captcha,Consumer<? super Disposable> subscribe, Consumer consumer, Consumer<? super Throwable> throwableConsumer, Action action) {
        // The only WX-named method with a subscribe hook. uuid, mobileNumber and captcha are
        // forwarded in that order.
        getAppRepositoryModel(model).wxBindPhone(uuid, mobileNumber,captcha)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(viewModel)
                .doOnSubscribe(subscribe)
                .subscribe(consumer, throwableConsumer, action);
    }

    public void tvProductList( Consumer<? super UserOrderInfo<List<ProductBean>>> consumer, Consumer<? super Throwable> throwableConsumer, Action action) {
        // Delivers a List<ProductBean> inside UserOrderInfo. getProductList below is a separate
        // request with a raw consumer and a userId.
        getAppRepositoryModel(model).tvProductList().compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(viewModel)
                .subscribe(consumer, throwableConsumer, action);
    }


    public void placeOrderWX(String deviceId,int meAwardId,String uid, Consumer<? super UserOrderInfo<QCodeResultBean>> consumer, Consumer<? super Throwable> throwableConsumer, Action action) {
        // placeOrderWX and placeOrderZFB take identical arguments (deviceId, meAwardId, uid). They
        // differ only in the repository method called and the bean type wrapped in the result.
        getAppRepositoryModel(model).placeOrderWX(deviceId,meAwardId, uid).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(viewModel)
                .subscribe(consumer, throwableConsumer, action);
    }


    public  void placeOrderZFB(String deviceId, int meAwardId, String uid, Consumer<? super UserOrderInfo<AliPayResultBean>> consumer, Consumer<? super Throwable> throwableConsumer, Action action) {
        // Same argument order as placeOrderWX; only the repository method and the AliPayResultBean
        // result type differ.
        getAppRepositoryModel(model).placeOrderZFB(deviceId,meAwardId, uid).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(viewModel)
                .subscribe(consumer, throwableConsumer, action);
    }
    public  void queryOrdersWX(String orderId, Consumer<? super UserOrderInfo<WXPayResultBean>> consumer, Consumer<? super Throwable> throwableConsumer, Action action) {
        // The query methods take only the orderId. WX delivers WXPayResultBean and ZFB delivers
        // ZFBPayResultBean, each wrapped in UserOrderInfo.
        getAppRepositoryModel(model).queryOrdersWX(orderId).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(viewModel)
                .subscribe(consumer, throwableConsumer, action);
    }

    public  void queryOrdersZFB(String orderId, Consumer<? super UserOrderInfo<ZFBPayResultBean>> consumer, Consumer<? super Throwable> throwableConsumer, Action action) {
        // Mirrors queryOrdersWX with the ZFB repository call and ZFBPayResultBean result.
        getAppRepositoryModel(model).queryOrdersZFB(orderId).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(viewModel)
                .subscribe(consumer, throwableConsumer, action);
    }

    public  void closeOrdersWX(String orderId, Consumer consumer, Consumer<? super Throwable> throwableConsumer, Action action) {
        // The close methods use a raw consumer, unlike the typed query methods above.
        getAppRepositoryModel(model).closeOrdersWX(orderId).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(viewModel)
                .subscribe(consumer, throwableConsumer, action);
    }

    public  void closeOrdersZFB(String orderId, Consumer consumer, Consumer<? super Throwable> throwableConsumer, Action action) {
        // Same shape as closeOrdersWX but calls the repository's ZFB close method.
        getAppRepositoryModel(model).closeOrdersZFB(orderId).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(viewModel)
                .subscribe(consumer, throwableConsumer, action);
    }

    public  void bindCdKey(String cdKey, Consumer consumer, Consumer<? super Throwable> throwableConsumer, Action action) {
        // bindCdKey and verificationCdKey each forward a single cdKey string with a raw consumer.
        // turnOn also accepts a cdKey among its arguments.
        getAppRepositoryModel(model).bindCdKey(cdKey).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(viewModel)
                .subscribe(consumer, throwableConsumer, action);
    }

    public  void verificationCdKey(String cdKey, Consumer consumer, Consumer<? super Throwable> throwableConsumer, Action action) {
        // Same single-argument shape as bindCdKey, routed to the repository's verification call.
        getAppRepositoryModel(model).verificationCdKey(cdKey).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(viewModel)
                .subscribe(consumer, throwableConsumer, action);
    }

    /**
     * 获取用户openId信息
     * */
    public void getUserOpenInfo(String accid,String version,Consumer<? super Disposable> subscribe, Consumer<? super UserOrderInfo<HmOpenGameBean>> consumer, Consumer<? super Throwable> throwableConsumer, Action action) {
        // accid and version are forwarded in that order. The result is HmOpenGameBean wrapped in
        // UserOrderInfo.
        getAppRepositoryModel(model).getUserOpenInfo(accid,version).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(viewModel)
                .doOnSubscribe(subscribe)
                .subscribe(consumer, throwableConsumer, action);
    }

    public  void tvHomePageCategory(String userId,Consumer<? super Disposable> subscribe, Consumer<? super UserOrderInfo<List<HomeCategoryInfo>>> consumer, Consumer<? super Throwable> throwableConsumer, Action action) {
        // Delivers a List<HomeCategoryInfo>. tvHomePage below takes a categoryCode string and
        // delivers a List<TVHomePageBean>.
        getAppRepositoryModel(model).tvHomePageCategory(userId).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(viewModel)
                .doOnSubscribe(subscribe)
                .subscribe(consumer, throwableConsumer, action);
    }
    public  void tvHomePage(String categoryCode, Consumer<? super Disposable> subscribe, Consumer<? super UserOrderInfo<List<TVHomePageBean>>> consumer, Consumer<? super Throwable> throwableConsumer, Action action) {
        // categoryCode is forwarded unchanged; the result list arrives wrapped in UserOrderInfo.
        getAppRepositoryModel(model).tvHomePage(categoryCode).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(viewModel)
                .doOnSubscribe(subscribe)
                .subscribe(consumer, throwableConsumer, action);
    }

    public void getProductList(String userId,Consumer<? super Disposable> subscribe, Consumer consumer, Consumer<? super Throwable> throwableConsumer, Action action) {
        // userId is forwarded unchanged and the consumer is raw, so its payload type is unchecked.
        getAppRepositoryModel(model).getProductList(userId).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(viewModel)
                .doOnSubscribe(subscribe)
                .subscribe(consumer, throwableConsumer, action);
    }

    public void getTimeCard( String deviceNo, Consumer<? super UserOrderInfo<List<GmTimeCardBean>>> consumer, Consumer<? super Throwable> throwableConsumer, Action action) {
        // deviceNo is a String, as in turnOn. The result is a List<GmTimeCardBean> wrapped in
        // UserOrderInfo.
        getAppRepositoryModel(model).getTimeCard(deviceNo).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(viewModel)
                .subscribe(consumer, throwableConsumer, action);
    }

    public void getDownCount( Consumer consumer, Consumer<? super Throwable> throwableConsumer, Action action) {
        // Takes no arguments, uses a raw consumer and has no subscribe hook.
        getAppRepositoryModel(model).getDownCount().compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(viewModel)
                .subscribe(consumer, throwableConsumer, action);
    }


    /**
     * 下载兑换码下载
     * @param exchangeCode
     * @param userId
     * @param consumer
     * @param throwableConsumer
     * @param action
     */
    public void redemptionCode(String exchangeCode,String userId, Consumer<? super UserOrderInfo> consumer, Consumer<? super Throwable> throwableConsumer, Action action) {
        // The consumer is typed with the raw UserOrderInfo, so the payload inside is unchecked.
        // exchangeCode is passed before userId.
        getAppRepositoryModel(model).redemptionCode(exchangeCode,userId).compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(viewModel)
                .subscribe(consumer, throwableConsumer, action);
    }
}
