// Stand-in for the cloud SDK's WsMessageType (com.privilin.hmcp.enums): enum with the constants the view code uses.
package com.privilin.hmcp.enums;

public enum WsMessageType {
    INTENT_TYPE, GPS_TYPE, CLIPBOARD_TYPE, MISC_TYPE
}
