package com.brivofen.tuleyou.host;

import android.app.Activity;

import com.brivofen.tuleyou.app.constant.AppConstant;
import com.brivofen.tuleyou.server.MachineRoutes;
import com.brivofen.tuleyou.server.StubServer;
import com.brivofen.tuleyou.utils.SpUtil;
import com.privilin.hmcp.business.HmcpRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * The start: `mvn -q test -Dtest=Launch [-Dsteps="click:id;text:words;type:id=text;key:22;back;wait:800"]
 * [-Dactivity=<declared Activity class>] [-Dlogin=<mobile of a user the server knows>] [-Dcdkey=<key>]
 * [-Dchannel=other] [-Dqueue=<n>] [-Dversion=<v>]`. With -Dlogin the
 * server logs that user in and the token is stored where the app keeps it (SpUtil "token"); -Dcdkey
 * stores what a device activated earlier with that key holds, before the Application starts
 * (ChannelApp); -Dchannel=other starts the app on the other channel (ChannelApp); -Dqueue puts n
 * players ahead in the cloud game's queue and in every cloud PC queue; -Dversion makes the server
 * offer that app version (an update when newer). Starts the replacement
 * backend, points the app's base URL at it, starts the manifest's launcher Activity (or the one
 * named) as the system would on a landscape TV screen (1920x1080), and prints the screen (texts and
 * view ids of every window) after the start and after each step, with a screenshot of each under
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChannelApp.class, qualifiers = "w960dp-h540dp-land-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        AppConstant.HmCloudConstant.baseurl = Backend.start();
        String login = System.getProperty("login", "");
        if (!login.isEmpty()) SpUtil.writeString("token", StubServer.shared().state().login(login));
        HmcpRequest.sQueueLength = MachineRoutes.machines.ahead = Integer.getInteger("queue", 0);
        if (!System.getProperty("version", "").isEmpty()) StubServer.shared().state().setVersion(System.getProperty("version"), 1);
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false);// a TV: no touch screen, its windows never are in touch mode
        String name = System.getProperty("activity", "");
        Class<? extends Activity> first = (Class<? extends Activity>) Class.forName(
                name.isEmpty() ? Device.launcher().getClassName() : name);
        Device device = new Device().start(first).waitMs(300);
        show(device, 0, "start");
        String steps = System.getProperty("steps", "");
        int n = 0;
        for (String step : steps.split(";")) {
            if (step.trim().isEmpty()) continue;
            device.step(step.trim()).waitMs(300);
            show(device, ++n, step.trim());
        }
    }

    private static int handedOut;

    private static void show(Device device, int n, String step) throws Exception {
        Activity top = device.top();
        System.out.println("== " + n + ". " + step + " -> " + (top == null ? "(no activity)" : top.getClass().getSimpleName()));
        System.out.print(device.screenText());
        for (; handedOut < device.handedOut.size(); handedOut++) System.out.println("handed to another app: " + device.handedOut.get(handedOut));
        if (top != null) System.out.println("   screenshot: " + device.screenshot("step" + n));
    }
}
