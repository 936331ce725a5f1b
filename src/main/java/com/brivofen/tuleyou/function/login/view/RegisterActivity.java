/*
 * Drives a remote-control friendly phone registration screen. initData wires the agreement links,
 * focus highlighting and D-pad navigation between the account, password, code and agreement views.
 * initViewObservable reacts to view-model events: a code request checks the phone number before
 * calling checkPhone, and a register click checks phone, code, password and the agreement flag
 * before calling register. Three focus flags are shared between each field's focus listener and
 * its key listener. The countdown observers rewrite the code button text and queue or cancel
 * message 0 on the view model's handler.
 */
package com.brivofen.tuleyou.function.login.view;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.lxj.xpopup.util.KeyboardUtils;
import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.app.base.AppBaseActivity;
import com.brivofen.tuleyou.app.base.AppViewModelFactory;
import com.brivofen.tuleyou.databinding.ActivityRegisterLandBinding;
import com.brivofen.tuleyou.function.login.model.RegisterViewModel;
import com.brivofen.tuleyou.function.richtext.RichTextHelper;
import com.brivofen.tuleyou.function.web.view.UrlWebActivity;
import com.brivofen.tuleyou.utils.MyToas;

public class RegisterActivity extends AppBaseActivity<ActivityRegisterLandBinding, RegisterViewModel> {

