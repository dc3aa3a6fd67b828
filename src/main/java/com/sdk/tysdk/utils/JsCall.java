package com.sdk.tysdk.utils;

import android.webkit.WebView;

final class JsCall implements Runnable {
    private final WebView webView;
    private final String script;

    JsCall(WebView webView, String script) {
        this.webView = webView;
        this.script = script;
    }

    @Override
    public void run() {
        webView.loadUrl(script);
    }
}
