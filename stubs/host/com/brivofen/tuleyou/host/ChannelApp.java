package com.brivofen.tuleyou.host;

import com.brivofen.tuleyou.app.base.App;
import com.brivofen.tuleyou.app.constant.AppConstant;
import com.brivofen.tuleyou.server.StubServer;
import com.brivofen.tuleyou.utils.ContextUtils;
import com.brivofen.tuleyou.utils.SpUtil;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;

import java.util.Map;
import java.util.Set;

/**
 * The app's Application as Launch (and a test of the other channel, @Config(application =
 * ChannelApp.class)) starts it: App itself, with the channel set before App.onCreate, as a build for
 * that channel would have it. System property channel=other (-Dchannel=other, or set by a test in
 * @BeforeClass) gives the other channel (AppConstant.DeviceType.IS_SPECIAL_CHANNEL false), anything
 * else the hotel channel. The hotel channel, the default, is restored when the Application ends.
 * System property cdkey=<key> (-Dcdkey) stores, before App.onCreate reads them, what a device
 * activated earlier with that key holds: the key, the channel number the backend holds it for, and
 * room 101.
 */
public class ChannelApp extends App {
    @Override
    public void onCreate() {
        AppConstant.DeviceType.IS_SPECIAL_CHANNEL = !"other".equals(System.getProperty("channel"));
        String key = System.getProperty("cdkey", "");
        if (!key.isEmpty()) {
            ContextUtils.saveCurrentContext(this);
            SpUtil.writeString("CDKEY", key);
            SpUtil.writeString("HOTEL_CHANNEL_NUMBER", channelOf(key));
            SpUtil.writeString("hotel_room_number", "101");
        }
        super.onCreate();
    }

    /** A test class's @ClassRule: its device was activated earlier with this key (as -Dcdkey). */
    public static TestRule activatedWith(String key) {
        return new ExternalResource() {
            @Override
            protected void before() {
                System.setProperty("cdkey", key);
            }

            @Override
            protected void after() {
                System.clearProperty("cdkey");
            }
        };
    }

    private static String channelOf(String key) {
        for (Map.Entry<String, Set<String>> e : StubServer.shared().state().channelKeys.entrySet()) {
            if (e.getValue().contains(key)) return e.getKey();
        }
        return "";
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        AppConstant.DeviceType.IS_SPECIAL_CHANNEL = true;
    }
}
