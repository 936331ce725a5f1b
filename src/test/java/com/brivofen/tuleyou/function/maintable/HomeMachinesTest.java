/*
 * Drives the logged-in phone home screen through a Device against the shared stub backend, whose
 * machine routes hold plans, a queue and running machines. Before each test, logIn points the app
 * at the backend, clears the machine state, binds SpUtil to this test's app and stores a fresh
 * login token. home() then opens MainActivity and waits until the plan list has loaded. Tests
 * change Machines fields (plans, ahead) before or after the screen opens, drive the UI, then read
 * the server's record of the machine (runningOf) to check what the app asked for.
 */
package com.brivofen.tuleyou.function.maintable;

import android.view.View;

import com.brivofen.tuleyou.app.constant.AppConstant;
import com.brivofen.tuleyou.function.maintable.view.MainActivity;
import com.brivofen.tuleyou.host.Backend;
import com.brivofen.tuleyou.host.Device;
import com.brivofen.tuleyou.server.MachineRoutes;
import com.brivofen.tuleyou.server.Machines;
import com.brivofen.tuleyou.server.StubServer;
import com.brivofen.tuleyou.utils.ContextUtils;
import com.brivofen.tuleyou.utils.SpUtil;
import com.limelight.StreamActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Phone/box entry (MainActivity, logged in): my machines, renting and streaming a PC, turning it off. */
@RunWith(RobolectricTestRunner.class)
public class HomeMachinesTest {
    /**
     * MachineRoutes.machines is static, so its plans, queue and running machines outlive a test;
     * logIn resets it so no test sees another's machines.
     */
    private final Machines machines = MachineRoutes.machines;
    private Device device;

    @Before
    public void logIn() {
        AppConstant.HmCloudConstant.baseurl = Backend.start();
        machines.reset();
        // This must come before the token write below, because SpUtil writes through the saved
        // context.
        ContextUtils.saveCurrentContext(RuntimeEnvironment.getApplication());// this test's app, not the last one's
        SpUtil.writeString("token", StubServer.shared().state().login("13800000001"));
        // The Device is made after the token is stored, so the activity it starts already reads as
        // logged in.
        device = new Device();
    }

    private void home() {
        device.start(MainActivity.class);
        // The remaining-time text only appears once the seeded plan has come back, so later
        // screenText reads see a loaded page. Passing screenText as the message prints the screen
        // if the wait fails.
        assertTrue(device.screenText(), device.waitFor("剩余时间：29天23时", 5000));
    }

    @Test
    public void myMachinesAndTheEmptyView() {
        home();
        String screen = device.screenText();
        assertTrue(screen, screen.contains("高速B区") && screen.contains("免费专区"));// type 2 and its free copy (type 9)
        assertTrue(screen, screen.contains("套餐时限：20"));
        assertEquals(View.GONE, device.top().findViewById(com.brivofen.tuleyou.R.id.ll_nodata).getVisibility());

        // Emptying the plans after the first load makes the refresh button's next request return
        // nothing. That has to show ll_nodata and hide the list.
        machines.plans.clear();
        device.click("iv_refresh");
        assertTrue(device.screenText(), waitVisible("ll_nodata"));
        assertEquals(View.GONE, device.top().findViewById(com.brivofen.tuleyou.R.id.recyclerView).getVisibility());
    }

    /**
     * Polls for up to 5 s. find throws AssertionError while the view is not in the hierarchy yet,
     * and that counts as not visible rather than a failure.
     */
    private boolean waitVisible(String id) {
        return device.until(() -> {
            try {
                return device.find(id).getVisibility() == View.VISIBLE;
            } catch (AssertionError notYet) {
                return false;
            }
        }, 5000);
    }

    @Test
    public void rentAPcAndStreamIt() {
        home();
        device.click("txt_open");// queue 0 -> turnOn -> probe -> add -> pair
        assertTrue(device.screenText(), device.waitFor("资源启动成功", 10000));
        Machines.Running pc = machines.runningOf("10001");
        // The server records the PIN the app sent while pairing; it must be exactly four digits.
        assertTrue("PIN sent to the server: " + pc.pin, pc.pin != null && pc.pin.matches("\\d{4}"));
        device.clickText("进入");
        // The streaming text must carry the port the stub assigned to this machine, so the stream
        // goes to that running PC.
        assertTrue(device.screenText(), device.waitFor("串流中：Desktop @ 127.0.0.1:" + pc.port(), 5000));
        assertTrue(device.top() instanceof StreamActivity);
    }

