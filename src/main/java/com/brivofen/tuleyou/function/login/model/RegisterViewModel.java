/*
 * Backs a registration screen: click commands log, fire SingleLiveEvents, toggle the agreement
 * flag or finish the page, and three Api calls check a phone number, send it an SMS code and
 * register an account. Requesting a code is chained: checkPhone calls sendRegisterCode with the
 * same phone only after a 200, and a 200 from sendRegisterCode sends an empty message to mHandler,
 * which picks a countdown event by the sign of time. A successful register toasts the server
 * message and fires RegisterSuccessEvent; request errors dismiss the dialog and show a
 * network-error toast.
 */
package com.brivofen.tuleyou.function.login.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.databinding.ObservableField;

import com.brivofen.tuleyou.app.base.AppViewMode;
import com.brivofen.tuleyou.data.AppRepository;
import com.brivofen.tuleyou.data.bean.AppConfigInfo;
import com.brivofen.tuleyou.data.bean.RegisterResultBean;
import com.brivofen.tuleyou.utils.LogUtil;
import com.brivofen.tuleyou.utils.SpUtil;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class RegisterViewModel extends AppViewMode<AppRepository> {
    /**
     * Null until the constructor sets it to false; the toggle treats null like false.
     */
    public ObservableField<Boolean> checkStyle = new ObservableField<>();
    public SingleLiveEvent<Void> downingTimeEvent = new SingleLiveEvent<>();//开启时间
    public SingleLiveEvent<Void> downTimeOverEvent = new SingleLiveEvent<>();//结束时间
    public SingleLiveEvent<Void> registerOnClickEvent = new SingleLiveEvent<>();//点击注册
    public SingleLiveEvent<Void> getMessageCodeEvent = new SingleLiveEvent<>();//获取短信验证码
    public SingleLiveEvent<Void> RegisterSuccessEvent = new SingleLiveEvent<>();//注册成功
    /**
     * mHandler only compares it with 0: 60 or 0 posts downingTimeEvent and -1 posts
     * downTimeOverEvent.
     */
    public int time = 60;
    /**
     * Runs on the main looper, so the countdown events are posted from the UI thread; the message
     * itself is ignored.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (time >= 0) {
                downingTimeEvent.call();//发布开启时间消息
            } else {
                //发布结束时间消息
                downTimeOverEvent.call();
            }
        }
    };
    //点击获取短信验证码
    public BindingCommand<Object> getMessageOnClickCommand = new BindingCommand<>(() -> {
        Log.e("login-sendmsg", "点击获取验证码");
        getMessageCodeEvent.call();
    });
    //点击注册
    public BindingCommand<Object> registerOnClickCommand = new BindingCommand<>(() -> {
        Log.e("login-sendmsg", "点击注册按钮");
        // Fires the event only; register() is a separate call that takes the username, password
        // and vaildCode.
        registerOnClickEvent.call();
    });
    //刷新二维码
    public BindingCommand<Object> refreshQRcode = new BindingCommand<>(() -> {
        Log.e("login-sendmsg", "点击刷新二维码按钮");
    });
    //同意用户协议
    public BindingCommand<Object> agreementOnClickCommand = new BindingCommand<>(() -> {
        if (Boolean.TRUE.equals(checkStyle.get())) {
            checkStyle.set(false);
            SpUtil.writeBoolean("checkStyle", false);
        } else {
            checkStyle.set(true);
            SpUtil.writeBoolean("checkStyle", true);
        }
    });
    //已有账号
    public BindingCommand<Object> haveCodeOnClickCommand = new BindingCommand<>(() -> {
        Log.e("login-sendmsg", "已有账号，返回登录");
        finish();//返回登录页面
    });

    public RegisterViewModel(Context application, AppRepository model) {
        super(application, model);
        checkStyle.set(false);
    }

    /**
     * 检测手机否注册
     * @param phone 手机号
     */
    public void checkPhone(String phone) {
        api.checkPhone(phone,progressConsumer, new Consumer<AppConfigInfo>() {
            @Override
            public void accept(AppConfigInfo bindPhoneBeanUserOrderInfo) throws Exception {
                LogUtil.e("API",bindPhoneBeanUserOrderInfo.toString());
                if (bindPhoneBeanUserOrderInfo.getStatus()==200){
                    // The callback captures phone, so the code is requested for the same number
                    // that was checked; any other status stops here after showing the message.
                    sendRegisterCode(phone);
                }else{
                    ToastUtils.showShort(bindPhoneBeanUserOrderInfo.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.e("RegisterViewModel","throwable:"+throwable.getMessage());
                dismissDialog();
                ToastUtils.showLong("网络连接异常");
            }
        },actionConsumer);
    }

    /**
     * 获取短信验证码
     * @param phone 手机号码
     */
    public void sendRegisterCode(String phone) {
        api.sendRegisterCode(phone, progressConsumer, new Consumer<AppConfigInfo>() {
            @Override
            public void accept(AppConfigInfo bindPhoneBeanUserOrderInfo) throws Exception {
                LogUtil.e("API", bindPhoneBeanUserOrderInfo.toString());
                int status = bindPhoneBeanUserOrderInfo.getStatus();
                // The server message is shown for every status, success included; only a 200
                // starts the countdown.
                ToastUtils.showShort(bindPhoneBeanUserOrderInfo.getMessage());
                if (status == 200){
                    // The message value 0 is only a trigger; handleMessage does not read it.
                    mHandler.sendEmptyMessage(0);
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.e("RegisterViewModel", "throwable:" + throwable.getMessage());
                dismissDialog();
                ToastUtils.showLong("网络连接异常");
            }
        }, actionConsumer);
    }

    /**
     * 注册
     * @param username 账号
     * @param password 密码
     * @param vaildCode 验证码
     */
    public void register(String username, String password, String vaildCode) {
        api.register(username, password, vaildCode, progressConsumer, new Consumer<RegisterResultBean>() {
            @Override
            public void accept(RegisterResultBean bindPhoneBeanUserOrderInfo) throws Exception {
                LogUtil.e("API", bindPhoneBeanUserOrderInfo.toString());
                if (bindPhoneBeanUserOrderInfo.getStatus() == 200) {
                    ToastUtils.showLong(bindPhoneBeanUserOrderInfo.getMessage());

                    // Fired after the toast; no token or account data from the response is passed
                    // to observers.
                    RegisterSuccessEvent.call();
                } else {
                    ToastUtils.showShort(bindPhoneBeanUserOrderInfo.getMessage());

                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.e("RegisterViewModel","throwable:"+throwable.getMessage());
                dismissDialog();
                ToastUtils.showLong("网络连接异常");
            }
        },actionConsumer);
    }
}
