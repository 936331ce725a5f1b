package com.brivofen.tuleyou.function.maintable;

import android.widget.GridView;

import com.brivofen.tuleyou.app.constant.AppConstant;
import com.brivofen.tuleyou.function.details.view.MsgCenterActivity;
import com.brivofen.tuleyou.function.maintable.view.MainTVActivity;
import com.brivofen.tuleyou.function.maintable.view.MineActivity;
import com.brivofen.tuleyou.function.setting.view.UsageRecordActivity;
import com.brivofen.tuleyou.host.Backend;
import com.brivofen.tuleyou.host.Device;
import com.brivofen.tuleyou.server.MineRoutes;
import com.brivofen.tuleyou.server.State;
import com.brivofen.tuleyou.server.StubServer;
import com.brivofen.tuleyou.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Personal centre (tab "个人中心" of MainTVActivity, MineActivity for result 110). */
@RunWith(RobolectricTestRunner.class)
public class MineCentreTest {
    private State state;
    private MineRoutes mine;
    private Device device;
    private String token;

    @Before
    public void activated() {
        AppConstant.HmCloudConstant.baseurl = Backend.start();
        state = StubServer.shared().state();
        mine = MineRoutes.of(StubServer.shared());
        mine.reset();
        // as MerchantPopup leaves a device after activation
        SpUtil.writeString("CDKEY", "HOTEL8001A");
        SpUtil.writeString("HOTEL_CHANNEL_NUMBER", "8001");
        SpUtil.writeString("hotel_room_number", "301");
        AppConstant.DeviceType.CHANNEL_CODE = "8001";
        AppConstant.DeviceType.DEVICE_TYPE = "8001";
        device = new Device();
    }

    private void logIn() {
        token = state.login("13800000001");
        SpUtil.writeString("token", token);
    }

    /** MainTVActivity, then its tab "个人中心". */
    private void mine() {
        device.start(MainTVActivity.class);
        assertTrue(device.screenText(), device.waitFor("个人中心", 5000));
        device.clickText("个人中心");
        assertTrue(device.top() instanceof MineActivity);
    }

    private void gridItem(int position) {
        GridView grid = (GridView) device.find("gd_view");
        device.click(grid.getAdapter().getView(position, null, grid));
    }

    @Test
    public void profileAndHotelTime() {
        mine();// logged out: the login prompt, no time
        assertEquals("登录", ((android.widget.TextView) device.find("tv_user_name")).getText().toString());
        device.click("cv_user_photo");
        device.type("et_account_number", "13800000001");
        device.type("et_passWrod", "abc123");
        device.click("iv_agree_private");
        device.click("tv_login_button");
        assertTrue(device.screenText(), device.waitFor("酒店时长 0天2时30分", 5000));
        assertTrue(device.top() instanceof MineActivity);
        String screen = device.screenText();
        assertTrue(screen, screen.contains("tv_user_name: 测试用户") && screen.contains("tv_phone: 13800000001"));
    }

    @Test
    public void buyTimeWithUnpaidOrdersThenAPaidOne() {
        logIn();
        mine();
        gridItem(0);
        assertTrue(device.screenText(), device.waitFor("时长·3小时", 5000));
        State.Order wx = waitOrder("WX", null), zfb = waitOrder("ZFB", null);
        device.waitMs(2500);// the default product's 2 s selection debounce asks again
        wx = waitOrder("WX", wx.orderNo);
        zfb = waitOrder("ZFB", zfb.orderNo);
        assertFalse(wx.paid || zfb.paid);
        device.waitMs(91000);// countdown over: both orders closed, codes expired
        assertTrue(device.screenText(), device.waitFor("重新获取二维码", 3000));
        assertTrue(waitClosed(wx.orderNo) && waitClosed(zfb.orderNo));
        device.click("tv_time");
        State.Order again = waitOrder("WX", wx.orderNo);
        assertNotEquals(wx.orderNo, again.orderNo);

        state.markPaid(again.orderNo);// test code only: the billing stand-in never pays
        device.waitMs(4000);
        assertTrue(device.screenText(), device.waitFor("充值成功", 5000));
        assertTrue(device.top() instanceof MainTVActivity);
        assertEquals(2 * 3600 + 30 * 60 + 3 * 3600, mine.remainingSeconds("13800000001"));
    }

    @Test
    public void buyTimeNeedsLoginAndActivation() {
        mine();
        gridItem(0);
        assertTrue(device.screenText(), device.screenText().contains("toast: 当前尚未登录"));
        device.back();
        SpUtil.writeString("CDKEY", "");
        logIn();
        device.clickText("个人中心");
        gridItem(0);
        assertTrue(device.screenText(), device.screenText().contains("toast: 请先激活！"));
    }

    @Test
    public void resolutionIsStoredAndShownChecked() {
        mine();
        gridItem(1);
        assertTrue(device.screenText(), device.screenText().contains("1280x720 流畅"));
        device.clickText("1280x720 标清");
        assertEquals(2, SpUtil.readInt("USER_CHECK_RSOL", 0));
        gridItem(1);
        android.widget.ListView list = (android.widget.ListView) device.find("ls");
        for (int i = 0; i < 4; i++) {
            int shown = list.getChildAt(i).findViewById(com.brivofen.tuleyou.R.id.ck).getVisibility();
            assertEquals(i == 2 ? android.view.View.VISIBLE : android.view.View.INVISIBLE, shown);
        }
    }

    @Test
    public void customerServiceAndUserGroup() {
        mine();
        gridItem(2);
        device.find("iv_close");// ServicePopup
        device.click("iv_close");
        gridItem(7);
        assertTrue(device.windows().size() >= 2);// UserGroupDialog over MineActivity
        assertTrue(device.screenText(), device.screenText().contains("用户交流群"));
    }

    @Test
    public void usageRecordsRangeRefreshAndMore() {
        logIn();
        for (int i = 1; i <= 55; i++) {
            mine.addRecord("13800000001", String.format("2024-04-%02d 10:00:00", i % 28 + 1), String.format("2024-04-%02d 11:00:00", i % 28 + 1));
        }
        mine();
        gridItem(3);
        assertTrue(device.top() instanceof UsageRecordActivity);
        assertTrue(device.screenText(), device.waitFor("2024-05-10 09:15:00", 5000));
        // TODO load-more, range, empty
    }

    @Test
    public void messagesPagedAndDetail() {
        logIn();
        mine();
        device.click("ll_tip");
        assertTrue(device.top() instanceof MsgCenterActivity);
        assertTrue(device.screenText(), device.waitFor("系统公告12", 5000));
        device.clickText("系统公告11");
        assertTrue(device.screenText(), device.waitFor("第11条公告的内容", 5000));
    }

    @Test
    public void logOut() {
        logIn();
        mine();
        device.click("txt_exit");
        device.clickText("确定");
        assertTrue(device.screenText(), device.waitFor("已退出登录", 5000));
        assertEquals("", SpUtil.readString("token", ""));
        assertTrue(device.top() instanceof MainTVActivity);
        assertEquals(null, state.userOf(token));
    }

    private State.Order waitOrder(String channel, String notThis) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            device.idle();
            State.Order o = mine.lastOrder(channel);
            if (o != null && !o.orderNo.equals(notThis)) return o;
            try { Thread.sleep(50); } catch (InterruptedException e) { break; }
        }
        throw new AssertionError("no new " + channel + " order");
    }

    private boolean waitClosed(String orderNo) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            device.idle();
            if (mine.isClosed(orderNo)) return true;
            try { Thread.sleep(50); } catch (InterruptedException e) { break; }
        }
        return false;
    }
}
