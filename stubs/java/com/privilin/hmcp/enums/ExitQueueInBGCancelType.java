// Stand-in for the cloud SDK's ExitQueueInBGCancelType (com.privilin.hmcp.enums): enum with the constants the view code uses.
package com.privilin.hmcp.enums;

public enum ExitQueueInBGCancelType {
    ACTIVITY_FINISH, BACK_TO_FOREGROUND
}
