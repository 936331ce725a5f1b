/*
 * Runs the TV start-up path from ToLoadActivity against the stub server: merchant activation,
 * category tabs and their game pages, the customer service panel, D-pad focus, the offline retry
 * and app updates. setUp resets the shared server state and marks privacy as agreed, so the
 * launcher goes straight on. start() opens the launcher and settle() gives the screen and the
 * server's replies time to arrive. Assertions compare the screen with the server's seeded State
 * (categories, games, keys, version, apk), so expected values follow the seed data rather than
 * being written out.
 */
package com.brivofen.tuleyou.function.maintable;

import android.Manifest;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.app.constant.AppConstant;
import com.brivofen.tuleyou.function.login.view.ToLoadActivity;
import com.brivofen.tuleyou.function.maintable.view.AllCategoriesActivity;
import com.brivofen.tuleyou.host.Backend;
import com.brivofen.tuleyou.host.Device;
import com.brivofen.tuleyou.server.State;
import com.brivofen.tuleyou.server.StubServer;
import com.brivofen.tuleyou.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.utils.SPUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The TV home jobs, each from the start (ToLoadActivity, privacy already agreed) against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class MainTvJobsTest {
    /**
     * The shared StubServer's state, reset before each test; tests also change it (revokeKey,
     * setVersion) to steer the app.
     */
    private State server;

    @Before
    public void setUp() {
        AppConstant.HmCloudConstant.baseurl = Backend.start();
        server = StubServer.shared().state();
        server.reset();
        // The privacy flag goes through mvvmhabit's SPUtils, a different store from the SpUtil
        // used for the activation keys.
        SPUtils.getInstance().put("isAgreePrivacy", true);
    }

    /** Start from the launcher page and let the server's answers and the screen's timers arrive. */
    private static Device start() {
        return settle(new Device().start(ToLoadActivity.class));
    }

    private static Device settle(Device d) {
        // Eight rounds, each waiting 250 ms through the device and sleeping 100 ms on the real
        // clock. Work on other threads, such as HTTP replies, gets wall time to arrive between the
        // device waits. idle() is called last before the device is returned.
        for (int i = 0; i < 8; i++) {
            d.waitMs(250);
            try { Thread.sleep(100); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        return d.idle();
    }

    /** The game names on page i of the newest pager. */
    private static List<String> gamesOnPage(Device d, int i) {
        ViewPager vp = (ViewPager) d.find("vp");
        // page.getView() is used at once, so the fragment at index i must already have its view.
        Fragment page = ((FragmentPagerAdapter) vp.getAdapter()).getItem(i);
        List<String> names = new ArrayList<>();
        collect(page.getView(), names);
        return names;
    }

    private static void collect(View v, List<String> names) {
        // Depth-first, so names come in layout order. The equality checks against seeded() depend
        // on that order. Only TextViews whose id entry is named textView are collected.
        if (v instanceof TextView && "textView".equals(v.getResources().getResourceEntryName(v.getId()))) {
            names.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++) collect(((ViewGroup) v).getChildAt(c), names);
        }
    }

    /** The text of the latest toast of MyToas (a toast with its own view). */
    private static String myToast() {
        // Toasts shown by MyToas set their own view, so the text is read from tv_title inside it
        // rather than from the toast's plain text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_title)).getText().toString();
    }

    private List<String> seeded(String categoryId) {
        List<String> names = new ArrayList<>();
        // The games are listed in the server's seed order for the category, which is the order the
        // page must show.
        for (State.Game g : server.games.get(categoryId)) names.add(g.gameName);
        return names;
    }

    @Test
    public void activatesTheTvAsHotelDevice() {
        Device d = start();
        assertTrue(d.screenText().contains("edt_input_key"));
        d.type("edt_input_key", "HOTEL8001A").type("edt_input_channel", "8001").type("edt_input_room", "1203")
                .click("txt_confirm_key");
        assertTrue(d.waitFor("toast: 激活码绑定成功", 5000));
        assertFalse(d.screenText().contains("edt_input_key"));
        // Activation stores the key, channel and room under these three SpUtil keys.
        assertEquals("HOTEL8001A", SpUtil.readString("CDKEY", ""));
        assertEquals("8001", SpUtil.readString("HOTEL_CHANNEL_NUMBER", ""));
        assertEquals("1203", SpUtil.readString("hotel_room_number", ""));
    }

    @Test
    public void activationRefusesEmptyFieldsAndForeignKeysAndIsCheckedOnEveryStart() {
        Device d = start();
        d.click("txt_confirm_key");
        assertEquals("请输入商家激活码", myToast());
        d.type("edt_input_key", "HOTEL8002A").click("txt_confirm_key");
        assertEquals("请输入渠道号", myToast());
        d.type("edt_input_channel", "8001").click("txt_confirm_key");
        assertEquals("请输入房间号", myToast());
        d.type("edt_input_room", "1203").click("txt_confirm_key");
        assertTrue(d.waitFor("toast: 激活码无效或不属于该渠道", 5000));
        assertEquals("", SpUtil.readString("CDKEY", ""));
        d.type("edt_input_channel", "8002").click("txt_confirm_key");
        assertTrue(d.waitFor("toast: 激活码绑定成功", 5000));

        // next start: the stored key still holds, so no popup
        Device next = start();
        assertFalse(next.screenText().contains("edt_input_key"));
        // the server no longer accepts it: cleared, and the popup returns
        server.revokeKey("8002", "HOTEL8002A");
        // This start has to check the stored key with the server again, find it revoked, clear
        // CDKEY and show the popup once more.
        Device third = start();
        assertTrue(third.screenText().contains("edt_input_key"));
        assertEquals("", SpUtil.readString("CDKEY", ""));
    }

    @Test
    public void browsesGamesByCategory() {
        Device d = start();
        String screen = d.screenText();
        // Each "tv" category from the server becomes a tab, and the three fixed tabs follow them.
        for (State.Category c : server.categories.get("tv")) assertTrue(screen.contains("ct_title: " + c.furnishName));
        for (String fixed : new String[]{"更多游戏", "智能客服", "个人中心"}) assertTrue(screen.contains("ct_title: " + fixed));
        // The first page holds the games of category 101.
        assertEquals(seeded("101"), gamesOnPage(d, 0));

        settle(d.clickText("休闲益智"));
        // Tapping the third category's title moves the pager to index 2, so a tab's index is its
        // page index. Category 103 is the third seeded one.
        assertEquals(2, ((ViewPager) d.find("vp")).getCurrentItem());
        assertEquals(seeded("103"), gamesOnPage(d, 2));
    }

    @Test
    public void moreGamesOpensAllCategories() {
        Device d = start();
        settle(d.clickText("更多游戏"));
        assertTrue(d.top() instanceof AllCategoriesActivity);
        // AllCategoriesActivity shows the "tvLower" categories, whose first page is category 201
        // and second is 202.
        for (State.Category c : server.categories.get("tvLower")) assertTrue(d.screenText().contains("ct_title: " + c.furnishName));
        assertEquals(seeded("201"), gamesOnPage(d, 0));
        settle(d.clickText("角色扮演"));
        assertEquals(1, ((ViewPager) d.find("vp")).getCurrentItem());
        assertEquals(seeded("202"), gamesOnPage(d, 1));
    }

    @Test
    public void customerServiceTabShowsThePanelAndBackClosesIt() {
        Device d = start();
        assertFalse(d.screenText().contains("微信扫码咨询"));
        d.clickText("智能客服");
        assertTrue(d.screenText().contains("微信扫码咨询"));
        d.back();
        assertFalse(d.screenText().contains("微信扫码咨询"));
        assertFalse(d.screenText().contains("再点击一次返回退出程序"));// the panel took the key, not the home screen
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)// real text widths
    public void dpadMovesTheTabFocusAndCenterOpensTheTab() {
        // Out of touch mode, views take D-pad focus, which the focus assertions below depend on.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false);// a TV, as Launch plays it
        Device d = start();
        d.click("txt_cancel_key");// the merchant popup of a new TV
        ViewGroup tabs = (ViewGroup) d.find("tab_Layout");
        assertTrue(tabs.getChildAt(0).isFocused());
        d.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(tabs.getChildAt(1).isFocused());
        // Centre on the focused second tab opens page 1, filled with category 102's games.
        settle(d.key(KeyEvent.KEYCODE_DPAD_CENTER));
        assertEquals(1, ((ViewPager) d.find("vp")).getCurrentItem());
        assertEquals(seeded("102"), gamesOnPage(d, 1));
        settle(d.key(KeyEvent.KEYCODE_DPAD_LEFT).key(KeyEvent.KEYCODE_DPAD_CENTER));// onto the first tab
        assertTrue(tabs.getChildAt(0).isFocused());
        assertEquals(0, ((ViewPager) d.find("vp")).getCurrentItem());
        // Starting from the first tab, count-1 presses of right must land on the last tab, so
        // focus neither wraps nor stops early.
        for (int i = 1; i < tabs.getChildCount(); i++) d.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(tabs.getChildAt(tabs.getChildCount() - 1).isFocused());// the last, 个人中心
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView title = tabs.getChildAt(i).findViewById(R.id.ct_title);
            assertEquals(title.getText() + " shown whole", 0, title.getLayout().getEllipsisCount(0));
        }
    }

    @Test
    public void offlineTheCategoriesAreAskedForAtTheStartAndOnceMore() {
        // The restart is in finally, so the shared server is back up for later tests even if the
        // assertion fails.
        StubServer.shared().stop();// the device is offline
        try {
            settle(start().waitMs(6000));// the screen asks again 5 s after it starts
            // Counts the logged requests under tag Request ending in the tv category path: one at
            // start plus one retry. A third would mean the screen retried more than once within
            // the roughly 8 s waited.
            assertEquals(2, ShadowLog.getLogsForTag("Request").stream().filter(l -> l.msg.endsWith("/tvHomePageCategory/tv")).count());
        } finally {
            StubServer.shared().start();
        }
    }

    @Test
    public void forcedUpdateStaysOnLeftAndOk() {
        // The version set here is the forced kind the test name refers to, so the dialog has no
        // visible cancel.
        server.setVersion("1.0.5", 2);
        Device d = start().click("txt_cancel_key");// the merchant popup of a new TV
        assertFalse(d.screenText().contains("tvCancel"));
        // Left then centre must not dismiss the dialog: the version text is still on screen
        // afterwards.
        d.key(KeyEvent.KEYCODE_DPAD_LEFT).key(KeyEvent.KEYCODE_DPAD_CENTER);// onto the hidden cancel, then OK
        assertTrue(d.screenText(), d.screenText().contains("tvVersion: V1.0.5"));
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        // A version newer than the app's makes the update dialog show at start.
        server.setVersion("1.0.5", 1);
        Device d = start();
        assertTrue(d.screenText().contains("tvVersion: V1.0.5"));
        // Storage access is granted first, so the only thing missing is the permission to install
        // packages.
        d.grant(Manifest.permission.MANAGE_EXTERNAL_STORAGE).click("tvUpSylste");
        assertTrue(d.screenText(), d.screenText().contains("必须授权才能安装APK"));// installing not allowed yet
        d.clickText("设置");
        // The app must wait for the settings page to be left before it answers, so no toast has
        // been shown yet.
        assertNull(ShadowToast.getLatestToast());// no answer while the settings page is open
        d.back();// left without allowing it
        assertTrue(d.screenText(), d.screenText().contains("toast: 请先打开存储权限！"));

        // The second round grants the install permission before returning, so the download and
        // hand-off can go ahead.
        d.click("tvUpSylste").clickText("设置").grant(Manifest.permission.REQUEST_INSTALL_PACKAGES).back();
        assertTrue(d.waitFor("toast: 正在安装程序", 10000));
        // The last intent handed out is the installer's. Its action, APK MIME type and file bytes,
        // equal to the server's apk, show that the whole file was downloaded and passed on.
        Intent installer = d.handedOut.get(d.handedOut.size() - 1);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertArrayEquals(server.apk, Files.readAllBytes(new File(installer.getData().getPath()).toPath()));
    }

}
