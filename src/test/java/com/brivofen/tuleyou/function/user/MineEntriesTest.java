/*
 * Covers the mine tab of the TV main screen, reached by tapping the "个人中心" text. Setup resets the
 * stub server's users and machine plans and keeps a reference to the seeded user. It stores a
 * device key and a login token in SpUtil before starting MainTVActivity, then waits until the tab
 * shows the user's phone. The profile tests go through the sex and age pickers and the nickname
 * page, then check both the screen and the server's user record. The device test checks the list
 * before and after a pull-to-refresh. picker() and find() reach the NumberPicker inside the picker
 * window.
 */
package com.brivofen.tuleyou.function.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.brivofen.tuleyou.app.constant.AppConstant;
import com.brivofen.tuleyou.function.maintable.view.MainTVActivity;
import com.brivofen.tuleyou.function.setting.view.DeviceInfoActivity;
import com.brivofen.tuleyou.function.user.view.PersonInfoActivity;
import com.brivofen.tuleyou.function.user.view.UpdateNameActivity;
import com.brivofen.tuleyou.host.Backend;
import com.brivofen.tuleyou.host.Device;
import com.brivofen.tuleyou.server.MachineRoutes;
import com.brivofen.tuleyou.server.State;
import com.brivofen.tuleyou.server.StubServer;
import com.brivofen.tuleyou.utils.ContextUtils;
import com.brivofen.tuleyou.utils.SpUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The mine page's entries to profile editing and devices (MainTVActivity, tab "个人中心"), logged in. */
@RunWith(RobolectricTestRunner.class)
public class MineEntriesTest {
    private State.User user;
    private Device device;

    @Before
    public void mine() {
        AppConstant.HmCloudConstant.baseurl = Backend.start();
        ContextUtils.saveCurrentContext(RuntimeEnvironment.getApplication());// SpUtil's store is this test's app
        State state = StubServer.shared().state();
        state.reset();
        MachineRoutes.machines.reset();
        // This is the server's own record, so after an edit the test can assert on what the
        // backend stored, not just on what the screen shows.
        user = state.users.get("13800000001");
        // With a device key already stored, the app starts as an activated device and does not ask
        // for activation first.
        SpUtil.writeString("CDKEY", "HOTEL8001A");// a device activated earlier
        SpUtil.writeString("token", state.login(user.mobile));
        device = new Device().start(MainTVActivity.class);
        assertTrue(device.screenText(), device.waitFor("个人中心", 5000));
        device.clickText("个人中心");
        // The phone line appears only after the logged-in profile has loaded, so the tab is ready
        // for the taps that follow.
        assertTrue(device.screenText(), device.waitFor("tv_phone: 13800000001", 5000));
    }

    @Test
    public void editSexAgeAndName() {
        device.click("ll_userInfo");
        assertTrue(device.top() instanceof PersonInfoActivity);
        assertTrue(device.screenText(), device.screenText().contains("tv_sex: 男"));
        device.click("ll_item_sex");
        // The picker has no id, so it is reached through the newest window. Its value is set
        // directly, and the 确定 text button then confirms it.
        picker().setValue(1);// 女
        device.clickText("确定");
        assertTrue(device.screenText(), device.waitFor("tv_sex: 女", 5000));
        device.click("ll_item_age");
        picker().setValue(7);// 25岁
        device.clickText("确定");
        assertTrue(device.screenText(), device.waitFor("tv_age: 25", 5000));

        device.click("ll_item_name");
        assertTrue(device.top() instanceof UpdateNameActivity);
        device.type("et_input_name", "小明同学");
        device.click("tv_determine");
        // The success text is read from the screen before checking that the app has returned to
        // the profile page.
        assertTrue(device.screenText(), device.waitFor("修改昵称成功", 5000));
        assertTrue(device.top() instanceof PersonInfoActivity);
        assertTrue(device.screenText(), device.screenText().contains("tv_name: 小明同学"));
        assertEquals("小明同学", user.nickName);
        // The picker's second entry is stored on the server as gender 2.
        assertEquals(2, user.gender);
        assertEquals(25, user.age);
    }

    @Test
    public void aNameLongerThanSixIsRefused() {
        device.click("ll_userInfo");
        device.click("ll_item_name");
        device.type("et_input_name", "一二三四五六七");
        device.click("tv_determine");
        // The refusal is shown on screen, the page stays open and the server keeps the seeded
        // nickname, so no update was sent.
        assertTrue(device.screenText(), device.screenText().contains("昵称最多输入六位哦"));
        assertTrue(device.top() instanceof UpdateNameActivity);
        assertEquals("测试用户", user.nickName);
    }

    @Test
    public void myDevicesWithPullToRefresh() {
        device.click("ll_device");
        assertTrue(device.top() instanceof DeviceInfoActivity);
        assertTrue(device.screenText(), device.waitFor("tv_device_details: RTX 3060", 5000));
        assertTrue(device.screenText(), device.screenText().contains("tv_isOpen: 开机"));

        // The plan is added after the list has loaded, so it can only appear through the refresh
        // below.
        MachineRoutes.machines.addPlan(user.id, 6, "sunshine", -1);// an expired plan
        ((SmartRefreshLayout) device.find("sf_refresh")).autoRefresh();
        // The refreshed list shows the new entry with 购买 instead of 开机, as its plan has run out.
        assertTrue(device.screenText(), device.waitFor("tv_device_details: RTX 4060", 5000));
        assertTrue(device.screenText(), device.screenText().contains("tv_isOpen: 购买"));
    }

    private NumberPicker picker() {
        // windows() lists the newest window last, and the picker dialog opened by the last tap is
        // that window.
        View root = device.windows().get(device.windows().size() - 1);
        return find(root);
    }

    /**
     * Searches depth-first, children in order, and returns the first NumberPicker it meets, or
     * null when the tree holds none.
     */
    private static NumberPicker find(View v) {
        if (v instanceof NumberPicker) return (NumberPicker) v;
        // The ViewGroup test sits in the loop condition, so a leaf view runs no iterations and is
        // never cast.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            NumberPicker p = find(((ViewGroup) v).getChildAt(i));
            if (p != null) return p;
        }
        return null;
    }
}
