/*
 * Exercises the personal centre, opened from MainTVActivity's tab, under ChannelApp activated once
 * for the whole class. Before each test the server's State and the MineRoutes routes are reset,
 * SpUtil is bound to this test's app and a new Device is made. logIn() is called only by tests
 * that need a session, and before mine(), since MainTVActivity asks for user info as it starts.
 * gridItem(n) picks a feature by position in gd_view: 0 buys time, 1 sets the resolution, 2 opens
 * customer service, 3 usage records, 4 to 6 web pages, 7 the user group. Tests drive the UI, then
 * read orders, records, remaining seconds and sessions back from the server.
 */
package com.brivofen.tuleyou.function.maintable;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivofen.tuleyou.app.constant.AppConstant;
import com.brivofen.tuleyou.function.details.view.MsgCenterActivity;
import com.brivofen.tuleyou.function.maintable.view.MainTVActivity;
import com.brivofen.tuleyou.function.maintable.view.MineActivity;
import com.brivofen.tuleyou.function.setting.view.UsageRecordActivity;
import com.brivofen.tuleyou.function.web.JsToAndroid;
import com.brivofen.tuleyou.function.web.view.UrlWebActivity;
import com.brivofen.tuleyou.host.Backend;
import com.brivofen.tuleyou.host.ChannelApp;
import com.brivofen.tuleyou.host.Device;
import com.brivofen.tuleyou.server.MineRoutes;
import com.brivofen.tuleyou.server.State;
import com.brivofen.tuleyou.server.StubServer;
import com.brivofen.tuleyou.utils.ContextUtils;
import com.brivofen.tuleyou.utils.SpUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal centre (tab "个人中心" of MainTVActivity, MineActivity for result 110). */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChannelApp.class)
public class MineCentreTest {
    /**
     * A class rule runs once around all tests, so the activation holds in every test without being
     * repeated.
     */
    @ClassRule
    public static final TestRule ACTIVATED = ChannelApp.activatedWith("HOTEL8001A");// on channel 8001, earlier

    private State state;
    private MineRoutes mine;
    private Device device;
    /**
     * Kept to compare with the web bridge's token and to check after logging out that the server
     * dropped the session.
     */
    private String token;

    @Before
    public void activated() {
        AppConstant.HmCloudConstant.baseurl = Backend.start();
        state = StubServer.shared().state();
        state.reset();
        // The personal-centre routes (orders, records, messages, remaining time) live in
        // MineRoutes on the shared server and are cleared here as well as State.
        mine = MineRoutes.of(StubServer.shared());
        mine.reset();
        ContextUtils.saveCurrentContext(RuntimeEnvironment.getApplication());// SpUtil's store is this test's app
        device = new Device();
    }

    private void logIn() {
        token = state.login("13800000001");
        // Stored under "token", where the app reads its session when an activity starts.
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
        // getView with a null convertView builds a new item view for that position, which Device
        // clicks. An item is picked by index without scrolling the grid.
        device.click(grid.getAdapter().getView(position, null, grid));
    }

    @Test
    public void profileAndHotelTime() {
        mine();// logged out: the login prompt, no time
        assertEquals("登录", ((TextView) device.find("tv_user_name")).getText().toString());
        assertFalse(device.screenText().contains("酒店时长"));

        logIn();
        // Logging in after the first visit changes nothing on the screen already open, hence the
        // second start.
        device = new Device();// a new start: MainTVActivity asks for userInfo with the token
        mine();
        // The seeded hotel time for this user is 2 h 30 min.
        assertTrue(device.screenText(), device.waitFor("toll_SC: 酒店时长 0天2时30分", 5000));
        String screen = device.screenText();
        assertTrue(screen, screen.contains("tv_user_name: 测试用户") && screen.contains("tv_phone: 13800000001"));
    }

