// Stand-in for the cloud SDK's CloudPlayerKeyboardStatus (com.privilin.hmcp.enums): enum with the constants the view code uses.
package com.privilin.hmcp.enums;

public enum CloudPlayerKeyboardStatus {
    
}
