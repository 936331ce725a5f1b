/*
 * Plays cloud games on the hotel channel from the TV home screen, with the device activated once
 * for the class and a new login before each test. Each test resets the shared server state, the
 * mine routes and the queue length, and afterwards closes any game left open. The tests cover a
 * start with a saved resolution, the reasons a tile refuses to start, queueing and leaving the
 * queue, the exit dialog, the stream stats overlay, and buying more time mid-game by steering the
 * renewal offer with the d-pad.
 */
package com.brivofen.tuleyou.function.hmcloud;

import android.Manifest;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.app.constant.AppConstant;
import com.brivofen.tuleyou.function.login.view.LoginActivity;
import com.brivofen.tuleyou.function.maintable.view.MainTVActivity;
import com.brivofen.tuleyou.host.Backend;
import com.brivofen.tuleyou.host.ChannelApp;
import com.brivofen.tuleyou.host.Device;
import com.brivofen.tuleyou.server.MineRoutes;
import com.brivofen.tuleyou.server.State;
import com.brivofen.tuleyou.server.StubServer;
import com.brivofen.tuleyou.utils.SpUtil;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.widgets.HmcpVideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Hotel TV (activated on channel 8001, logged in): a game tile on MainTVActivity starts the cloud game. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChannelApp.class)
public class CloudGameTest {
    /**
     * A class rule, so it wraps all test methods of the class once instead of each one.
     */
    @ClassRule
    public static final TestRule ACTIVATED = ChannelApp.activatedWith("HOTEL8001A");// on channel 8001, earlier

    private static final String MOBILE = "13800000001";
    private final StubServer server = StubServer.shared();
    private Device device;
    private String token;

    @Before
    public void activatedAndLoggedIn() {
        AppConstant.HmCloudConstant.baseurl = Backend.start();
        server.state().reset();
        MineRoutes.of(server).reset();
        // Zero means no queue, so games start at once unless a test raises it.
        HmcpRequest.sQueueLength = 0;
        token = server.state().login(MOBILE);
        SpUtil.writeString("token", token);
        // The game start checks this permission; gamesThatDoNotStart denies it later to see the
        // refusal.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        device = new Device();
    }

    /** Ends a game left open, so its timers stop with this test. */
    @After
    public void closeTheGame() {
        // Finishing and idling runs the activity's teardown now, so its timers do not run on into
        // the next test.
        if (device.top() instanceof HmCloudMainActivity) {
            device.top().finish();
            device.idle();
        }
    }

    private void tapTile(String game) {
        device.start(MainTVActivity.class);
        assertTrue(device.screenText(), device.waitFor(game, 5000));
        device.clickText(game);
    }

    /** Opens the game and waits until the view plays (the progress is hidden on status 102). */
    private HmCloudMainActivity playing(String game) {
        tapTile(game);
        // Waits until the game screen is on top and its progress view is gone.
        assertTrue(device.screenText(), device.until(() -> device.top() instanceof HmCloudMainActivity
                && device.top().findViewById(R.id.progress).getVisibility() == View.GONE, 5000));
        return (HmCloudMainActivity) device.top();
    }

