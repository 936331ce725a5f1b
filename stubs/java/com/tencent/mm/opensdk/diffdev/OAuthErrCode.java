// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk) OAuthErrCode.
package com.tencent.mm.opensdk.diffdev;

public enum OAuthErrCode {
    WechatAuth_Err_OK
}
