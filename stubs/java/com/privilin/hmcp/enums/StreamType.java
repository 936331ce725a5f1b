// Stand-in for the cloud SDK's StreamType (com.privilin.hmcp.enums): enum with the constants the view code uses.
package com.privilin.hmcp.enums;

// the view code names no constant; RTC is what this project plays
public enum StreamType {
    RTC, RTMP
}
