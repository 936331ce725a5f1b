// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk) WXAPIFactory: the API registers without
// talking to any WeChat app.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return id -> true;
    }
}
