// Stand-in for the cloud SDK's KeyType (com.privilin.hmcp.enums): enum with the constants the view code uses.
package com.privilin.hmcp.enums;

public enum KeyType {
    KEY_BACK
}
