// Stand-in for the cloud SDK's MessageType (com.privilin.hmcp.enums): enum with the constants the view code uses.
package com.privilin.hmcp.enums;

public enum MessageType {
    PAY_TYPE, TRANSFER, TYPE_VIRTUAL_GAME_PAD
}
