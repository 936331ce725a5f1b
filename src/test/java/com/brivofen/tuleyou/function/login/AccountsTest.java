/*
 * Covers login from the TV home. Password login is tried with its checks. WeChat QR login binds a
 * phone by SMS code and, on a later scan, logs in directly. The tests also reset a forgotten
 * password and register a new account. Each test adds its own user to the shared server state.
 * Every successful login is checked the same way: MineActivity shows the phone, the login toast
 * appears, and the stored token belongs to that user on the server.
 */
package com.brivofen.tuleyou.function.login;

import android.widget.ImageView;
import android.widget.TextView;

import com.brivofen.tuleyou.app.constant.AppConstant;
import com.brivofen.tuleyou.function.login.view.ForgetPasswordActivity;
import com.brivofen.tuleyou.function.login.view.LoginActivity;
import com.brivofen.tuleyou.function.login.view.RegisterActivity;
import com.brivofen.tuleyou.function.maintable.view.MainTVActivity;
import com.brivofen.tuleyou.function.maintable.view.MineActivity;
import com.brivofen.tuleyou.host.Backend;
import com.brivofen.tuleyou.host.Device;
import com.brivofen.tuleyou.server.State;
import com.brivofen.tuleyou.server.StubServer;
import com.brivofen.tuleyou.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Accounts from the TV home: password login, WeChat QR login (+ phone binding), reset password, register. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    /**
     * Shared by all tests in the process, so each test uses its own phone number.
     */
    private final State state = StubServer.shared().state();
    private Device device;

    @Before
    public void setUp() {
        AppConstant.HmCloudConstant.baseurl = Backend.start();
        device = new Device();
    }

    /** MainTVActivity, tab "个人中心", MineActivity, the name opens LoginActivity. */
    private void openLogin() {
        device.start(MainTVActivity.class);
        assertTrue(device.waitFor("个人中心", 5000));
        device.waitMs(1000).click("txt_cancel_key");// the merchant activation popup of a new TV
        device.clickText("个人中心");
        device.click("tv_user_name");
        assertTrue(device.top() instanceof LoginActivity);
    }

    private void passwordLogin(String phone, String password) {
        // Fills both fields and submits, leaving the agreement box as it is.
        device.type("et_account_number", phone).type("et_passWrod", password).click("tv_login_button");
    }

    private void assertLoggedInBackAtMine(String phone) {
        assertTrue(device.screenText(), device.waitFor("tv_phone: " + phone, 5000));// MineActivity got userInfo
        assertTrue(device.screenText().contains("toast: 登录成功！"));
        // Resolves the saved token on the server to prove it belongs to this phone.
        assertEquals(phone, state.userOf(SpUtil.readString("token", "")).mobile);
        assertTrue(device.top() instanceof MineActivity);// LoginActivity returned OK
    }

    @Test
    public void logInWithPhoneAndPassword() {
        state.addUser("13811110001", "abc123", "小明");
        openLogin();
        // ph_dl switches to the phone form; submitting it empty gives the phone prompt.
        device.click("ph_dl").click("tv_login_button");
        assertTrue(device.screenText().contains("toast: 请输入手机号"));
        passwordLogin("13811110001", "abc123");
        assertTrue(device.screenText().contains("toast: 请勾选协议"));
        // With the agreement unticked, the form stops before login and no token is stored.
        assertEquals("", SpUtil.readString("token", ""));

        device.click("iv_agree_private");
        // A wrong password is rejected by the server before the right one succeeds.
        passwordLogin("13811110001", "abc999");
        assertTrue(device.screenText(), device.waitFor("toast: 账号或密码错误", 5000));
        passwordLogin("13811110001", "abc123");
        assertLoggedInBackAtMine("13811110001");
        assertTrue(device.screenText().contains("tv_user_name: 小明"));
    }

    @Test
    public void logInWithWeChatQrCode() {
        openLogin();
        ImageView qr = (ImageView) device.find("iv_wx_qcode_login");
        assertNotNull(qr.getDrawable());
        // A WeChat user with no bound phone gets the binding popup.
        device.scan("wx_new_user");// not bound yet: BindPhonePopup
        assertTrue(device.waitFor("edt_input_phone", 5000));
        device.type("edt_input_phone", "13811110003").click("tv_get_messageCode");
        // The code button counts down from 60 s, one step per second.
        assertTrue(device.screenText(), device.waitFor("tv_get_messageCode: 60s", 5000));
        device.waitMs(1000);
        assertTrue(device.screenText().contains("tv_get_messageCode: 59s"));
        device.sms("edt_input_code").click("txt_confirm_bind");
        assertLoggedInBackAtMine("13811110003");

        // Logs out; the second scan of the same WeChat user finds the bound phone and skips the
        // binding popup.
        device.click("txt_exit").clickText("确定");// log out, then the same WeChat user scans again
        assertTrue(device.screenText(), device.waitFor("已退出登录", 5000));
        device.clickText("个人中心").click("tv_user_name").scan("wx_new_user");
        assertLoggedInBackAtMine("13811110003");
    }

    @Test
    public void resetForgottenPassword() {
        state.addUser("13811110004", "abc123", "忘记了");
        openLogin();
        device.click("ph_dl").click("tv_forget_code_button");
        assertTrue(device.top() instanceof ForgetPasswordActivity);
        device.type("et_account_number", "13811110004").click("tv_get_message_code");
        assertTrue(device.screenText(), device.waitFor("toast: 获取成功！", 5000));
        // The button shows the same 60-second countdown, in words.
        assertEquals("60秒后重新获取", ((TextView) device.find("tv_get_message_code")).getText().toString());
        device.waitMs(1000);
        assertEquals("59秒后重新获取", ((TextView) device.find("tv_get_message_code")).getText().toString());

        device.type("et_passWrod", "new123").type("qr_passWrod", "new124").click("tv_login_button");
        // A mismatched confirmation fails on the device; the wrong code below fails at the server.
        assertTrue(device.screenText().contains("toast: 两次密码输入不一致！"));
        device.type("qr_passWrod", "new123").type("et_message_code", "000000").click("tv_login_button");
        assertTrue(device.screenText(), device.waitFor("toast: 验证码错误", 5000));
        device.sms("et_message_code").click("tv_login_button");
        assertTrue(device.screenText(), device.waitFor("toast: 修改成功！", 5000));
        // A successful reset returns to LoginActivity, where the new password is used next.
        assertTrue(device.top() instanceof LoginActivity);

        device.click("iv_agree_private");
        passwordLogin("13811110004", "new123");
        assertLoggedInBackAtMine("13811110004");
    }

    @Test
    public void registerWithSmsCode() {
        openLogin();
        device.click("ph_dl").click("tv_register");
        assertTrue(device.top() instanceof RegisterActivity);
        device.type("et_account_number", "13800000001").click("tv_get_message_code");
        // A phone that already has an account is refused before any code is sent.
        assertTrue(device.screenText(), device.waitFor("toast: 该手机号已注册", 5000));

        device.type("et_account_number", "13811110005").click("tv_get_message_code");
        assertTrue(device.screenText(), device.waitFor("toast: 验证码已发送", 5000));
        assertEquals("60秒后重新获取", ((TextView) device.find("tv_get_message_code")).getText().toString());
        device.type("et_passWrod", "reg123").sms("et_message_code");
        // The register form has its own agreement box, separate from the login one.
        device.click("iv_agree_register").click("tv_login_button");
        assertTrue(device.screenText(), device.waitFor("toast: 注册成功", 5000));
        assertTrue(device.top() instanceof LoginActivity);

        device.click("iv_agree_private");
        passwordLogin("13811110005", "reg123");
        assertLoggedInBackAtMine("13811110005");
    }
}
