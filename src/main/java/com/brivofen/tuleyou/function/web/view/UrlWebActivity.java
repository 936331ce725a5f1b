/*
 * Shows a web page whose address arrives as the "webUrl" intent extra that startUrlWebAct puts in.
 * initData calls initWebView, which sets up the WebView, exposes a JsToAndroid bridge to page
 * scripts under the name "androidApp", loads the address and installs ShareWebViewClient. That
 * client keeps http and https navigation inside the WebView and passes other schemes to the system
 * as an ACTION_VIEW intent. It also reports each started page to the bridge and puts the finished
 * page's title into tvTitle. The client reads the jsToAndroid field, which initWebView sets before
 * the client is installed.
 */
package com.brivofen.tuleyou.function.web.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.ViewModelProviders;

import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.app.base.AppBaseActivity;
import com.brivofen.tuleyou.app.base.AppViewModelFactory;
import com.brivofen.tuleyou.databinding.ActivityUrlWebBinding;
import com.brivofen.tuleyou.function.web.JsToAndroid;
import com.brivofen.tuleyou.function.web.model.UrlWebViewModel;
import com.brivofen.tuleyou.utils.LogUtil;

import me.goldze.mvvmhabit.utils.Utils;

/**
 * 原地址的活动
 */
public class UrlWebActivity extends AppBaseActivity<ActivityUrlWebBinding, UrlWebViewModel> {

    private JsToAndroid jsToAndroid;

    /**
     * The extra key must match the one initWebView reads back.
     */
    public static void startUrlWebAct(Context context, String webUrl) {
        Intent intent = new Intent(context, UrlWebActivity.class);
        intent.putExtra("webUrl", webUrl);
        context.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_url_web;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public UrlWebViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        Utils.init(this);
        AppViewModelFactory factory = AppViewModelFactory.getInstance(this);
        return ViewModelProviders.of(this, factory).get(UrlWebViewModel.class);
    }

    @Override
    public void initData() {
        initWebView();
    }

    @Override
    public void initViewObservable() {
        // Values emitted by Event are received but nothing is done with them.
        viewModel.Event.observe(this, o -> {

        });
    }

    public void initWebView() {

        // This is null when the activity was started without the extra.
        String webUrl = getIntent().getStringExtra("webUrl");


        WebSettings webSettings = binding.webView.getSettings();

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);

        // The bridge is given the start address here, and onPageStarted updates it as navigation
        // goes on; JavaScript is enabled just above so that page scripts can call it.
        jsToAndroid = new JsToAndroid(webUrl);
        binding.webView.addJavascriptInterface(jsToAndroid, "androidApp"); // app的js交互文件

        // 禁用数据库
        webSettings.setDatabaseEnabled(false);
        // 禁用localStorage
        webSettings.setDomStorageEnabled(false);

        // 设置可以支持缩放
        webSettings.setSupportZoom(true);
        // 设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        //隐藏放大缩小按钮
        webSettings.setDisplayZoomControls(false);
        //自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        binding.webView.setVerticalScrollBarEnabled(false); //垂直不显示
        binding.webView.setHorizontalScrollBarEnabled(false); //水平不显示
        binding.webView.loadUrl(webUrl);
        binding.webView.setWebViewClient(new ShareWebViewClient());

        LogUtil.e("WEB_VIEW", "加载html地址：" + webUrl);

    }

    private class ShareWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                    return true;
                }
                // 非http链接交给系统处理
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                        .parse(url));
                // With the component and selector cleared and BROWSABLE added, the intent stays
                // implicit and resolves only to activities that accept browsable links.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                UrlWebActivity.this.startActivity(intent);
                return true;
            } catch (Exception e) {
                // If startActivity throws, for example because no app handles the scheme, false
                // leaves the WebView to load the URL itself.
                return false;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // This runs for each page that starts loading, so the bridge always holds the current
            // page's address.
            jsToAndroid.setPageUrl(url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            binding.tvTitle.setText(view.getTitle());
        }

    }


}