    @Test
    public void buyTimeWithUnpaidOrdersThenAPaidOne() {
        logIn();
        mine();
        gridItem(0);
        assertTrue(device.screenText(), device.waitFor("时长·3小时", 5000));
        // The buy popup makes one order per payment channel, WX and ZFB. Passing null accepts any
        // order number.
        waitOrder("WX", null);
        waitOrder("ZFB", null);
        device.waitMs(2500);
        State.Order wx = mine.lastOrder("WX"), zfb = mine.lastOrder("ZFB");
        assertEquals("19.90", wx.payAmount);// the default product (the 2nd)
        assertFalse(wx.paid || zfb.paid);
        // Polling during these 8 s sees both orders unpaid, so the popup with its countdown stays.
        device.waitMs(8000);// polled: still unpaid, the popup stays
        assertTrue(device.top() instanceof MineActivity);
        assertTrue(device.screenText().contains("tv_time: ("));
        // After the countdown the refresh text appears, and both orders must be closed on the
        // server.
        device.waitMs(91000);// countdown over: both orders closed, codes expired
        assertTrue(device.screenText(), device.waitFor("重新获取二维码", 3000));
        assertTrue(waitClosed(wx.orderNo) && waitClosed(zfb.orderNo));
        device.click("tv_time");
        // Tapping tv_time asks for a new WX order, whose number must differ from the closed one.
        State.Order again = waitOrder("WX", wx.orderNo);
        assertNotEquals(wx.orderNo, again.orderNo);

        state.markPaid(again.orderNo);// test code only: the billing stand-in never pays
        // Within these 4 s the popup's poll sees the order paid.
        device.waitMs(4000);
        assertTrue(device.screenText(), device.waitFor("充值成功", 5000));
        assertTrue(device.top() instanceof MainTVActivity);
        // Worked numbers: the seeded 2 h 30 min is 9000 s, and the 3-hour product adds 10800 s, so
        // 19800 s remain.
        assertEquals(2 * 3600 + 30 * 60 + 3 * 3600, mine.remainingSeconds("13800000001"));
    }

    @Test
    public void buyTimeNeedsLoginAndActivation() {
        // Logged out, buying stops at the login toast. After CDKEY is cleared and the user logs
        // in, it stops at the activation toast, so login is checked before activation.
        mine();
        gridItem(0);
        assertTrue(device.screenText(), device.screenText().contains("toast: 当前尚未登录"));
        device.click("txt_persion_center");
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
        // The option picked is stored as index 2 under USER_CHECK_RSOL. Reopening the list must
        // mark only row 2 as checked, leaving the other three rows' marks INVISIBLE.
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
        // find fails the test unless the customer service popup's close button is on screen.
        device.find("iv_close");// ServicePopup
        device.click("iv_close");
        // Counting windows before and after shows the user-group dialog is a window of its own
        // over MineActivity.
        int windows = device.windows().size();
        gridItem(7);
        assertEquals(windows + 1, device.windows().size());// UserGroupDialog over MineActivity
        device.back();// closes the dialog, not MineActivity
        assertEquals(windows, device.windows().size());
        assertTrue(device.top() instanceof MineActivity);
    }

    @Test
    public void usageRecordsPagedRefreshedAndByDates() {
        logIn();// a session of today: the newest record
        // Pages hold 50 rows: the first load shows 50, load more brings all 59, and a refresh goes
        // back to 50. The added records all fall before the date range picked later, so the filter
        // leaves them out.
        for (int i = 1; i <= 55; i++) {// 59 with the seed and the session: pages of 50
            mine.addRecord("13800000001", String.format("2024-04-%02d 10:00:00", i % 28 + 1), String.format("2024-04-%02d 10:30:00", i % 28 + 1));
        }
        mine();
        gridItem(3);
        assertTrue(device.top() instanceof UsageRecordActivity);
        assertTrue(device.screenText(), device.waitFor("tv_login_time: 2024-05-10 09:15:00", 5000));
        RecyclerView list = (RecyclerView) device.find("recyclerView");
        SmartRefreshLayout refresh = (SmartRefreshLayout) device.find("sf_refresh");
        assertEquals(50, list.getAdapter().getItemCount());
        refresh.autoLoadMore();
        assertTrue(count(list, 59));
        device.waitMs(1500);// the load-more animation ends
        // autoRefresh returns true only if the refresh started, which needs the load-more
        // animation to have ended.
        assertTrue(refresh.autoRefresh());
        assertTrue(count(list, 50));

        pickDate("rl_start_time", 2024, 5, 2);
        pickDate("rl_end_time", 2024, 5, 10);
        assertTrue(count(list, 2));// 05-03 and 05-10
        assertTrue(device.screenText().contains("tv_all_time: 3时0分0秒"));
        pickDate("rl_end_time", 2024, 5, 2);// nothing in this range: the rows go, the empty view shows
        assertTrue(device.screenText(), device.waitFor("暂无数据", 5000));
        // getItemCount would count BRVAH's empty view as a row, so the data list is measured
        // instead.
        assertEquals(0, dataRows(list));
    }

    /** The rows of data (BRVAH shows its empty view as one item of its own). */
    private static int dataRows(RecyclerView list) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void theSessionJustHadIsListed() {
        logIn();
        mine();
        device.click("txt_exit").clickText("确定");// logging out closes the session
        assertTrue(device.screenText(), device.waitFor("已退出登录", 5000));
        device.clickText("个人中心").click("tv_user_name");
        // Logging in again goes through the phone-and-password form, and the privacy box must be
        // ticked before the button.
        device.click("ph_dl").type("et_account_number", "13800000001").type("et_passWrod", "abc123")
                .click("iv_agree_private").click("tv_login_button");
        assertTrue(device.screenText(), device.waitFor("tv_phone: 13800000001", 5000));
        gridItem(3);
        // Today's date in the default time zone. The session closed by logging out must show it as
        // its end time.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertTrue(device.screenText(), device.waitFor("tv_out_time: " + today, 5000));
        // The session lasted well under a minute, so its total is 0 h 0 min.
        assertTrue(device.screenText(), device.screenText().contains("tv_all_time: 0时0分"));
    }

