package com.solravio.sdk.framework.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import com.solravio.sdk.framework.web.plugs.SdkWebveiwClient;
import com.solravio.sdk.framework.web.webview.WebViewHandlerUtil;

class SdkWebViewClient extends SdkWebveiwClient {
    final SdkWebDialog dialog;

    SdkWebViewClient(SdkWebDialog dialog, Context context) {
        super(context, dialog.callback);
        this.dialog = dialog;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        dialog.showLoading(dialog.context);
        dialog.cancelTimeoutTask();
        dialog.timeoutTask = new WebTimeoutTask(dialog);
        WebViewHandlerUtil.postDelayed(dialog.timeoutTask, dialog.loadTimeoutMillis);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        dialog.cancelTimeoutTask();
        dialog.dismissLoading();
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        dialog.cancelTimeoutTask();
        dialog.dismissLoading();
        dialog.networkErrorHandler.sendEmptyMessage(0);
    }
}
