package com.solravio.sdk.framework.web.plugs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.solravio.sdk.framework.web.SdkWebCallback;

public class SdkWebChromeClient extends WebChromeClient {

    private static final int FILE_CHOOSER_REQUEST = 5173;
    private final Context context;
    private final SdkWebCallback callback;
    private ValueCallback<Uri[]> filePathCallback;

    public SdkWebChromeClient(Context context, SdkWebCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (callback != null) {
            callback.loading(newProgress);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        if (!(context instanceof Activity)) {
            return false;
        }
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = callback;
        ((Activity) context).startActivityForResult(params.createIntent(), FILE_CHOOSER_REQUEST);
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FILE_CHOOSER_REQUEST && filePathCallback != null) {
            filePathCallback.onReceiveValue(FileChooserParams.parseResult(resultCode, data));
            filePathCallback = null;
        }
    }
}
