/*
 * Backs a forgot-password screen: click commands log, fire SingleLiveEvents, toggle the agreement
 * flag or finish the page, and two Api calls send a verification code to a phone and submit the
 * phone, code and new password. A successful code request sends an empty message to mHandler,
 * whose handler picks between the two countdown events by the sign of time. A successful password
 * change shows a toast and finishes the page; non-200 responses show the server message and
 * request errors show a network-error toast.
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
import com.brivofen.tuleyou.utils.LogUtil;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class ForgetPasswordViewModel extends AppViewMode<AppRepository> {
    /**
     * Null from the field initializer until the constructor sets it to false; the toggle below
     * treats null like false.
     */
    public ObservableField<Boolean> checkStyle = new ObservableField<>();
    public SingleLiveEvent<Void> downingTimeEvent = new SingleLiveEvent<>();//开启时间
    public SingleLiveEvent<Void> downTimeOverEvent = new SingleLiveEvent<>();//结束时间
    public SingleLiveEvent<Void> deterMineEvent = new SingleLiveEvent<>();//确认修改
    public SingleLiveEvent<Void> getMessageCodeEvent = new SingleLiveEvent<>();
    /**
     * Only its sign matters to mHandler: 60 or 0 posts downingTimeEvent and -1 posts
     * downTimeOverEvent; this class never changes it after the initial 60.
     */
    public int time = 60;
    /**
     * Bound to the main looper, so handleMessage and the events it posts run on the UI thread as
     * LiveData's setValue requires; the message contents are ignored.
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
    //刷新二维码
    public BindingCommand<Object> refreshQRcode = new BindingCommand<>(() -> {
        Log.e("login-sendmsg", "点击刷新二维码按钮");
    });
    //确认修改
    public BindingCommand<Object> determineOnClickCommand = new BindingCommand<>(() -> {
        Log.e("login-sendmsg", "点击确认按钮");
        deterMineEvent.call();
    });
    //同意用户协议
    public BindingCommand<Object> agreementOnClickCommand = new BindingCommand<>(() -> {
        // Flips the flag, so null or false becomes true and true becomes false; unlike the login
        // and register screens, the choice is not written to SpUtil.
        if (Boolean.TRUE.equals(checkStyle.get())) {
            checkStyle.set(false);
        } else {
            checkStyle.set(true);
        }
    });
    //去登录
    public BindingCommand<Object> goLoginOnClickCommand = new BindingCommand<>(() -> {
        Log.e("login-sendmsg", "去登录");
        finish();//关闭页面
    });
    public ForgetPasswordViewModel(Context application, AppRepository model) {
        super(application,model);
        checkStyle.set(false);
    }

    /**
     * 发送忘记密码验证码
     * @param phone 手机号
     */
    public void sendForgetPasswordCode(String phone){
        api.sendForgetPasswordCode(phone,progressConsumer, new Consumer<AppConfigInfo>() {
            @Override
            public void accept(AppConfigInfo bindPhoneBeanUserOrderInfo) throws Exception {
                LogUtil.e("API",bindPhoneBeanUserOrderInfo.toString());
                if (bindPhoneBeanUserOrderInfo.getStatus()==200){

                    ToastUtils.showLong("获取成功！");

                    // The countdown is triggered only after a 200, so a rejected request never
                    // fires downingTimeEvent.
                    mHandler.sendEmptyMessage(0);
                }else {
                    ToastUtils.showShort(bindPhoneBeanUserOrderInfo.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.e("ForgetPasswordViewModel","throwable:"+throwable.getMessage());
                dismissDialog();
                ToastUtils.showLong("网络连接异常");
            }
        },actionConsumer);
    }

    /**
     * 忘记密码
     * @param phone 手机号
     * @param code 验证码
     * @param password 确认密码
     */
    public void forgetPassword(String phone, String code, String password){
        api.forgetPassword(phone, code, password, progressConsumer, new Consumer<AppConfigInfo>() {
            @Override
            public void accept(AppConfigInfo bindPhoneBeanUserOrderInfo) throws Exception {
                LogUtil.e("API",bindPhoneBeanUserOrderInfo.toString());
                if (bindPhoneBeanUserOrderInfo.getStatus()==200){
                    ToastUtils.showLong("修改成功！");
                    // Closing the page is the only success signal here; no event is posted for the
                    // view.
                    finish();//关闭页面
                }else {
                    ToastUtils.showShort(bindPhoneBeanUserOrderInfo.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.e("ForgetPasswordViewModel","throwable:"+throwable.getMessage());
                dismissDialog();
                ToastUtils.showLong("网络连接异常");
            }
        },actionConsumer);
    }
}
