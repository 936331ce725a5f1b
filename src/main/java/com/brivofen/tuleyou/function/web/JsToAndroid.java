/*
 * Gives pages in a WebView a locally saved token, but only when the current page has the same
 * scheme, host and port as the opening URL. The host must call setPageUrl as each page starts
 * loading.
 */
package com.brivofen.tuleyou.function.web;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.brivofen.tuleyou.utils.LogUtil;
import com.brivofen.tuleyou.utils.SpUtil;

public class JsToAndroid {
    private final Uri origin;//打开的地址
    /**
     * Volatile because JavaScript interface methods run on a WebView background thread, not on the
     * thread calling setPageUrl.
     */
    private volatile Uri page;//当前页面地址

    public JsToAndroid(String webUrl) {
        origin = Uri.parse(webUrl);
        page = origin;
    }

    //页面开始加载时记下其地址
    public void setPageUrl(String url) {
        page = Uri.parse(url);
    }

    //js调用getToken，只给与打开地址同源(协议、主机、端口相同)的页面返回本地保存的token
    @JavascriptInterface
    public String getToken() {
        LogUtil.e("JsToAndroid","getToken方法Js调用成功！");
        if (!TextUtils.equals(origin.getScheme(), page.getScheme()) || !TextUtils.equals(origin.getHost(), page.getHost())
                || origin.getPort() != page.getPort()) {
            return "";
        }
        String token = SpUtil.readString("token", "");
        return token;
    }

    //js调用getToken，带参
    @JavascriptInterface
    public void getToken(String token) {
        //接收到h5传入的数据
        LogUtil.e("JsToAndroid","getToken方法Js调用成功！"+"+参数："+token);
    }
}