    @Test
    public void queueWaitsThenPlays() {
        // With two ahead and one leaving per poll, the first poll shows one ahead and the next (5
        // s later) lets the user in. This is why the later wait allows 10 s.
        machines.ahead = 2;
        home();
        device.click("txt_open");// joins behind 2; the popup polls at once and every 5 s, one ahead leaves each time
        assertTrue(device.screenText(), device.waitFor("前方排队人数1人", 5000));
        assertTrue(device.screenText().contains("预计等待大约20min"));
        assertTrue(device.screenText(), device.waitFor("资源启动成功", 10000));
        assertFalse(device.screenText().contains("前方排队人数"));// the wait popup closed
        // The machine started is the type-2 plan the user queued for.
        assertEquals(2, machines.runningOf("10001").plan.type);
        device.clickText("进入");
        assertTrue(device.screenText(), device.waitFor("串流中", 5000));
        device.back();
        // Waiting 6 s, longer than one 5 s poll interval, with until returning false means turnOns
        // never went past 1 after leaving the stream.
        assertFalse(device.until(() -> machines.runningOf("10001").turnOns > 1, 6000));// its polling (every 5 s) stopped
        assertFalse(device.screenText().contains("资源启动成功"));
    }

    @Test
    public void leaveTheQueue() {
        // Three ahead: the first poll leaves two, which is the count awaited below.
        machines.ahead = 3;
        home();
        device.click("txt_open");
        assertTrue(device.screenText(), device.waitFor("前方排队人数2人", 5000));
        device.click("iv_close");
        // Closing the wait popup must take the user off the type-2 queue on the server, and no
        // machine may have been started.
        assertTrue(device.until(() -> !machines.queue(2).contains("10001"), 5000));
        assertNull(machines.runningOf("10001"));
    }

    @Test
    public void turnOffResetAndExchange() {
        // Starting the first plan on the server before the page opens makes the app treat it as
        // running.
        machines.start(machines.plansOf("10001").get(0));
        home();// a running machine: its menu opens at once
        assertTrue(device.waitFor("tv_runTime_h", 5000));
        device.click("txt_reset");// the menu's reset
        assertTrue(device.screenText(), device.waitFor("重置成功！", 5000));
        device.click("txt_reset").click("txt_confirm");// the home page's reset asks first
        // resets reaches 2 only if both the menu's reset and the confirmed home-page reset reached
        // the server.
        assertTrue(device.until(() -> machines.runningOf("10001").resets == 2, 5000));

        device.click("ll_floatball");// the running-machine ball
        assertTrue(device.waitFor("tv_runTime_h", 5000));
        device.click("txt_close");
        assertTrue(device.screenText(), device.waitFor("关机成功！", 5000));
        assertNull(machines.runningOf("10001"));

        // An unknown code must give the error text and add no plan; the valid code that follows
        // adds a new plan card.
        device.click("txt_exchange").type("edt_input", "NO-SUCH-CODE").click("txt_confirm");
        assertTrue(device.screenText(), device.waitFor("兑换码无效或已被使用", 5000));
        device.type("edt_input", "PC-30DAYS").click("txt_confirm");
        assertTrue(device.screenText(), device.waitFor("高速A区", 5000));// the new plan's card
    }

    @Test
    public void anExpiredPlanMustBeBoughtAgain() {
        machines.plans.clear();
        // The last argument is days left: -1 makes this type-2 plan expired, and 29 keeps the
        // type-6 plan valid.
        machines.addPlan("10001", 2, "sunshine", -1);
        machines.addPlan("10001", 6, "sunshine", 29);
        device.start(MainActivity.class);
        assertTrue(device.waitFor("高速A区", 5000));
        // the first card (the expired type-2 plan) is selected: opening it shows the buy popup
        device.click("txt_open");
        // img_picture belongs to the buy popup. The server must not have started a machine for the
        // expired plan.
        assertTrue(device.screenText(), waitVisible("img_picture"));
        assertNull(machines.runningOf("10001"));
    }
}