    private boolean logged(String tag, String text) {
        // Matches the text anywhere in the messages logged under the tag, retrying for up to 5 s.
        return device.until(() -> ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text)), 5000);
    }

    @Test
    public void startACloudGame() {
        SpUtil.writeInt("USER_CHECK_RSOL", 2);// chosen in the personal centre: 流畅
        HmCloudMainActivity game = playing("星河赛车");
        assertTrue(logged("LZzz!", "SDK启动成功并且开始播流的回调"));
        HmcpVideoView view = game.findViewById(R.id.gameView);
        // The stored value 2 must come back as the 流畅 level of the video view.
        assertEquals("流畅", view.getCurResolution().name);
    }

    @Test
    public void gamesThatDoNotStart() {
        tapTile("新游预告");// seeded without a package name
        assertTrue(device.screenText(), device.waitFor("toast: 暂不支持该游戏", 5000));

        // With the permission denied, the next tap is refused before any login or time check.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        device.clickText("星河赛车");
        assertTrue(device.screenText(), device.waitFor("toast: 权限被拒绝", 5000));

        // Expiring the token on the server sends the next tap to LoginActivity.
        server.state().expire(token);
        device.clickText("星河赛车");
        assertTrue(device.screenText(), device.until(() -> device.top() instanceof LoginActivity, 5000));
        server.state().addUser("13811119999", "abc123", "新用户");// a new user: no hotel time
        // Logs in through the phone form, ticking the agreement before submitting.
        device.click("ph_dl").type("et_account_number", "13811119999").type("et_passWrod", "abc123")
                .click("iv_agree_private").click("tv_login_button");
        assertTrue(device.screenText(), device.until(() -> device.top() instanceof MainTVActivity, 5000));
        device.clickText("星河赛车");
        // Logged in but without time, the tap is refused with the time-too-short toast.
        assertTrue(device.screenText(), device.waitFor("toast: 当前套餐时长不足", 5000));
    }

    @Test
    public void waitInTheQueueAndLeave() {
        // Three people ahead; the count drops by one after about a second.
        HmcpRequest.sQueueLength = 3;
        tapTile("星河赛车");
        assertTrue(device.screenText(), device.waitFor("排队中，您前面还有3人", 5000));
        device.waitMs(1000);
        assertTrue(device.screenText(), device.waitFor("排队中，您前面还有2人", 1000));
        device.click("iv_close");
        assertTrue(logged("LZzz!", "退出排队回调"));
        // After leaving the queue, the home screen is back and the start callback was never
        // logged.
        device.waitMs(3000);
        assertTrue(device.top() instanceof MainTVActivity);
        assertFalse(ShadowLog.getLogsForTag("LZzz!").stream().anyMatch(item -> item.msg.contains("SDK启动成功")));
    }

    @Test
    public void exitTheGame() {
        playing("星河赛车");
        device.back();
        // Back opens the exit confirmation; 返回 closes it and the game stays open.
        assertTrue(device.screenText(), device.waitFor("确认是否退出游戏？", 1000));
        device.clickText("返回");
        assertTrue(device.top() instanceof HmCloudMainActivity);

        // SELECT followed by START opens the same dialog, and 确认 ends the game.
        device.key(KeyEvent.KEYCODE_BUTTON_SELECT).key(KeyEvent.KEYCODE_BUTTON_START);
        assertTrue(device.screenText(), device.waitFor("确认是否退出游戏？", 1000));
        device.clickText("确认");
        assertTrue(device.top() instanceof MainTVActivity);
    }

    @Test
    public void streamStats() {
        playing("星河赛车");
        // This three-key combination brings up the option 显示码率, which is clicked next.
        device.keys(KeyEvent.KEYCODE_BUTTON_SELECT, KeyEvent.KEYCODE_BUTTON_L1, KeyEvent.KEYCODE_BUTTON_Y);
        device.clickText("显示码率");
        // Just over a second gives the overlay time to show its first values.
        device.waitMs(1100);
        String screen = device.screenText();
        assertTrue(screen, screen.contains("分辨率:1920x1080 超清") && screen.contains("码率:7812 KB") && screen.contains("输出帧率:60"));
    }

    /** 剩余游戏时间 of the renewal offer ("01分59秒"), in seconds. */
    private int remainingSeconds() {
        // Reads minutes and seconds: "01分59秒" gives 1 * 60 + 59 = 119.
        String shown = ((TextView) device.find("sy_sch")).getText().toString();
        return Integer.parseInt(shown.substring(0, 2)) * 60 + Integer.parseInt(shown.substring(3, 5));
    }

    @Test
    public void renewWhilePlayingChosenByDpad() {
        SpUtil.writeString("token", server.state().login("13800000002"));// seeded with 2 min 5 s of hotel time
        playing("星河赛车");
        assertTrue(device.screenText(), device.waitFor("时长·3小时", 10000));// offered at 2 minutes left
        assertTrue(device.screenText().contains("畅玩10小时"));
        // Showing the offer places a WeChat order for the default product right away.
        assertTrue(device.until(() -> MineRoutes.of(server).lastOrder("WX") != null, 5000));
        assertEquals("g2", MineRoutes.of(server).lastOrder("WX").goodsId);// the default product (the 2nd)
        // The countdown of the first order, to compare after the product changes.
        int offered = remainingSeconds();
        device.key(KeyEvent.KEYCODE_DPAD_DOWN);// from the close button down to the 4th product, held 2 s
        assertTrue(device.until(() -> "g4".equals(MineRoutes.of(server).lastOrder("WX").goodsId), 5000));
        device.key(KeyEvent.KEYCODE_DPAD_LEFT);// the 3rd: a new order restarts the countdown from the play time left
        assertTrue(device.until(() -> "g3".equals(MineRoutes.of(server).lastOrder("WX").goodsId), 5000));
        // Each move rests about 2 s on a product before its order, and the new order's countdown
        // starts from the play time then left, so it must be at least 4 s lower.
        assertTrue(offered + " -> " + remainingSeconds(), remainingSeconds() <= offered - 4);
        State.Order order = MineRoutes.of(server).lastOrder("WX");
        assertFalse(order.paid);

        server.state().markPaid(order.orderNo);// the guest paid with the phone (test only)
        // After payment, the fetched time logs 3600000 ms, one hour, and the offer is gone.
        assertTrue(logged("获取时长", "3600000"));
        assertFalse(device.screenText().contains("畅玩10小时"));
    }
}
