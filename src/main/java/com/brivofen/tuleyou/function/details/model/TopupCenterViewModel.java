/*
 * Backs the top-up screen: it loads three product card groups, places WeChat or Alipay orders,
 * checks whether a payment went through, closes orders and fetches account info. Every request
 * goes through api with a success Consumer and an error handler. Results reach the view as
 * SingleLiveEvent values, except product lists, which replace a list field and then fire an event
 * with no payload. Payment status is reported only as a success event, and the query methods stay
 * silent otherwise.
 */
package com.brivofen.tuleyou.function.details.model;

import android.content.Context;

import com.brivofen.tuleyou.app.base.AppViewMode;
import com.brivofen.tuleyou.data.AppRepository;
import com.brivofen.tuleyou.data.bean.AliPayResultBean;
import com.brivofen.tuleyou.data.bean.DPageBase;
import com.brivofen.tuleyou.data.bean.HmOpenGameBean;
import com.brivofen.tuleyou.data.bean.ProductListBean;
import com.brivofen.tuleyou.data.bean.QCodeResultBean;
import com.brivofen.tuleyou.data.bean.UserOrderInfo;
import com.brivofen.tuleyou.data.bean.WXPayResultBean;
import com.brivofen.tuleyou.data.bean.ZFBPayResultBean;
import com.brivofen.tuleyou.utils.LogUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class TopupCenterViewModel extends AppViewMode<AppRepository> {
    //时长卡集合
    public List<ProductListBean> list1 = new ArrayList<>();
    //周期卡集合
    public List<ProductListBean> list2 = new ArrayList<>();
    //时段卡集合
    public List<ProductListBean> list3 = new ArrayList<>();
    /**
     * getProductList fires these with no value after replacing the matching list field, so
     * observers read list1, list2 or list3 rather than the event payload.
     */
    public SingleLiveEvent<List<ProductListBean>> sc_Event = new SingleLiveEvent<>();
    public SingleLiveEvent<List<ProductListBean>> zq_Event = new SingleLiveEvent<>();
    public SingleLiveEvent<List<ProductListBean>> sd_Event = new SingleLiveEvent<>();

    /**
     * Fired with no value by feedbackOnClickCommand.
     */
    public SingleLiveEvent<Void> clickFeedbackEvent = new SingleLiveEvent<>();
    //下单结果
    public SingleLiveEvent<QCodeResultBean> placeOrderWXEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<AliPayResultBean> placeOrderZFBEvent = new SingleLiveEvent<>();

    //是否支付成功
    public SingleLiveEvent<Void> WXpaySuccessEvent = new SingleLiveEvent<>();
    /**
     * Each fires only from its matching query method when the trade state reports success; there
     * is no failure event.
     */
    public SingleLiveEvent<Void> ZFBpaySuccessEvent = new SingleLiveEvent<>();


    //点击监听
    public BindingCommand backOnClickCommand = new BindingCommand<>(() -> {
        finish();
    });

    public BindingCommand feedbackOnClickCommand = new BindingCommand(() -> {
        clickFeedbackEvent.call();
        LogUtil.e("CloudComputingViwModel", "点击了网络反馈");
    });

    //剩余时长
    public SingleLiveEvent<HmOpenGameBean> remainingDurationEvent = new SingleLiveEvent<>();
    //账户信息
    public SingleLiveEvent<DPageBase> gameClientInfo = new SingleLiveEvent<>();


    public TopupCenterViewModel(Context application, AppRepository repository) {
        super(application, repository);
    }

    //获取产品分类
    public void getProductList(String tag) {
        // The tag selects the list that is filled: 周期卡 goes to list2 and zq_Event, 时段卡 to list3
        // and sd_Event, 时长卡 to list1 and sc_Event. A tag matching none of these is ignored and
        // fires no event. The list field is reassigned rather than filled in place, so an earlier
        // reference to the old list keeps the old items.
        api.getProductList(tag, noprogressConsumer, (Consumer<UserOrderInfo>) userOrderInfo -> {
                    if (userOrderInfo.getStatus() == 200) {
                        switch (tag) {
                            case "周期卡":
                                list2 = (List<ProductListBean>) userOrderInfo.getData();
                                zq_Event.call();
                                break;
                            case "时段卡":
                                list3 = (List<ProductListBean>) userOrderInfo.getData();
                                sd_Event.call();
                                break;
                            case "时长卡":
                                list1 = (List<ProductListBean>) userOrderInfo.getData();
                                sc_Event.call();
                                break;
                        }
                    } else {
                        ToastUtils.showShort(userOrderInfo.getMessage());
                    }
                }, throwable -> {
                    LogUtil.e("wwqq", "throwable:" + throwable.getMessage());
                    dismissDialog();
                    ToastUtils.showLong("网络连接异常");
                },
                actionConsumer);
    }

    //下单微信
    public void placeOrderWX(String goodId, int count, String num) {
        // Only a status-200 reply posts the order result. Other statuses and network errors
        // produce no event, only a message.
        api.placeOrderWX(goodId, count, num, (Consumer<UserOrderInfo>) userOrderInfo -> {
            if (userOrderInfo.getStatus() == 200) {
                placeOrderWXEvent.setValue((QCodeResultBean) userOrderInfo.getData());
            } else {
                ToastUtils.showShort(userOrderInfo.getMessage());
            }
        }, throwable -> {
            // Unlike getProductList, this error handler neither logs nor dismisses a dialog; it
            // only shows a toast.
            ToastUtils.showLong("网络连接异常");
        }, actionConsumer);
    }

    //下单支付宝
    public void placeOrderZFB(String goodId, int count, String num) {
        // Same flow as placeOrderWX, but the payload is an AliPayResultBean posted to
        // placeOrderZFBEvent.
        api.placeOrderZFB(goodId, count, num, (Consumer<UserOrderInfo>) userOrderInfo -> {
            if (userOrderInfo.getStatus() == 200) {
                placeOrderZFBEvent.setValue((AliPayResultBean) userOrderInfo.getData());
            } else {
                ToastUtils.showShort(userOrderInfo.getMessage());
            }
        }, throwable -> {
            ToastUtils.showLong("网络连接异常");
        }, actionConsumer);
    }

    //查询微信充值是否成功
    public void queryOrdersWX(String orderNumber){
        // Fires WXpaySuccessEvent only when the status is 200, data is present and trade_state
        // equals SUCCESS. Any other trade state, any other status and any network error all
        // produce nothing, so through this method the view cannot tell a pending payment from a
        // failed one.
        api.queryOrdersWX(orderNumber, (Consumer<UserOrderInfo>) userOrderInfo -> {
            if (userOrderInfo.getStatus() == 200) {
                if (userOrderInfo.getData()!=null){
                    if (((WXPayResultBean) userOrderInfo.getData()).getTrade_state().equals("SUCCESS")){
                        WXpaySuccessEvent.call();
                    }
                }
            }
        }, throwable -> {
        }, actionConsumer);
    }

    //查询支付宝充值是否成功
    public void queryOrdersZFB(String orderNumber){
        // Same checks as queryOrdersWX, but against the Alipay tradeStatus value TRADE_SUCCESS.
        api.queryOrdersZFB(orderNumber, (Consumer<UserOrderInfo>) userOrderInfo -> {
            if (userOrderInfo.getStatus() == 200) {
                if (userOrderInfo.getData()!=null){
                    if (((ZFBPayResultBean) userOrderInfo.getData()).getTradeStatus().equals("TRADE_SUCCESS")){
                        ZFBpaySuccessEvent.call();
                    }
                }
            }
        }, throwable -> {
        }, actionConsumer);
    }

    //关闭微信充值订单
    public void closeOrdersWX(String orderNumber){
        // Fire-and-forget: the reply's status is read and discarded and errors are swallowed, so
        // the caller gets no confirmation that the order was closed.
        api.closeOrdersWX(orderNumber, (Consumer<UserOrderInfo>) userOrderInfo -> userOrderInfo.getStatus(), throwable -> {
        }, actionConsumer);
    }

    //关闭支付宝充值订单
    public void closeOrdersZFB(String orderNumber){
        // Same as closeOrdersWX, for an Alipay order.
        api.closeOrdersZFB(orderNumber, (Consumer<UserOrderInfo>) userOrderInfo -> userOrderInfo.getStatus(), throwable -> {
        }, actionConsumer);
    }

    //查询账户信息
    public void getOrderInfo(){
        // Posts the account data to gameClientInfo on status 200; any other status or an error
        // leaves the event untouched.
        api.userOrderInfo(noprogressConsumer, (Consumer<UserOrderInfo>) userOrderInfo -> {
            if (userOrderInfo.getStatus() == 200) {
                gameClientInfo.setValue((DPageBase) userOrderInfo.getData());
            }
        }, throwable -> {
        }, actionConsumer);
    }
}
