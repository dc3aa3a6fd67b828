package com.sdk.tysdk.utils.web;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 加载进度, 标题和网页里的文件选择
 */
public class ReWebChomeClient extends WebChromeClient {
    private final OpenFileChooserCallBack mOpenFileChooserCallBack;
    private final View mLoadingView;
    private final OnTitleGet mOnTitleGet;

    public ReWebChomeClient(OpenFileChooserCallBack openFileChooserCallBack, Object unused, View loadingView, OnTitleGet onTitleGet) {
        mOpenFileChooserCallBack = openFileChooserCallBack;
        mLoadingView = loadingView;
        mOnTitleGet = onTitleGet;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (mOnTitleGet != null) {
            mOnTitleGet.get(title);
        }
    }

    // Android 4.1
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        if (mOpenFileChooserCallBack != null) {
            mOpenFileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (mOpenFileChooserCallBack != null) {
            mOpenFileChooserCallBack.showFileChooserCallBack(filePathCallback);
            return true;
        }
        return false;
    }

    public interface OpenFileChooserCallBack {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback);
    }

    public interface OnTitleGet {
        void get(String title);
    }
}
