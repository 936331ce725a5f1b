/*
 * Turns product, time-card, payment and download-count requests into SingleLiveEvents that a view
 * can observe. Each public method sends exactly one request through api with a success Consumer
 * and an error Consumer, and server data is published only when the status is 200. Placing a WX or
 * ZFB order publishes the payment data, the two query methods fire a payload-free success event
 * once the reported trade state matches, and the close methods publish nothing. Order placement
 * reports failures as toasts, getDownCount reports every failure as a count of 0, and the
 * remaining calls drop failures silently.
 */
package com.brivofen.tuleyou.function.hmcloud;

import android.content.Context;

import com.brivofen.tuleyou.app.base.Api;
import com.brivofen.tuleyou.app.base.AppViewMode;
import com.brivofen.tuleyou.app.constant.AppConstant;
import com.brivofen.tuleyou.data.AppRepository;
import com.brivofen.tuleyou.data.bean.AliPayResultBean;
import com.brivofen.tuleyou.data.bean.GmTimeCardBean;
import com.brivofen.tuleyou.data.bean.ProductBean;
import com.brivofen.tuleyou.data.bean.QCodeResultBean;
import com.brivofen.tuleyou.data.bean.UserOrderInfo;
import com.brivofen.tuleyou.data.bean.WXCloseOrderBean;
import com.brivofen.tuleyou.data.bean.WXPayResultBean;
import com.brivofen.tuleyou.data.bean.ZFBCloseOrderBean;
import com.brivofen.tuleyou.data.bean.ZFBPayResultBean;

import io.reactivex.functions.Consumer;

import java.util.List;

