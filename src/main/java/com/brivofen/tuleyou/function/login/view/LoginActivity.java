/*
 * Runs the login screen, which offers phone-and-password login and WeChat QR login through the
 * OpenSDK's diff-device OAuth. At start it registers the app with WeChat and asks the view model
 * for signing data. When getAuthEvent delivers that data, oauth.auth starts, and this activity, as
 * the OAuthListener, receives the QR image, the scan notice and the final auth code, which it
 * hands to wxLoginByQcode. A result with a token is saved and closes the screen. A result without
 * a token opens the phone-binding popup with the returned openId. backMainActivityEven also stores
 * the next-open time and finishes with RESULT_OK, and canClick is shared between the refresh tap
 * and the OAuth callbacks.
 */
package com.brivofen.tuleyou.function.login.view;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.app.base.AppBaseActivity;
import com.brivofen.tuleyou.app.base.AppViewModelFactory;
import com.brivofen.tuleyou.data.bean.WXAuthorizationbean;
import com.brivofen.tuleyou.data.bean.WXLoginBean;
import com.brivofen.tuleyou.databinding.ActivityLoginLandBinding;
import com.brivofen.tuleyou.function.login.model.LoginViewModel;
import com.brivofen.tuleyou.function.web.view.UrlWebActivity;
import com.brivofen.tuleyou.pup.BindPhonePopup;
import com.brivofen.tuleyou.utils.MyToas;
import com.brivofen.tuleyou.utils.SpUtil;
import com.tencent.mm.opensdk.diffdev.DiffDevOAuthFactory;
import com.tencent.mm.opensdk.diffdev.IDiffDevOAuth;
import com.tencent.mm.opensdk.diffdev.OAuthErrCode;
import com.tencent.mm.opensdk.diffdev.OAuthListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Calendar;

import me.goldze.mvvmhabit.utils.ToastUtils;

