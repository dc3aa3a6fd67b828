package com.solravio.sdk.framework.web.webview;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewBase extends WebView {

    public WebViewBase(Context context) {
        super(context);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        WebViewRecycler.add(this);
    }

    public void setup(boolean cacheEnabled) {
        WebSettings settings = getSettings();
        settings.setCacheMode(cacheEnabled ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
    }
}
