/*
 * Starts the splash screen against a local backend and checks privacy consent. Agreeing saves
 * isAgreePrivacy and opens the TV home, and a second start then shows no popup. Refusing leaves no
 * screen and no flag. The two links in the consent text each open their agreement page in the web
 * screen.
 */
package com.brivofen.tuleyou;

import android.webkit.WebView;

import com.brivofen.tuleyou.app.constant.AppConstant;
import com.brivofen.tuleyou.function.login.view.ToLoadActivity;
import com.brivofen.tuleyou.function.maintable.view.MainTVActivity;
import com.brivofen.tuleyou.function.web.view.UrlWebActivity;
import com.brivofen.tuleyou.host.Backend;
import com.brivofen.tuleyou.host.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.goldze.mvvmhabit.utils.SPUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** [A] The first start: the privacy popup, its links, agreeing and refusing, and a second start. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Device device;

    @Before
    public void setUp() {
        // Points the app at the local backend before any screen starts, so its requests reach the
        // test server.
        AppConstant.HmCloudConstant.baseurl = Backend.start();
        // Confirms the manifest's launcher is ToLoadActivity, so the tests drive the real first
        // screen.
        assertEquals(ToLoadActivity.class.getName(), Device.launcher().getClassName());
        device = new Device().start(ToLoadActivity.class);
    }

    @Test
    public void agreeingStoresTheFlagAndOpensTheHomeScreen() {
        assertTrue(device.screenText().contains("tvAgree"));
        // The wait lets the move to the home screen finish before the flag and the top screen are
        // checked.
        device.click("tvAgree").waitMs(1600);
        assertTrue(SPUtils.getInstance().getBoolean("isAgreePrivacy", false));
        assertTrue(device.top() instanceof MainTVActivity);

        // a second start skips the popup and fades straight to the home screen
        Device again = new Device().start(ToLoadActivity.class);
        // The flag saved above persists into this new Device, so no agree button is shown this
        // time.
        assertFalse(again.screenText().contains("tvAgree"));
        again.waitMs(1600);
        assertTrue(again.top() instanceof MainTVActivity);
    }

    @Test
    public void refusingFinishesWithoutTheFlag() {
        device.click("tvCancel");
        // Refusing closes the splash without opening anything else, so no activity is on top.
        assertNull(device.top());
        assertFalse(SPUtils.getInstance().getBoolean("isAgreePrivacy", false));
    }

    @Test
    public void theAgreementLinksOpenTheirPages() {
        // Link 0 of the tvContext text is the service agreement and link 1 is the privacy policy,
        // as the loaded pages show.
        device.link("tvContext", 0);
        assertTrue(device.top() instanceof UrlWebActivity);
        WebView web = device.top().findViewById(R.id.webView);
        assertEquals("https://portal.example/service-agreement.html", shadowOf(web).getLastLoadedUrl());
        // Back returns to the splash, so the second link is clicked on the same text.
        device.back();
        device.link("tvContext", 1);
        web = device.top().findViewById(R.id.webView);
        assertEquals("https://portal.example/privacy-policy.html", shadowOf(web).getLastLoadedUrl());
    }
}
