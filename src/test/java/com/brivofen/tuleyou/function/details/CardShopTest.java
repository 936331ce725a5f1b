/*
 * Runs the card shop of the non-hotel channel from start to finish. With a stored key and token,
 * the test opens the personal centre, enters the shop through the first grid item, switches the
 * three product tabs and picks the first card. The orders stay unpaid through several polls. After
 * the WeChat order is marked paid on the server, the test expects the success toast and a longer
 * premium time. The channel property is set for the whole class and cleared after it.
 */
package com.brivofen.tuleyou.function.details;

import android.widget.GridView;

import com.brivofen.tuleyou.app.constant.AppConstant;
import com.brivofen.tuleyou.function.details.view.TopupCenterActivity;
import com.brivofen.tuleyou.function.maintable.view.MainTVActivity;
import com.brivofen.tuleyou.host.Backend;
import com.brivofen.tuleyou.host.ChannelApp;
import com.brivofen.tuleyou.host.Device;
import com.brivofen.tuleyou.server.MachineRoutes;
import com.brivofen.tuleyou.server.MineRoutes;
import com.brivofen.tuleyou.server.State;
import com.brivofen.tuleyou.server.StubServer;
import com.brivofen.tuleyou.utils.ContextUtils;
import com.brivofen.tuleyou.utils.SpUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The other channel's card shop: MainTVActivity, tab "个人中心", grid item 0 (logged in, activated earlier). */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChannelApp.class)
public class CardShopTest {
    @BeforeClass
    public static void otherChannel() {
        System.setProperty("channel", "other");// read by ChannelApp before App.onCreate
    }

    @AfterClass
    public static void hotelChannel() {
        System.clearProperty("channel");
    }

    @Test
    public void tabsDurationsUnpaidOrdersThenAPaidOne() {
        // Confirms the property took effect: this channel is not the special one.
        assertFalse(AppConstant.DeviceType.IS_SPECIAL_CHANNEL);
        AppConstant.HmCloudConstant.baseurl = Backend.start();
        ContextUtils.saveCurrentContext(RuntimeEnvironment.getApplication());// SpUtil's store is this test's app
        // The stub server is shared within the process, so machines left by earlier tests are
        // cleared first.
        MachineRoutes.machines.reset();
        State state = StubServer.shared().state();
        SpUtil.writeString("CDKEY", "TULE30101A");// a device activated earlier
        // Logs the user in on the server and stores the token where the app reads it, so the app
        // starts logged in.
        SpUtil.writeString("token", state.login("13800000001"));
        Device device = new Device().start(MainTVActivity.class);
        assertTrue(device.screenText(), device.waitFor("个人中心", 5000));
        device.clickText("个人中心");
        assertTrue(device.screenText(), device.waitFor("free_SC: 免费时长 0天2时30分", 5000));
        GridView grid = (GridView) device.find("gd_view");
        // Builds grid item 0 from the adapter and clicks it; this item opens the shop.
        device.click(grid.getAdapter().getView(0, null, grid));
        assertTrue(device.screenText(), device.waitFor("10小时卡", 5000));
        assertTrue(device.top() instanceof TopupCenterActivity);
        assertTrue(device.screenText(), device.waitFor("toll_SC: 尊享时长 29天23时", 5000));
        device.click("ll_topup_tab2");
        assertTrue(device.screenText(), device.waitFor("月卡", 5000));
        device.click("ll_topup_tab3");
        assertTrue(device.screenText(), device.waitFor("夜间卡", 5000));
        device.click("ll_topup_tab1");
        device.clickText("10小时卡");// FamilyPayPopup places a WeChat and an Alipay order
        MineRoutes mine = MineRoutes.of(StubServer.shared());
        // Polls the server until an order exists for each payment method.
        assertTrue(device.until(() -> mine.lastOrder("WX") != null && mine.lastOrder("ZFB") != null, 5000));
        State.Order wx = mine.lastOrder("WX"), zfb = mine.lastOrder("ZFB");
        // Both orders are for the same product, and neither is paid yet.
        assertTrue("c1".equals(wx.goodsId) && "c1".equals(zfb.goodsId) && !wx.paid && !zfb.paid);
        device.waitMs(8000);// polled, still unpaid
        // After several unpaid polls, the shop still shows the selected card.
        assertTrue(device.screenText(), device.screenText().contains("tv_card_name: 10小时卡"));

        state.markPaid(wx.orderNo);// test code only: the billing stand-in never pays
        boolean paid = false;
        // Waits at most about 20 s in steps of 1 s waits and 1 s checks, long enough to cover more
        // than one poll.
        for (int i = 0; i < 10 && !paid; i++) paid = device.waitMs(1000).waitFor("toast: 支付成功", 1000);// polled every 4 s
        assertTrue(device.screenText(), paid);
        // The premium time grows after payment, from 29天23时 to 30天9时.
        assertTrue(device.screenText(), device.waitFor("toll_SC: 尊享时长 30天9时", 5000));
    }
}