    /**
     * Each flag is set when its field gains focus and cleared by the next event that field's key
     * listener sees. That event is then passed on with no navigation or Enter handling.
     */
    private boolean focusedFirstAccount = false, focusedFirstpwd = false, focusedFirstCode = false;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_register_land;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public RegisterViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(this)).get(RegisterViewModel.class);
    }

    @Override
    public void initData() {
        // Builds the agreement sentence as plain text with two coloured clickable spans, each
        // opening its policy page in UrlWebActivity.
        RichTextHelper.build(binding.tvAgreeText)
                .setCommonText("我已阅读并同意示例应用")
                .setSpecialText("《隐私政策》", ContextCompat.getColor(this, R.color.tv_CDCDCD), false, v -> {
                    // 点击事件
                    UrlWebActivity.startUrlWebAct(this, "https://portal.example/privacy-policy.html");
                }).setCommonText("和").setSpecialText("《服务协议》", ContextCompat.getColor(this, R.color.tv_CDCDCD), false, v -> {
            // 点击事件
            UrlWebActivity.startUrlWebAct(this, "https://portal.example/service-agreement.html");
        });

        binding.etAccountNumber.setOnFocusChangeListener((v, hasFocus) -> {
            // The surrounding row's selected state mirrors the field's focus, so the row can show
            // which field is active.
            binding.llAccount.setSelected(hasFocus);
            if (hasFocus) {
                KeyboardUtils.showSoftInput(v);
                focusedFirstAccount = true;
            }
        });
        binding.etPassWrod.setOnFocusChangeListener((v, hasFocus) -> {
            binding.llPwd.setSelected(hasFocus);
            if (hasFocus) {
                KeyboardUtils.showSoftInput(v);
                focusedFirstpwd = true;
            }
        });
        binding.etMessageCode.setOnFocusChangeListener((v, hasFocus) -> {
            binding.llCode.setSelected(hasFocus);
            if (hasFocus) {
                KeyboardUtils.showSoftInput(v);
                focusedFirstCode = true;
            }
        });
        // Only a released DOWN key moves focus, and only while this field still holds focus.
        // Returning false leaves every event to default handling.
        binding.etAccountNumber.setOnKeyListener((v, keyCode, event) -> {
            if (focusedFirstAccount) {
                focusedFirstAccount = false;
                return false;
            }
            if (v.hasFocus() && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_UP) {
                binding.etPassWrod.requestFocus();
            }
            return false;
        });
        binding.etPassWrod.setOnKeyListener((v, keyCode, event) -> {
            if (focusedFirstpwd) {
                focusedFirstpwd = false;
                return false;
            }
            // A released DOWN moves to the code field and a released UP goes back to the account
            // field. Other keys fall through unhandled.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_UP) {
                binding.etMessageCode.requestFocus();
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_UP) {
                binding.etAccountNumber.requestFocus();
            }
            return false;
        });

        binding.etMessageCode.setOnKeyListener((v, keyCode, event) -> {
            if (focusedFirstCode) {
                focusedFirstCode = false;
                return false;
            }
            // A released DOWN moves to the agreement row and a released UP goes back to the
            // password field.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_UP) {
                binding.llCbAgreePro.requestFocus();
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_UP) {
                binding.etPassWrod.requestFocus();
            }
            // A released Enter or D-pad centre requests a code and consumes the event. The
            // focus-flag check above runs first, so the very first key event after focusing never
            // reaches this.
            boolean b = keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER;
            if (b && event.getAction() == KeyEvent.ACTION_UP) {
                viewModel.getMessageCodeEvent.call();
                return true;
            }
            return false;
        });

        // Moving onto the agreement row hides the soft keyboard, since that row takes no text.
        binding.llCbAgreePro.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                KeyboardUtils.hideSoftInput(binding.getRoot());
            }
        });
    }

    @Override
    public void initViewObservable() {

        // Each tick disables the button, queues message 0 one second out, shows the current count
        // and then decrements it. After a reset to 60, the first tick shows 60 and leaves time at
        // 59.
        viewModel.downingTimeEvent.observe(this, v -> {
            binding.tvGetMessageCode.setEnabled(false);
            viewModel.mHandler.sendEmptyMessageDelayed(0, 1000);
            binding.tvGetMessageCode.setText(viewModel.time + "秒后重新获取");
            viewModel.time--;
        });

        // Any pending message 0 is removed before the counter returns to 60 and the button is
        // enabled for another request.
        viewModel.downTimeOverEvent.observe(this, v -> {
            viewModel.mHandler.removeMessages(0);
            viewModel.time = 60;
            binding.tvGetMessageCode.setEnabled(true);
            binding.tvGetMessageCode.setText("重新获取验证码");
        });

        viewModel.getMessageCodeEvent.observe(this, v -> {
            String phoneNum = binding.etAccountNumber.getText().toString();
            // Only an empty number or one shorter than 11 characters is rejected; any longer
            // string reaches checkPhone.
            if (phoneNum.isEmpty()) {
                MyToas.showShortError("请输入手机号");
            } else if (phoneNum.length() < 11) {
                MyToas.showShortError("手机号格式错误");
            } else {
                viewModel.checkPhone(phoneNum);
            }

        });
        viewModel.registerOnClickEvent.observe(this, v -> {
            String phoneNum = binding.etAccountNumber.getText().toString();
            String messageCode = binding.etMessageCode.getText().toString();
            String pwd = binding.etPassWrod.getText().toString();
            // Checks run in this order and only the first failure is shown as a toast.
            if (phoneNum.isEmpty()) {
                MyToas.showShortError("请输入手机号");
            } else if (phoneNum.length() < 11) {
                MyToas.showShortError("手机号格式错误");
            } else if (messageCode.isEmpty()) {
                MyToas.showShortError("请输入验证码");
            } else if (!pwd.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,10}$")) {
                MyToas.showShortError("密码格式错误");
            } else if (Boolean.FALSE.equals(viewModel.checkStyle.get())) {
                MyToas.showShortError("请勾选协议");
            } else {
                viewModel.register(messageCode, phoneNum, pwd);
            }
        });

        viewModel.RegisterSuccessEvent.observe(this, v -> {
            Log.i("===>>>", "注册成功");
            finish();
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Enter or centre on the focused agreement row toggles the checkbox state, and the key
        // still goes on to the superclass.
        if (binding.llCbAgreePro.hasFocus() && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
            viewModel.checkStyle.set(!viewModel.checkStyle.get());
        }
        return super.onKeyDown(keyCode, event);
    }
}
