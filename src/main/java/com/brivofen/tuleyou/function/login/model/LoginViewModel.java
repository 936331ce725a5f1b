/*
 * Drives a login screen with password login, QR-code authorization, phone binding and an SMS-code
 * request. Click commands log, fire SingleLiveEvents for the view, open the register or
 * forgot-password page, finish the page, or toggle two checkboxes whose states are saved through
 * SpUtil. Password login stores the returned token under "token" and fires backMainActivityEven;
 * the QR flow posts authorization data on getAuthEvent, and both QR login and phone binding
 * deliver a WXLoginBean on wxLoginEvent. Every request method shows the server message for a
 * non-200 status and a network-error toast when the request fails.
 */
package com.brivofen.tuleyou.function.login.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.ObservableField;

import com.brivofen.tuleyou.app.base.AppViewMode;
import com.brivofen.tuleyou.data.AppRepository;
import com.brivofen.tuleyou.data.bean.AppConfigInfo;
import com.brivofen.tuleyou.data.bean.BindPhoneBean;
import com.brivofen.tuleyou.data.bean.LoginV2DataBean;
import com.brivofen.tuleyou.data.bean.UserOrderInfo;
import com.brivofen.tuleyou.data.bean.UserloginBean;
import com.brivofen.tuleyou.data.bean.WXAuthorizationbean;
import com.brivofen.tuleyou.data.bean.WXLoginBean;
import com.brivofen.tuleyou.function.login.view.ForgetPasswordActivity;
import com.brivofen.tuleyou.function.login.view.RegisterActivity;
import com.brivofen.tuleyou.utils.LogUtil;
import com.brivofen.tuleyou.utils.SpUtil;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class LoginViewModel extends AppViewMode<AppRepository> {
    private static final String TAG = "LoginViewModel";
    public ObservableField<Boolean> checkStyle = new ObservableField<>(false);
    /**
     * Replaced in the constructor by the stored "checkRememberPassword" value, which defaults to
     * false.
     */
    public ObservableField<Boolean> checkRememberPassword = new ObservableField<>(false);

    /**
     * Carries the authorization data the view needs; posted only by getAuthGotQrcode.
     */
    public SingleLiveEvent<WXAuthorizationbean> getAuthEvent = new SingleLiveEvent<>();//获取授权二维码
    /**
     * Posted by both wxLoginByQcode and wxBindPhone, so one observer covers QR login and phone
     * binding.
     */
    public SingleLiveEvent<WXLoginBean> wxLoginEvent = new SingleLiveEvent<>();//微信登录
    public SingleLiveEvent<Void> loginEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> msgSendEven = new SingleLiveEvent<>();
    /**
     * Fired after a password login once the token has been stored.
     */
    public SingleLiveEvent<Void> backMainActivityEven = new SingleLiveEvent<>();
    //点击登录
    public BindingCommand<Object> loginOnClickCommand = new BindingCommand<>(() -> {
        Log.e(TAG, "点击登录按钮");
        //发布登录消息
        loginEvent.call();
    });
    //返回按钮
    public BindingCommand<Object> backOnClickCommand = new BindingCommand<>(() -> {
        //关闭页面
        finish();

    });
    //刷新二维码
    public BindingCommand<Object> refreshQRcode = new BindingCommand<>(() -> {
        Log.e(TAG, "点击刷新二维码按钮");


    });
    //跳到注册页面
    public BindingCommand<Object> registerOnClickCommand = new BindingCommand<>(() -> {
        //跳转到注册页面
        startActivity(RegisterActivity.class);
    });
    //同意用户协议
    public BindingCommand<Object> agreementOnClickCommand = new BindingCommand<>(() -> {
        Log.e(TAG, "同意用户协议按钮");
        if (Boolean.TRUE.equals(checkStyle.get())) {
            checkStyle.set(false);
            SpUtil.writeBoolean("checkStyle", false);
        } else {

            checkStyle.set(true);
            SpUtil.writeBoolean("checkStyle", true);
        }
    });
    //记住密码按钮
    public BindingCommand<Object> agreePasswordOnClickCommand = new BindingCommand<>(() -> {
        Log.e(TAG, "记住密码");
        // Same toggle pattern as the agreement box, stored under "checkRememberPassword" and read
        // back in the constructor.
        if (Boolean.TRUE.equals(checkRememberPassword.get())) {
            checkRememberPassword.set(false);
            SpUtil.writeBoolean("checkRememberPassword", false);

        } else {
            checkRememberPassword.set(true);
            SpUtil.writeBoolean("checkRememberPassword", true);

        }

    });
    //忘记密码
    public BindingCommand<Object> forgetOnClickCommand = new BindingCommand<>(() -> {
        Log.e("login-sendmsg", "点击忘记密码");
        startActivity(ForgetPasswordActivity.class);

    });

    public LoginViewModel(Context application, AppRepository model) {
        super(application, model);
        checkStyle.set(false);
        Boolean aBoolean = SpUtil.readBoolean("checkRememberPassword", false);
        checkRememberPassword.set(aBoolean);
    }

    /**
     * 账号密码登录
     *
     * @param username  账号
     * @param password  密码
     * @param vaildCode 短信验证码
     */
    public void login(String username, String password, String vaildCode) {
        api.login(username, password, vaildCode, progressConsumer, new Consumer<UserloginBean>() {
            @Override
            public void accept(UserloginBean userloginBean) throws Exception {
                if (userloginBean.getStatus() == 200) {
                    ToastUtils.showLong("登录成功！");
                    LoginV2DataBean data = userloginBean.getData();
                    // Saved before backMainActivityEven fires below, so the token is already
                    // stored when observers of that event react.
                    SpUtil.writeString("token", data.getToken());
                    new WXLoginBean().setToken(data.getToken());
                    backMainActivityEven.call();
                } else {
                    // On failure nothing is stored and no event fires; only the server message is
                    // shown.
                    ToastUtils.showShort(userloginBean.getMessage());

                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.e(TAG, "throwable:" + throwable.getMessage());
                dismissDialog();
                ToastUtils.showLong("网络连接异常");
            }
        }, actionConsumer);

    }

    /**
     * 微信登录 获取授权二维码
     */
    public void getAuthGotQrcode() {
        api.getAuthGotQrcode(new Consumer<UserOrderInfo<WXAuthorizationbean>>() {
            @Override
            public void accept(UserOrderInfo<WXAuthorizationbean> wxAuthorizationbeanUserOrderInfo) throws Exception {
                if (wxAuthorizationbeanUserOrderInfo.getStatus() == 200) {
                    WXAuthorizationbean data = wxAuthorizationbeanUserOrderInfo.getData();
                    // Only a 200 with non-null data posts to getAuthEvent; a 200 with null data is
                    // dropped with neither event nor toast.
                    if (data != null) {
                        getAuthEvent.setValue(data);
                    }
                } else {
                    ToastUtils.showShort(wxAuthorizationbeanUserOrderInfo.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors from the QR and binding calls are logged under the tag wwqq rather than
                // TAG.
                LogUtil.e("wwqq", "throwable:" + throwable.getMessage());
                dismissDialog();
                ToastUtils.showLong("网络连接异常");
            }
        }, actionConsumer);
    }

    /**
     * 二维码登录接口
     *
     * @param qcode 唯一标志
     */
    public void wxLoginByQcode(String qcode) {
        api.wxLoginByQcode(qcode, new Consumer<UserOrderInfo<WXLoginBean>>() {
            @Override
            public void accept(UserOrderInfo<WXLoginBean> wxLoginBeanUserOrderInfo) throws Exception {
                if (wxLoginBeanUserOrderInfo.getStatus() == 200) {
                    WXLoginBean data = wxLoginBeanUserOrderInfo.getData();
                    // Same rule as the authorization call: a 200 with null data is dropped
                    // silently.
                    if (data != null) {
                        wxLoginEvent.setValue(data);
                    }
                } else {
                    ToastUtils.showShort(wxLoginBeanUserOrderInfo.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.e("wwqq", "throwable:" + throwable.getMessage());
                dismissDialog();
                ToastUtils.showLong("网络连接异常");
            }
        }, actionConsumer);
    }

    /**
     * 授权登录绑定手机号
     *
     * @param bindingCode 绑定验证码
     * @param bindingPhone 手机号
     * @param qCode 二维码标识
     */
    public void wxBindPhone(String bindingCode, String bindingPhone, String qCode) {
        api.wxBindPhone(bindingCode, bindingPhone, qCode, progressConsumer, new Consumer<UserOrderInfo<BindPhoneBean>>() {
            @Override
            public void accept(UserOrderInfo<BindPhoneBean> bindPhoneBeanUserOrderInfo) throws Exception {
                if (bindPhoneBeanUserOrderInfo.getStatus() == 200) {
                    BindPhoneBean data = bindPhoneBeanUserOrderInfo.getData();
                    // TextUtils.isEmpty rejects both null and "", so an event is posted only when
                    // a real token came back.
                    if (data != null && !TextUtils.isEmpty(data.getToken())) {
                        // The token is wrapped in a fresh WXLoginBean so wxLoginEvent observers
                        // handle phone binding exactly like QR login.
                        WXLoginBean wxLoginBean = new WXLoginBean();
                        wxLoginBean.setToken(data.getToken());
                        wxLoginEvent.setValue(wxLoginBean);
                    }
                } else {
                    ToastUtils.showShort(bindPhoneBeanUserOrderInfo.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.e("wwqq", "throwable:" + throwable.getMessage());
                dismissDialog();
                ToastUtils.showLong("网络连接异常");
            }
        }, actionConsumer);
    }

    /**
     * 获取短信验证码
     *
     * @param phone 手机号
     */
    public void sendRegisterCode(String phone) {
        api.sendRegisterCode(phone, progressConsumer, new Consumer<AppConfigInfo>() {
            @Override
            public void accept(AppConfigInfo bindPhoneBeanUserOrderInfo) throws Exception {
                LogUtil.e("API", bindPhoneBeanUserOrderInfo.toString());
                // Both branches show the server message; only a 200 also fires msgSendEven, which
                // carries no payload.
                if (bindPhoneBeanUserOrderInfo.getStatus() == 200) {
                    ToastUtils.showShort(bindPhoneBeanUserOrderInfo.getMessage());
                    msgSendEven.call();
                } else {
                    ToastUtils.showShort(bindPhoneBeanUserOrderInfo.getMessage());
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
}
