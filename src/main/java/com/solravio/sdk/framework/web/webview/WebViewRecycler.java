package com.solravio.sdk.framework.web.webview;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WebViewRecycler {

    private static final List<WebView> webViews = new ArrayList<WebView>();

    static void add(WebView webView) {
        webViews.add(webView);
    }

    public static void release(Context context) {
        Iterator<WebView> it = webViews.iterator();
        while (it.hasNext()) {
            WebView webView = it.next();
            if (webView.getContext() == context) {
                it.remove();
                webView.stopLoading();
                if (webView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }
                webView.removeAllViews();
                webView.destroy();
            }
        }
    }
}
