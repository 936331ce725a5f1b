/*
 * Drives the activation-code page under Robolectric against the stub backend. Setup points the app
 * at the stub server and clears machine plans. It then adds one plan already redeemed with a code
 * and stores a login token. Only after that does it start the activity and wait for the 7-day
 * entry. Each test types a code, taps activate and reads the screen text: a known code adds a
 * 30-day entry beside the old one, while an unknown code shows the server's toast.
 */
package com.brivofen.tuleyou.function.setting;

import com.brivofen.tuleyou.app.constant.AppConstant;
import com.brivofen.tuleyou.function.setting.view.ActivationCodeActivity;
import com.brivofen.tuleyou.host.Backend;
import com.brivofen.tuleyou.host.Device;
import com.brivofen.tuleyou.server.MachineRoutes;
import com.brivofen.tuleyou.server.StubServer;
import com.brivofen.tuleyou.utils.ContextUtils;
import com.brivofen.tuleyou.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** ActivationCodeActivity, which nothing in the app opens: the host starts it, logged in. */
@RunWith(RobolectricTestRunner.class)
public class ActivationCodeTest {
    private Device device;

    @Before
    public void open() {
        // The base URL has to be set before the activity starts at the end of setup, or its first
        // requests would not reach the stub server.
        AppConstant.HmCloudConstant.baseurl = Backend.start();
        ContextUtils.saveCurrentContext(RuntimeEnvironment.getApplication());// SpUtil's store is this test's app
        MachineRoutes.machines.reset();
        // Setting code on the new plan makes the page open with exactly this entry already listed.
        MachineRoutes.machines.addPlan("10001", 2, "sunshine", 7).code = "PC-7DAYS";// redeemed before
        // The token is stored before the activity starts, so its first list request is already
        // made as this user.
        SpUtil.writeString("token", StubServer.shared().state().login("13800000001"));
        device = new Device().start(ActivationCodeActivity.class);
        assertTrue(device.screenText(), device.waitFor("tv_is_time: 7天", 5000));
    }

    @Test
    public void redeemACodeAndTheListReloads() {
        device.type("et_input_code", "PC-30DAYS");
        device.click("tv_activate");
        assertTrue(device.screenText(), device.waitFor("tv_is_time: 30天", 5000));
        String screen = device.screenText();
        assertTrue(screen, screen.contains("toast: 兑换成功") && screen.contains("tv_device_name: 云电脑月卡 RTX 4060"));
        // The earlier 7-day entry must still be listed, so the reload after redeeming adds to the
        // list rather than replacing it.
        assertTrue(screen, screen.contains("tv_is_time: 7天"));
    }

    @Test
    public void anUnknownCodeGetsTheServersMessage() {
        device.type("et_input_code", "NO-SUCH-CODE");
        device.click("tv_activate");
        assertTrue(device.screenText(), device.waitFor("toast: 兑换码无效或已被使用", 5000));
    }
}
