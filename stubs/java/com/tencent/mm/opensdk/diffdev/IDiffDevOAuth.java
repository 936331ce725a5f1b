// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk) IDiffDevOAuth (QR-code sign-in).
package com.tencent.mm.opensdk.diffdev;

public interface IDiffDevOAuth {
    boolean auth(String appId, String scope, String noncestr, String timestamp, String signature, OAuthListener listener);

    void removeAllListeners();

    boolean stopAuth();

    void detach();
}
