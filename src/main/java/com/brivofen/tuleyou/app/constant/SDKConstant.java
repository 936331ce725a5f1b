/*
 * App id string, a compile-time constant inlined into every reader.
 */
package com.brivofen.tuleyou.app.constant;

public class SDKConstant {

    // app_id
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
}
