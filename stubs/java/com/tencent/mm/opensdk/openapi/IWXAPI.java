// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk) IWXAPI.
package com.tencent.mm.opensdk.openapi;

public interface IWXAPI {
    boolean registerApp(String appId);
}
