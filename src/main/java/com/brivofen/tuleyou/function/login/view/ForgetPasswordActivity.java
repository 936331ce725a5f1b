/*
 * Runs the reset-password screen: the view model raises events, and this activity reads the input
 * fields, checks them and calls back into the view model. A code request checks the phone field
 * before asking the view model to send a code. The countdown shares viewModel.time and
 * viewModel.mHandler: each downingTimeEvent posts message 0 one second later and lowers time, and
 * downTimeOverEvent removes pending messages and resets time to 60. The confirm event checks that
 * the passwords match, that the fields are filled and that the password has the right format, in
 * that order, before it submits.
 */
package com.brivofen.tuleyou.function.login.view;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.lxj.xpopup.util.KeyboardUtils;
import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.app.base.AppBaseActivity;
import com.brivofen.tuleyou.app.base.AppViewModelFactory;
import com.brivofen.tuleyou.databinding.ActivityForgetPasswordBinding;
import com.brivofen.tuleyou.function.login.model.ForgetPasswordViewModel;
import com.brivofen.tuleyou.function.richtext.RichTextHelper;
import com.brivofen.tuleyou.function.web.view.UrlWebActivity;
import com.brivofen.tuleyou.utils.MyToas;

public class ForgetPasswordActivity extends AppBaseActivity<ActivityForgetPasswordBinding, ForgetPasswordViewModel> {
    private String account, passWord, messageCode;
    private boolean focusedFirstAccount = false;//是否是第一次聚焦账号输入框
    private boolean focusedFirstpwd = false;//是否是第一次聚焦密码输入框
    private boolean focusedFirstCode = false;// 第一次聚焦验证码输入框

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_forget_password;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public ForgetPasswordViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(ForgetPasswordViewModel.class);
    }

    @Override
    public void initData() {

        // Builds the agreement line from alternating plain and clickable spans, and each clickable
        // span opens its page in UrlWebActivity.
        RichTextHelper.build(binding.tvAgreeText)
                .setCommonText("我已阅读并同意示例云")
                .setSpecialText("《隐私政策》", ContextCompat.getColor(this, R.color.color_17191B),
                        false, view -> UrlWebActivity.startUrlWebAct(this, "https://company.example/privacy-policy.html"))
                .setCommonText("和").setSpecialText("《服务协议》", ContextCompat.getColor(this, R.color.tv_CDCDCD),
                        false, view -> UrlWebActivity.startUrlWebAct(this, "https://company.example/service-agreement.html"));
        binding.tvGetMessageCode.setOnFocusChangeListener(this);
        binding.cl.setOnFocusChangeListener(this);
        //登录按钮聚焦时，隐藏输入法。
        binding.tvLoginButton.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                KeyboardUtils.hideSoftInput(binding.getRoot());
            }
        });
    }

    @Override
    public void initViewObservable() {
        //请求验证码按钮点击
        viewModel.getMessageCodeEvent.observe(this, (v) -> {
            String phone = binding.etAccountNumber.getText().toString();
            // The only format rule is a length of at least 11 characters, so a 10-character entry
            // shows the format error and any longer entry is sent as is.
            if (phone.isEmpty()) {
                MyToas.showShort("请输入手机号");
            } else if (phone.length() < 11) {
                MyToas.showShort("手机号格式错误");
            } else {
                viewModel.sendForgetPasswordCode(phone);
            }

        });
        viewModel.downingTimeEvent.observe(this, (v) -> {
            // The button stays disabled until downTimeOverEvent, so a second code request cannot
            // start during the countdown.
            binding.tvGetMessageCode.setEnabled(false);
            viewModel.mHandler.sendEmptyMessageDelayed(0, 1000);
            // The current value is shown before it is lowered: with time at 60 the button reads 60
            // seconds, and time becomes 59.
            binding.tvGetMessageCode.setText(viewModel.time + "秒后重新获取");
            viewModel.time--;
        });
        viewModel.downTimeOverEvent.observe(this, (v) -> {
            // Removing queued message 0 stops any pending tick, and the reset to 60 lets the next
            // countdown start from the full count.
            viewModel.mHandler.removeMessages(0);
            viewModel.time = 60;
            binding.tvGetMessageCode.setEnabled(true);
            binding.tvGetMessageCode.setText("重新获取验证码");
        });
        //点击确定按钮
        viewModel.deterMineEvent.observe(this, (v) -> {
            account = binding.etAccountNumber.getText().toString();
            passWord = binding.etPassWrod.getText().toString();
            messageCode = binding.etMessageCode.getText().toString();
            String passZ = binding.qrPassWrod.getText().toString();
            // The match is checked first, so two empty passwords pass this step and are caught by
            // the emptiness check below.
            if (!passWord.equals(passZ)) {
                MyToas.showShort("两次密码输入不一致！");
            } else {
                if (account.isEmpty() || messageCode.isEmpty() || passWord.isEmpty()) {
                    MyToas.showShort("请输入完整的账号密码！");
                } else {
                    // Allows 6 to 10 ASCII letters or digits, and the lookaheads reject all-digit
                    // and all-letter strings: "abc123" passes, "123456" and "abcdef" fail, and
                    // "abc12" is too short.
                    String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,10}$";
                    if (!passWord.matches(regex)) {
                        MyToas.showShort("请输入6-10字母+数字新密码");
                    } else {
                        // Arguments go in the order code, account, password.
                        viewModel.forgetPassword(messageCode, account, passWord);
                    }
                }


            }

        });

    }
}