import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class HmMainViewModle extends AppViewMode<AppRepository> {

    public SingleLiveEvent<QCodeResultBean> placeOrderWXEvent = new SingleLiveEvent<>();//微信下单
    public SingleLiveEvent<AliPayResultBean> placeOrderZFBEvent = new SingleLiveEvent<>();//支付宝下单
    /**
     * The Void events are fired with call() and carry no payload, only the fact that something
     * happened.
     */
    public SingleLiveEvent<Void> WXpaySuccessEvent = new SingleLiveEvent<>();//微信支付成功
    public SingleLiveEvent<Void> ZFBpaySuccessEvent = new SingleLiveEvent<>();//支付宝支付成功
    public SingleLiveEvent<List<ProductBean>> getProductEvent = new SingleLiveEvent<>();//获取商品列表成功
    public SingleLiveEvent<GmTimeCardBean>  getTimeCardEvent = new SingleLiveEvent<>();//获取当前TV剩余时间
    public SingleLiveEvent<Integer>  getDownCountEvent = new SingleLiveEvent<>();//获取下载剩余次数
    /**
     * Obtained from Api.getInstance with this view model's repository and the view model itself;
     * every request in this class goes through it.
     */
    public Api api;
    public HmMainViewModle(Context application, AppRepository model) {
        super(application,model);
        api = Api.getInstance(model,this);
    }

    /**
     * 获取商品列表
     */
    public void getTVProductList(){
        // Only a 200 publishes the list; other statuses and request errors post nothing, so
        // getProductEvent observers get no signal on failure.
        api.tvProductList(new Consumer<UserOrderInfo<List<ProductBean>>>() {
            @Override
            public void accept(UserOrderInfo<List<ProductBean>> userOrderInfo) throws Exception {
                if(userOrderInfo.getStatus() == 200){
                    getProductEvent.setValue(userOrderInfo.getData());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        },actionConsumer);
    }

    /**
     * 查询当前剩余可用时长
     */
    public void getTimeCard(){
        api.getTimeCard(AppConstant.DeviceType.CHANNEL_CODE, new Consumer<UserOrderInfo<List<GmTimeCardBean>>>() {
            @Override
            public void accept(UserOrderInfo<List<GmTimeCardBean>> userOrderInfo) throws Exception {
                if(userOrderInfo.getStatus() == 200){
                    // Only the first entry of the returned list is published; any further entries
                    // are ignored.
                    getTimeCardEvent.setValue(userOrderInfo.getData().get(0));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        },actionConsumer);
    }

    /**
     * 微信下单
     * @param prom
     * @param totalAmount
     * @param sellingPrice
     */
    public void placeOrderWX(String prom, int totalAmount, String sellingPrice){
        api.placeOrderWX(prom, totalAmount, sellingPrice, new Consumer<UserOrderInfo<QCodeResultBean>>() {
            @Override
            public void accept(UserOrderInfo<QCodeResultBean> userOrderInfo) throws Exception {
                // The QR result is published only on status 200. On failure no event fires, only
                // the message is shown.
                if(userOrderInfo.getStatus() == 200){
                    placeOrderWXEvent.setValue(userOrderInfo.getData());
                } else {
                    ToastUtils.showShort(userOrderInfo.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A request error shows a fixed network toast and posts no event.
                ToastUtils.showLong("网络连接异常");
            }
        },actionConsumer);
    }

    /**
     * 支付宝下单
     * @param prom
     * @param totalAmount
     * @param sellingPrice
     */
    public void placeOrderZFB(String prom, int totalAmount, String sellingPrice){
        // Mirrors placeOrderWX: the payment data on 200, the server message otherwise, and a
        // network-error toast when the request itself fails.
        api.placeOrderZFB(prom, totalAmount, sellingPrice, new Consumer<UserOrderInfo<AliPayResultBean>>() {
            @Override
            public void accept(UserOrderInfo<AliPayResultBean> userOrderInfo) throws Exception {
                if(userOrderInfo.getStatus() == 200){
                    placeOrderZFBEvent.setValue(userOrderInfo.getData());
                } else {
                    ToastUtils.showShort(userOrderInfo.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtils.showLong("网络连接异常");
            }
        },actionConsumer);
    }

    /**
     * 查询微信订单状态
     * @param orderNo
     */
    public void queryOrdersWX(String orderNo){
        api.queryOrdersWX(orderNo, new Consumer<UserOrderInfo<WXPayResultBean>>() {
            @Override
            public void accept(UserOrderInfo<WXPayResultBean> userOrderInfo) throws Exception {
                if(userOrderInfo.getStatus() == 200){
                    // A 200 without data ends here with no event, the same outcome as an
                    // unfinished payment.
                    if(userOrderInfo.getData() == null){
                        return;
                    }
                    // Only the exact string SUCCESS fires the event; any other state posts
                    // nothing, so a later change is seen only by querying again.
                    if (userOrderInfo.getData().getTrade_state().equals("SUCCESS")) {
                        WXpaySuccessEvent.call();
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        },actionConsumer);
    }

    /**
     * 查询支付宝支付状态
     * @param orderNo
     */
    public void queryOrdersZFB(String orderNo){
        api.queryOrdersZFB(orderNo, new Consumer<UserOrderInfo<ZFBPayResultBean>>() {
            @Override
            public void accept(UserOrderInfo<ZFBPayResultBean> userOrderInfo) throws Exception {
                if(userOrderInfo.getStatus() == 200){
                    if(userOrderInfo.getData() == null){
                        return;
                    }
                    // The matching value here is TRADE_SUCCESS from getTradeStatus; every other
                    // status is ignored.
                    if (userOrderInfo.getData().getTradeStatus().equals("TRADE_SUCCESS")) {
                        ZFBpaySuccessEvent.call();
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        },actionConsumer);
    }

    /**
     * 关闭微信订单
     * @param tradeNo
     */
    public void closeOrdersWX(String tradeNo){
        // Nothing is published for this call: the response handler only reads the status and the
        // error handler is empty, so the view cannot learn whether the close worked.
        api.closeOrdersWX(tradeNo, new Consumer<UserOrderInfo<WXCloseOrderBean>>() {
            @Override
            public void accept(UserOrderInfo<WXCloseOrderBean> userOrderInfo) throws Exception {
                userOrderInfo.getStatus();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        },actionConsumer);
    }

    /**
     * 关闭支付宝订单
     * @param tradeNo
     */
    public void closeOrdersZFB(String tradeNo){
        // Same as closeOrdersWX: no event and no toast for either outcome.
        api.closeOrdersZFB(tradeNo, new Consumer<UserOrderInfo<ZFBCloseOrderBean>>() {
            @Override
            public void accept(UserOrderInfo<ZFBCloseOrderBean> userOrderInfo) throws Exception {
                userOrderInfo.getStatus();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        },actionConsumer);
    }

    /**
     * 获取当前可下载次数
     */
    public void getDownCount(){
        // Unlike the other calls, every outcome posts to getDownCountEvent, so an observer always
        // receives a number; each failure path posts 0.
        api.getDownCount( new Consumer<UserOrderInfo<Object>>() {
            @Override
            public void accept(UserOrderInfo<Object> object) throws Exception {

                if(object.getStatus() == 200){
                    try {
                        // The data is read through its string form and truncated toward zero, e.g.
                        // "5.0" gives 5 and "2.9" gives 2; null data or non-numeric text throws
                        // and falls into the catch, which posts 0.
                        int i= (int) Double.parseDouble(object.getData().toString());
                         getDownCountEvent.setValue(i);
                    }catch (Exception e){
                        e.printStackTrace();
                        getDownCountEvent.setValue(0);
                    }
                }else {
                    // A non-200 status also posts 0 rather than leaving the observer without a
                    // value.
                    getDownCountEvent.setValue(0);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

                      // A failed request is reported as 0, indistinguishable from a real count of
                      // 0.
                      getDownCountEvent.setValue(0);
            }
        },actionConsumer);
    }
}