    /** Turns the picker's wheels to the date and confirms. */
    private void pickDate(String field, int year, int month, int day) {
        device.click(field);
        // The picker opens in a window of its own, so every window root is searched. DatePicker
        // months count from 0, hence month - 1.
        for (android.view.View root : device.windows()) {
            DatePicker picker = findPicker(root);
            if (picker != null) picker.updateDate(year, month - 1, day);
        }
        device.clickText("确定");
    }

    /**
     * Depth-first; returns the first DatePicker found, or null when the tree has none.
     */
    private static DatePicker findPicker(android.view.View v) {
        if (v instanceof DatePicker) return (DatePicker) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                DatePicker p = findPicker(((ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }

    private boolean count(RecyclerView list, int count) {
        // Polls the adapter's item count for up to 5 s; false if it never reaches the value.
        return device.until(() -> list.getAdapter().getItemCount() == count, 5000);
    }

    @Test
    public void helpAgreementAndPrivacyPages() {
        logIn();
        mine();
        String[] urls = {"https://support.qq.com/product/514046", "https://vendor.example/service-agreement.html",
                "https://vendor.example/privacy-policy.html"};
        for (int i = 0; i < 3; i++) {
            // Grid items 4, 5 and 6 open the three pages in the order of urls.
            gridItem(4 + i);
            assertTrue(device.top() instanceof UrlWebActivity);
            WebView web = (WebView) device.find("webView");
            ShadowWebView page = shadowOf(web);
            assertEquals(urls[i], page.getLastLoadedUrl());// the WebView of the host loads no outside page
            // On these pages the "androidApp" bridge hands out the stored login token.
            assertEquals(token, ((JsToAndroid) page.getJavascriptInterface("androidApp")).getToken());
            if (i == 2) {// a link followed to a plain-http page gets no token from the bridge
                // Calling onPageStarted on the WebViewClient stands for following a link, so the
                // bridge sees the new plain-http page.
                page.getWebViewClient().onPageStarted(web, "http://vendor.example/privacy-policy.html", null);
                assertEquals("", ((JsToAndroid) page.getJavascriptInterface("androidApp")).getToken());
            }
            // Back returns to MineActivity before the next item is opened.
            device.back();
        }
    }

    @Test
    public void messagesPagedAndDetail() {
        logIn();
        mine();
        device.click("ll_tip");
        assertTrue(device.top() instanceof MsgCenterActivity);
        // Twelve messages are seeded. The first page shows 10 and load more brings the other two.
        assertTrue(device.screenText(), device.waitFor("系统公告12", 5000));
        RecyclerView list = (RecyclerView) device.find("recyclerView");
        assertEquals(10, list.getAdapter().getItemCount());
        ((SmartRefreshLayout) device.find("sf_refresh")).autoLoadMore();
        assertTrue(count(list, 12));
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
        // Logging out clears the local token, returns to MainTVActivity and ends the session on
        // the server, so userOf finds no user for the old token.
        assertEquals("", SpUtil.readString("token", ""));
        assertTrue(device.top() instanceof MainTVActivity);
        assertEquals(null, state.userOf(token));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws InterruptedException {
        logIn();
        device.start(MainTVActivity.class);
        assertTrue(device.waitFor("个人中心", 5000));
        device.back();
        assertTrue(device.screenText(), device.screenText().contains("toast: 再点击一次返回退出程序"));
        Thread.sleep(2100);// the code reads the wall clock
        device.back();// too late: asks again
        assertTrue(device.top() instanceof MainTVActivity);
        // This press falls within the 2 s window, so the app exits, and exiting also clears the
        // stored token.
        device.back();
        assertEquals(null, device.top());
        assertEquals("", SpUtil.readString("token", ""));
    }

    private State.Order waitOrder(String channel, String notThis) {
        // Waits for the channel's latest order to exist and differ from notThis. With a null
        // notThis any order passes, because equals(null) is false.
        assertTrue("no new " + channel + " order", device.until(() -> mine.lastOrder(channel) != null
                && !mine.lastOrder(channel).orderNo.equals(notThis), 5000));
        return mine.lastOrder(channel);
    }

    private boolean waitClosed(String orderNo) {
        // Waits up to 5 s for the server to mark the order closed.
        return device.until(() -> mine.isClosed(orderNo), 5000);
    }
}
