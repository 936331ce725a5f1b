/*
 * A view model for an account screen that turns bound clicks into one-shot events or screen
 * starts, and wraps Api calls for account cancellation, logout, profile, time card, products,
 * payment orders and code redemption. Each network method passes the Api a success consumer, an
 * error consumer and the inherited actionConsumer. A status of 200 leads to a posted
 * SingleLiveEvent or a cached value. Other statuses mostly toast the server message. The view
 * observes the public events and decides what to do next, such as showing a QR code or leaving the
 * screen.
 */
package com.brivofen.tuleyou.function.maintable.model;

import android.content.Context;
import android.util.Log;

import androidx.databinding.ObservableField;

import com.brivofen.tuleyou.app.base.Api;
import com.brivofen.tuleyou.app.base.AppViewMode;
import com.brivofen.tuleyou.app.constant.AppConstant;
import com.brivofen.tuleyou.data.AppRepository;
import com.brivofen.tuleyou.data.bean.AliPayResultBean;
import com.brivofen.tuleyou.data.bean.DPageBase;
import com.brivofen.tuleyou.data.bean.GmTimeCardBean;
import com.brivofen.tuleyou.data.bean.ProductBean;
import com.brivofen.tuleyou.data.bean.QCodeResultBean;
import com.brivofen.tuleyou.data.bean.UserOrderInfo;
import com.brivofen.tuleyou.data.bean.WXPayResultBean;
import com.brivofen.tuleyou.data.bean.ZFBPayResultBean;
import com.brivofen.tuleyou.function.details.view.MsgCenterActivity;
import com.brivofen.tuleyou.function.login.view.LoginActivity;
import com.brivofen.tuleyou.function.setting.view.DeviceInfoActivity;
import com.brivofen.tuleyou.function.setting.view.UsageRecordActivity;
import com.brivofen.tuleyou.utils.LogUtil;
import com.brivofen.tuleyou.utils.SpUtil;
import com.brivofen.tuleyou.utils.Tools;

