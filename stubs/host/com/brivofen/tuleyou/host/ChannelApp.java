package com.brivofen.tuleyou.host;

import com.brivofen.tuleyou.app.base.App;
import com.brivofen.tuleyou.app.constant.AppConstant;

/**
 * The app's Application as the host starts it (robolectric.properties): App itself, with the channel
 * set before App.onCreate, as a build for that channel would have it. System property
 * channel=other (Launch: -Dchannel=other; a test: set in @BeforeClass, before its Application
 * starts) gives the other channel (AppConstant.DeviceType.IS_SPECIAL_CHANNEL false); anything else
 * the hotel channel, the default.
 */
public class ChannelApp extends App {
    @Override
    public void onCreate() {
        AppConstant.DeviceType.IS_SPECIAL_CHANNEL = !"other".equals(System.getProperty("channel"));
        super.onCreate();
    }
}
