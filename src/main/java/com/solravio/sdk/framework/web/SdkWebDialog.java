/*
 * Shows web content in a full-screen dialog that holds a WebViewBase. Configure it with setUrl and
 * the other setters, then call show(). The first show runs onCreate, which builds the web view and
 * its clients. show() then registers the JavaScript bridge as "mayaWebUtils", hides the web view
 * and posts a load message. Three handlers share the dialog's fields. WebLoadHandler loads url, or
 * closes the dialog when url is empty or there is no network. WebCloseHandler dismisses the
 * dialog, and NetErrorHandler shows a toast and then closes. WebLoadingCallback writes the load
 * progress into the LoadingDialog text.
 */
package com.solravio.sdk.framework.web;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.solravio.sdk.framework.utils.CommonUtil;
import com.solravio.sdk.framework.utils.Logger;
import com.solravio.sdk.framework.view.loading.LoadingDialog;
import com.solravio.sdk.framework.web.plugs.SdkWebChromeClient;
import com.solravio.sdk.framework.web.plugs.SdkWebJsInterface;
import com.solravio.sdk.framework.web.webview.WebViewBase;
import com.solravio.sdk.framework.web.webview.WebViewHandlerUtil;
import com.solravio.sdk.framework.web.webview.WebViewRecycler;

/**
 * 自定义web页面
 */
public class SdkWebDialog extends Dialog {

    String url;

    /**
     * Cleared by cancelTimeoutTask, which also removes it from WebViewHandlerUtil's queue.
     */
    Runnable timeoutTask;

    /**
     * 页面加载超时时间 单位:毫秒
     */
    long loadTimeoutMillis = 5000;

    /**
     * 最大重试次数
     */
    private final int maxRetries = 3;

    /**
     * Read by WebLoadHandler after loadUrl to make the web view background transparent.
     */
    boolean transparentBackground = false;

    /**
     * Checked by onKeyDown only when the web view has no history left to go back to.
     */
    private boolean cancelableByBack = false;

    /**
     * 加载等待框
     */
    private LoadingDialog loadingDialog;

    Handler loadHandler = new WebLoadHandler(this);

    Handler dismissHandler = new WebCloseHandler(this);

    Handler networkErrorHandler = new NetErrorHandler(this);

    /**
     * Passed to the chrome client in onCreate. Of its methods, only loading(progress) has an
     * effect.
     */
    SdkWebCallback callback = new WebLoadingCallback(this);

    private SdkWebChromeClient chromeClient;

    /**
     * Created in onCreate, so it is null until the first show().
     */
    WebViewBase webView;

    Context context;

    /**
     * When null, show() registers a WebJsInterface. Otherwise this object is exposed to pages
     * instead.
     */
    private Object jsBridge;

    public SdkWebDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Creates a single LoadingDialog on first use and reuses it afterwards. It shows the dialog
     * only when it is not already showing, and a null context is ignored.
     */
    void showLoading(Context context) {
        if (context == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Ignored unless the loading dialog exists and is showing.
     */
    void updateLoadingText(String message) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.setMessage(message);
        }
    }

    /**
     * LoadingDialog may delay the actual close until its minimum display time has passed.
     */
    final void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Setting the field to null makes repeated calls harmless.
     */
    final void cancelTimeoutTask() {
        if (timeoutTask != null) {
            WebViewHandlerUtil.removeCallbacks(timeoutTask);
            timeoutTask = null;
        }
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * 将Activity结果转发给WebChromeClient
     */
    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        if (chromeClient != null) {
            chromeClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void setJsBridge(Object object) {
        jsBridge = object;
    }

    /**
     * Read when the load message is handled, so a change made before then still takes effect. An
     * empty URL makes WebLoadHandler close the dialog.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public void setTransparentBackground(boolean transparentBackground) {
        this.transparentBackground = transparentBackground;
    }

    /**
     * Reloads the current url after 200 ms through loadHandler. The JavaScript enRefresh call uses
     * this.
     */
    public void postLoadUrl() {
        loadHandler.sendEmptyMessageDelayed(0, 200);
    }

    public void setCancelableByBack(boolean cancelableByBack) {
        this.cancelableByBack = cancelableByBack;
    }

    /**
     * Dismisses the dialog through dismissHandler instead of directly, so calls from the
     * JavaScript bridge thread are carried out on the handler's thread.
     */
    public void postClose() {
        dismissHandler.sendEmptyMessage(0);
    }

    public void destroyWebView() {
        Logger.log("myWeb被销毁，先关闭加载进度框");
        dismissLoading();
        // Dismisses the loading dialog first so it does not outlive the page.
        WebViewRecycler.release(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getContext().setTheme(
                CommonUtil.getResourcesID("solravio_dialog_theme_main", "style", context));

        //创建布局
        LinearLayout layout = new LinearLayout(this.context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setBackgroundDrawable(null);

        //添加web布局
        webView = new WebViewBase(this.context);
        webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layout.addView(webView);

        this.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        webView.setup(false);
        // The window resizes for the soft keyboard, and the keyboard stays hidden when the dialog
        // opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        chromeClient = new SdkWebChromeClient(context, callback);

        webView.setDownloadListener(new DownloadStartListener(this));
        webView.setWebViewClient(new SdkWebViewClient(this, this.context));

        webView.setWebChromeClient(chromeClient);

        String oldUserAgent = webView.getSettings().getUserAgentString();
        // Every "Android" in the user agent is expanded. For example, "Linux; Android 13" becomes
        // "Linux; Android SolravioWebView 13".
        webView.getSettings().setUserAgentString(oldUserAgent.replace("Android", "Android SolravioWebView"));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed. It goes back in the page history, or dismisses the
        // dialog when there is no history and cancelableByBack is set. Otherwise it does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else if (cancelableByBack) {
                this.dismiss();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void show() {
        // Must come first because the first show runs onCreate, which creates webView before the
        // bridge is added to it.
        super.show();
        if (this.jsBridge == null) {
            this.webView.addJavascriptInterface(new WebJsInterface(context), "mayaWebUtils");
        } else {
            webView.addJavascriptInterface(jsBridge, "mayaWebUtils");
        }

        // The bridge is added before this delayed load, so the loaded page can already reach it.
        loadHandler.sendEmptyMessageDelayed(0, 100);
        this.webView.setVisibility(View.INVISIBLE);
    }

    /**
     * 自定义Android与WebView通信接口
     */
    public class WebJsInterface extends SdkWebJsInterface {

        public WebJsInterface(Context context) {
            // webView is non-null here because show() builds this object only after super.show()
            // has run onCreate.
            super((Activity) context, SdkWebDialog.this.webView);
        }

        @JavascriptInterface
        @Override
        public void enClose() {
            super.enClose();
            Logger.log("wap 调用enClose");
            // Runs the base behavior first, then closes the dialog on the handler's thread.
            SdkWebDialog.this.postClose();
        }

        @JavascriptInterface
        @Override
        public void enRefresh() {
            super.enRefresh();
            Logger.log("wap 调用enRefresh");
            // Reloads the dialog's current url after a 200 ms delay.
            SdkWebDialog.this.postLoadUrl();
        }
    }

    interface sdkWebDialogLisenter {
        /**
         * 账号切换
         */
        void userSwitch();

        /**
         * 账号退出
         */
        void userLogout();

    }
}
