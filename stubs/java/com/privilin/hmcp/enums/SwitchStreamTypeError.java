// Stand-in for the cloud SDK's SwitchStreamTypeError (com.privilin.hmcp.enums): enum with the constants the view code uses.
package com.privilin.hmcp.enums;

public enum SwitchStreamTypeError {
    ALREADY_IN_TYPE, IN_BACKGROUND, IN_DEVICE_BLACK_LIST, TARGET_TYPE_IS_NULL
}