public class LoginActivity extends AppBaseActivity<ActivityLoginLandBinding, LoginViewModel> implements
        OAuthListener, View.OnFocusChangeListener {
    /**
     * The same id is used both to register the app and to start OAuth.
     */
    private static final String APPID = "YOUR_WECHAT_APP_ID";
    /**
     * Created in initData and released in onDestroy.
     */
    private IDiffDevOAuth oauth;
    private BindPhonePopup bindPhonePopup;
    /**
     * Set only when WeChat login returns no token, and sent with the phone and code when the bind
     * popup is confirmed.
     */
    private String openID;
    private boolean focusedFirstAccount = false;//是否是第一次聚焦账号输入框
    private boolean focusedFirstpwd = false;//是否是第一次聚焦密码输入框
    /**
     * False from the QR scan until onAuthFinish, so refresh taps are ignored while authorization
     * is pending.
     */
    private boolean canClick = true;
    /**
     * Mirrors whether the toggle last showed phLayout.
     */
    private boolean showPhlogin = false;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login_land;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public LoginViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(this)).get(LoginViewModel.class);
    }

    @Override
    public void initData() {
        regToWx();
        binding.tvPrivate.setOnClickListener(v -> UrlWebActivity.startUrlWebAct(LoginActivity.this, "https://company.example/privacy-policy.html"));
        binding.tvServer.setOnClickListener(v -> UrlWebActivity.startUrlWebAct(LoginActivity.this, "https://company.example/service-agreement.html"));

        oauth = DiffDevOAuthFactory.getDiffDevOAuth();
        // A tap asks for fresh signing data, and the next getAuthEvent restarts oauth.auth while
        // ivShade spins once.
        binding.flQcode.setOnClickListener(v -> {
            if (canClick) {
                viewModel.getAuthGotQrcode();
                startRotationAnimation(binding.ivShade);
            }

        });
        /*账号登录按钮点击,隐藏与显示  账号密码输入框*/
        binding.phDl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showPhlogin) {
                    binding.phLayout.setVisibility(View.GONE);
                    showPhlogin = false;
                } else {
                    binding.phLayout.setVisibility(View.VISIBLE);
                    showPhlogin = true;
                }

            }
        });
        // The popup passes both of its buttons to the view model: a code request sends a register
        // code, and confirm binds the phone to the stored openID.
        bindPhonePopup = new BindPhonePopup(this, new BindPhonePopup.onBindPhoneCallBack() {
            @Override
            public void confirmOnClick(String phone, String code) {
                viewModel.wxBindPhone(phone, code, openID);
            }

            @Override
            public void getCodeOnClick(String phone) {
                viewModel.sendRegisterCode(phone);
            }
        });
        binding.flQcode.setOnFocusChangeListener(this);
        binding.ivBackToMain.setOnFocusChangeListener(this);
        binding.llAccountLogin.setOnFocusChangeListener(this);
        binding.llPwd.setOnFocusChangeListener(this);
        binding.phDl.setOnFocusChangeListener(this);
        binding.jzPass.setOnFocusChangeListener(this);
        binding.ivAgreePrivate.setOnFocusChangeListener(this);
        binding.tvPrivate.setOnFocusChangeListener(this);
        binding.tvServer.setOnFocusChangeListener(this);
        binding.tvLoginButton.setOnFocusChangeListener(this);
        // 请求微信二维码
        viewModel.getAuthGotQrcode();
    }

    @Override
    public void initViewObservable() {
        viewModel.loginEvent.observe(this, (v) -> {
            String phone = binding.etAccountNumber.getText().toString();
            String pass = binding.etPassWrod.getText().toString();
            if (phone.isEmpty()) {
                MyToas.showShortError("请输入手机号");
            } else if (pass.isEmpty()) {
                MyToas.showShortError("请输入密码");
            } else {
                if (Boolean.FALSE.equals(viewModel.checkStyle.get())) {
                    MyToas.showShortError("请勾选协议");
                } else {
                    // Phone and password are written under these keys before login is called.
                    SpUtil.writeString("userphone", phone);
                    SpUtil.writeString("userpassword", pass);
                    viewModel.login("aaaa", pass, phone);
                }
            }
        });
        viewModel.getAuthEvent.observe(this, new Observer<WXAuthorizationbean>() {
            @Override
            public void onChanged(WXAuthorizationbean data) {
                // Null data is ignored, so no QR code is requested in that case.
                if (data != null) {
                    oauth.auth(APPID, "snsapi_userinfo", data.getNoncestr(), data.getTimestamp()
                            , data.getSignature(), LoginActivity.this);
                }
            }
        });

        //微信登录回调处理
        viewModel.wxLoginEvent.observe(this, new Observer<WXLoginBean>() {
            @Override
            public void onChanged(WXLoginBean wxLoginBean) {
                if (wxLoginBean != null) {
                    // A null or empty token takes the else branch, which hides the login
                    // background and shows the bind popup centered on the root view.
                    if (!TextUtils.isEmpty(wxLoginBean.getToken())) {
                        //已绑定微信 直接跳转回首页
                        ToastUtils.showLong("登录成功！");
                        SpUtil.writeString("token", wxLoginBean.getToken());
                        saveUserLoginTime();
                        backMainActivity();
                    } else {
                        binding.loginBgLaout.setVisibility(View.INVISIBLE);
                        openID = wxLoginBean.getOpenId();
                        bindPhonePopup.showAtLocation(binding.getRoot().getRootView(), Gravity.CENTER, 0, 0);
                    }

                }
            }
        });

        //返回mainActivity
        viewModel.backMainActivityEven.observe(this, (v) -> {
            saveUserLoginTime();
            backMainActivity();
        });
        // Starts the popup's countdown once the view model reports that the code was sent.
        viewModel.msgSendEven.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                bindPhonePopup.startCountdown();
            }
        });


    }

    /**
     * 返回主页面
     */
    private void backMainActivity() {
        // Returns the launching intent as the result data.
        setResult(RESULT_OK, getIntent());
        finish();
    }

    /**
     * 保存登录的时间戳
     */
    private void saveUserLoginTime() {
        // Stores the next 17:20:00 cutoff: a login at 09:00 stores today's 17:20, and a login at
        // 18:00 stores tomorrow's. set does not clear milliseconds, so the stored value keeps the
        // current millisecond.
        Calendar instance = Calendar.getInstance();
        //设置当日截止时间 17:20
        instance.set(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH), 17, 20, 0);
        Calendar ins = Calendar.getInstance();
        long l = ins.getTimeInMillis();
        long ll = instance.getTimeInMillis();
        if (l > ll) {
            //已过截止时间，顺延到次日
            instance.add(Calendar.DATE, 1);
            Log.e("wwqq", "12点后");
        }else {
            Log.e("wwqq", "12点前");
        }
        // Stored as the decimal string of epoch milliseconds.
        SpUtil.writeString("userOpenTime", String.valueOf(instance.getTimeInMillis()));
    }


    @Override
    public void onAuthGotQrcode(String imagePath, byte[] bitmap) {
        Log.e("wwqq", "onAuthGotQrcode回调  " + imagePath);
        // A null image leaves the view as it is. Otherwise the QR code is shown and the shade is
        // hidden.
        if (bitmap != null) {
            binding.ivWxQcodeLogin.setVisibility(View.VISIBLE);
            binding.ivShade.setVisibility(View.GONE);
            binding.ivWxQcodeLogin.setImageBitmap(convertByteArrayToBitmap(bitmap));
        }
    }

    @Override
    public void onQrcodeScanned() {
        Log.e("wwqq", "onQrcodeScanned  ");
        // Covers the QR code with the success icon and blocks refresh taps until authorization
        // finishes.
        binding.ivShade.setVisibility(View.VISIBLE);
        binding.ivShade.setImageResource(R.mipmap.icon_qcode_success);
        canClick = false;
    }

    @Override
    public void onAuthFinish(OAuthErrCode errCode, String authCode) {
        Log.e("wwqq", "onAuthFinish  " + errCode);
        // Any non-empty authCode counts as success whatever errCode is, and that code goes to the
        // view model for login.
        if (!TextUtils.isEmpty(authCode)) {
            binding.tvTips.setText("授权成功,正在登录..");
            viewModel.wxLoginByQcode(authCode);
        } else {
            binding.tvTips.setText("授权失败,点击重新获取二维码");
        }
        // Both outcomes turn refresh back on and show the refresh icon, so a new QR code can be
        // requested with a tap.
        canClick = true;
        binding.ivShade.setVisibility(View.VISIBLE);
        binding.ivShade.setImageResource(R.mipmap.icon_refresh);
    }

    // 将 byte[] 转换为 Bitmap 的函数
    private Bitmap convertByteArrayToBitmap(byte[] byteArray) {
        // decodeByteArray returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
    }

    /**
     * 中间刷新旋转动画
     */
    private void startRotationAnimation(ImageView ivRefresh) {
        // 创建一个ObjectAnimator对象，指定View要旋转的属性和角度范围
        ObjectAnimator animator = ObjectAnimator.ofFloat(ivRefresh, View.ROTATION, 0f, 360f);
        // 设置动画的持续时间
        animator.setDuration(1000);
        // A linear interpolator gives a constant speed, one full turn in one second, played once.
        animator.setInterpolator(new LinearInterpolator());
        // 启动动画
        animator.start();
    }

    /**
     * 微信二维码登录注册到app
     */
    private void regToWx() {
        // The third argument turns on signature checking in the WeChat API.
        IWXAPI api = WXAPIFactory.createWXAPI(this, APPID, true);
        // 将应用的appId注册到微信
        api.registerApp(APPID);
        //动态监听微信启动广播进行注册到微信
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                api.registerApp(APPID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners are removed first so that no callback reaches the destroyed activity, and then
        // authorization is stopped and detached.
        oauth.removeAllListeners();
        oauth.stopAuth();
        oauth.detach();
    }
}