import java.util.List;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class MineActViewModle extends AppViewMode<AppRepository> {
    public ObservableField<Boolean> param = new ObservableField(false);
    public SingleLiveEvent<Void> backEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> personInfoEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> clickFeedbackEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<Void> loginOutEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<Void> loginOutSuccessEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<Void> getUserInfoEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<List<ProductBean>> getProductEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<QCodeResultBean> placeOrderWXEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<AliPayResultBean> placeOrderZFBEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<Void> WXpaySuccessEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> ZFBpaySuccessEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<DPageBase> gameClientInfo = new SingleLiveEvent<>();
    public SingleLiveEvent<String> dhmEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<GmTimeCardBean> getTimeCardEvent = new SingleLiveEvent<>();
    public Api api;

    public MineActViewModle(Context context, AppRepository model) {
        super(context, model);
        // Built once per view model with the repository and this instance, so every request below
        // goes through the same Api object.
        api = Api.getInstance(model, this);
    }

    /**
     * Only raises backEvent; closing the screen is left to the observer.
     */
    public BindingCommand backClickCommand = new BindingCommand(() -> {
        backEvent.call();
        LogUtil.e("CloudComputingViwModel", "点击了返回");
    });

    public BindingCommand feedbackOnClickCommand = new BindingCommand(() -> {
        clickFeedbackEvent.call();
        LogUtil.e("CloudComputingViwModel", "点击了网络反馈");
    });

    /**
     * Unlike back and feedback, the message, device and usage-record commands open their
     * activities directly instead of raising an event.
     */
    public BindingCommand tipOnClickCommand = new BindingCommand(() -> {
        LogUtil.e("CloudComputingViwModel", "点击了消息");
        startActivity(MsgCenterActivity.class);
    });

    public BindingCommand userInfoOnClickCommand = new BindingCommand(() -> {
        LogUtil.e("MsgPageViewModel", "点击了个人资料");
        personInfoEvent.call();
    });
    public BindingCommand deviceOnClickCommand = new BindingCommand(() -> {
        LogUtil.e("MsgPageViewModel", "点击了设备");
        startActivity(DeviceInfoActivity.class);
    });
    public BindingCommand walletOnClickCommand = new BindingCommand(() -> {
        LogUtil.e("MsgPageViewModel", "点击了使用记录");
        startActivity(UsageRecordActivity.class);

    });



    /**
     * 注销登录
     */
    public void registerOut() {

        // Success raises loginOutEvent, which is kept separate from loginOutSuccessEvent so the
        // view can tell account cancellation from a plain logout. A failed request also dismisses
        // any dialog before the long toast.
        api.logOff(appConfigInfo -> {
            int status = appConfigInfo.getStatus();
            if (status == 200) {
                loginOutEvent.call();
            } else {
                ToastUtils.showShort(appConfigInfo.getMessage());
            }
        }, throwable -> {
            LogUtil.e("MinePageViewModel", "throwable:" + throwable.getMessage());
            dismissDialog();
            ToastUtils.showLong("网络连接异常");
        }, actionConsumer);
    }

    /**
     * 退出登录
     */
    public void logout() {
        // The first argument is an empty string. Unlike registerOut, progressConsumer is also
        // handed to the Api.
        api.logout("", progressConsumer, appConfigInfo -> {
            int status = appConfigInfo.getStatus();
            if (status == 200) {
                loginOutSuccessEvent.call();
            } else {
                ToastUtils.showShort(appConfigInfo.getMessage());
            }
        }, throwable -> {
            LogUtil.e("SettingViewModel", "throwable:" + throwable.getMessage());
            dismissDialog();

            ToastUtils.showLong("登录异常");
        }, actionConsumer);
    }


    /**
     * 获取个人信息
     */
    public void userInfo() {
        api.userInfo(userOrderInfo -> {
            int code = userOrderInfo.getStatus();
            if (code == 200) {
                LogUtil.d("wwqq", "个人信息获取成功");
                // The profile data is written to SpUtil under "userInfo" before the event fires,
                // so an observer reading that key on the event already sees the new data.
                SpUtil.writeObject("userInfo", userOrderInfo.getData());
                getUserInfoEvent.call();
            } else {
                ToastUtils.showShort(userOrderInfo.getMessage());
                // Status 10009 shows the server message, then clears the login state and opens
                // LoginActivity. Any other non-200 status only shows the message.
                if (code == 10009) {
                    Tools.logout();
                    startActivity(LoginActivity.class);
                }
            }
        },throwable -> ToastUtils.showLong("网络连接异常"), actionConsumer);
    }

    /**
     * 获取时长卡
     */
    public void getTimeCard() {
        // Uses the channel code from AppConstant.DeviceType as the first argument. A non-200
        // status and a network error both end silently.
        api.getTimeCard(AppConstant.DeviceType.CHANNEL_CODE,  userOrderInfo -> {
            int code = userOrderInfo.getStatus();
            if (code == 200) {
                // The data is treated as a list and only its first element is posted, cast to
                // GmTimeCardBean.
                getTimeCardEvent.setValue((GmTimeCardBean)((List<?>) userOrderInfo.getData()).get(0));
            }
        }, throwable ->{

        },actionConsumer);
    }

    /**
     * 查询产品-TV
     */
    public void getTVProductList() {
        api.tvProductList(userOrderInfo -> {
            int code = userOrderInfo.getStatus();
            Log.d("付费单价",userOrderInfo.toString());
            // The event fires only when the status is 200 and the data is a non-null, non-empty
            // list, so observers never receive an empty product list. In every other case nothing
            // is posted.
            if (code == 200 && userOrderInfo.getData() != null && !((List<?>) userOrderInfo.getData()).isEmpty()) {
                getProductEvent.setValue((List<ProductBean>) userOrderInfo.getData());
            }
        }, throwable -> {

        }, actionConsumer);
    }

    /**
     * TV端统一下单接口-扫码支付
     */
    public void placeOrderWX(String productId ,int qty,String subject) {
        // The payload is cast to QCodeResultBean. A different payload type would throw
        // ClassCastException inside the success consumer.
        api.placeOrderWX(productId, qty, subject, userOrderInfo -> {
            int code = userOrderInfo.getStatus();
            // Only status 200 posts the QR code result; other statuses and errors only show a message.
            if (code == 200) {
                placeOrderWXEvent.setValue((QCodeResultBean) userOrderInfo.getData());
            } else {
                ToastUtils.showShort(userOrderInfo.getMessage());
            }
        }, throwable -> {
            ToastUtils.showLong("网络连接异常");
        }, actionConsumer);
    }
    /**
     * TV端统一下单接口-支付宝
     */
    public void placeOrderZFB(String productId ,int qty,String subject) {
        // Same flow as placeOrderWX, but the payload is cast to AliPayResultBean and posted on
        // placeOrderZFBEvent.
        api.placeOrderZFB(productId, qty, subject, userOrderInfo -> {
            int code = userOrderInfo.getStatus();
            // Only status 200 posts the Alipay result; other statuses and errors only show a message.
            if (code == 200) {
                placeOrderZFBEvent.setValue((AliPayResultBean) userOrderInfo.getData());
            } else {
                ToastUtils.showShort(userOrderInfo.getMessage());
            }
        }, throwable -> {
            ToastUtils.showLong("网络连接异常");
        }, actionConsumer);
    }

    /**
     * 微信查询订单
     */
    public void queryOrdersWX(String out_trade_no) {
        // The success event fires only when the status is 200, the data is present and trade_state
        // is exactly "SUCCESS". Any other state, an error status or a network failure posts
        // nothing, so an unpaid order simply leaves observers waiting.
        api.queryOrdersWX(out_trade_no, userOrderInfo -> {
            if (userOrderInfo.getStatus() == 200) {
                if (userOrderInfo.getData() != null && ((WXPayResultBean) userOrderInfo.getData()).getTrade_state().equals("SUCCESS")) {
                    WXpaySuccessEvent.call();
                }
            }
        }, throwable -> {

        }, actionConsumer);
    }

    /**
     * 支付宝查询订单
     */
    public void queryOrdersZFB(String out_trade_no) {
        api.queryOrdersZFB(out_trade_no, userOrderInfo -> {
            if (userOrderInfo.getStatus() == 200) {
                // Alipay reports its result through tradeStatus with the value "TRADE_SUCCESS",
                // not the WeChat field and value checked in queryOrdersWX.
                if (userOrderInfo.getData() != null && ((ZFBPayResultBean) userOrderInfo.getData()).getTradeStatus().equals("TRADE_SUCCESS")) {
                    ZFBpaySuccessEvent.call();
                }
            }
        }, throwable -> {

        }, actionConsumer);
    }

    /**
     * 微信关闭订单
     */
    public void closeOrdersWX(String out_trade_no) {
        // The response status is read but nothing is posted or shown for any outcome, success or
        // error.
        api.closeOrdersWX(out_trade_no, (Consumer<UserOrderInfo>) userOrderInfo -> {
            int code = userOrderInfo.getStatus();
        }, throwable -> {
        }, actionConsumer);
    }

    /**
     * 支付宝关闭订单
     */
    public void closeOrdersZFB(String out_trade_no) {
        // Like closeOrdersWX, nothing reaches the view whatever the server returns.
        api.closeOrdersZFB(out_trade_no, (Consumer<UserOrderInfo>) userOrderInfo -> {
            int code = userOrderInfo.getStatus();


        }, throwable -> {
        }, actionConsumer);
    }

    /**
     * 兑换码
     */
    public void redemptionCode(String exchange_code, String key) {
        // The exchange code and key go to the Api unchanged. Only the success path gives feedback,
        // since network errors are ignored.
        api.redemptionCode(exchange_code, key, userOrderInfo -> {
            int code = userOrderInfo.getStatus();
            if (code == 200) {
                // On status 200 the posted value depends on the code itself. For example, "ABC123"
                // shows the success toast and posts "0", while "888" posts "1" with no toast. A
                // non-200 status toasts the server message and posts nothing.
                if (!exchange_code.equals("888")) {
                    ToastUtils.showShort("兑换成功");
                    dhmEvent.setValue("0");
                } else {
                    dhmEvent.setValue("1");
                }
            } else {
                ToastUtils.showShort(userOrderInfo.getMessage());
            }
        }, throwable -> {
        }, actionConsumer);
    }

}
