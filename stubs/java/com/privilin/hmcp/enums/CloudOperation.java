// Stand-in for the cloud SDK's CloudOperation (com.privilin.hmcp.enums): enum with the constants the view code uses.
package com.privilin.hmcp.enums;

public enum CloudOperation {
    DOWNLOAD, UPLOAD
}
