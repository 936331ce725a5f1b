package com.brivofen.tuleyou.function.web;

import android.webkit.JavascriptInterface;

import com.brivofen.tuleyou.utils.LogUtil;
import com.brivofen.tuleyou.utils.SpUtil;

public class JsToAndroid {
    //js调用getToken，返回本地保存的token
    @JavascriptInterface
    public String getToken() {
        LogUtil.e("JsToAndroid","getToken方法Js调用成功！");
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
