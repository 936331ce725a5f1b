package com.brivofen.tuleyou.host;

import com.brivofen.tuleyou.app.base.App;
import com.brivofen.tuleyou.app.constant.AppConstant;

/**
 * The app's Application as Launch (and a test of the other channel, @Config(application =
 * ChannelApp.class)) starts it: App itself, with the channel set before App.onCreate, as a build for
 * that channel would have it. System property channel=other (-Dchannel=other, or set by a test in
 * @BeforeClass) gives the other channel (AppConstant.DeviceType.IS_SPECIAL_CHANNEL false), anything
 * else the hotel channel. The hotel channel, the default, is restored when the Application ends.
 */
public class ChannelApp extends App {
    @Override
    public void onCreate() {
        AppConstant.DeviceType.IS_SPECIAL_CHANNEL = !"other".equals(System.getProperty("channel"));
        super.onCreate();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        AppConstant.DeviceType.IS_SPECIAL_CHANNEL = true;
    }
}
