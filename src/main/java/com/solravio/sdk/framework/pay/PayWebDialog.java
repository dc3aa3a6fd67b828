/*
 * Shows a payment web page full-screen inside a dialog and reduces the page's outcome to a single
 * callback. onCreate builds the layout, attaches chrome and view clients that report through
 * PayWebCallback, exposes PayJsInterface to page script, tags the user agent and loads the URL.
 * Results from script or from the back-press prompt arrive as integer codes through postResult,
 * which queues them on PayResultHandler. That handler stops the page, dismisses the dialog and
 * calls notifyFail, notifySuccess or notifyCancel. The result callback is static, so constructing
 * another dialog replaces it for every instance.
 */
package com.solravio.sdk.framework.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import com.solravio.sdk.framework.interfaces.SdkResultCallback;
import com.solravio.sdk.framework.utils.CommonUtil;
import com.solravio.sdk.framework.utils.Logger;
import com.solravio.sdk.framework.utils.ToastUtil;
import com.solravio.sdk.framework.view.dialog.ConfirmDialog;
import com.solravio.sdk.framework.view.loading.LoadingDialog;
import com.solravio.sdk.framework.web.SdkWebCallback;
import com.solravio.sdk.framework.web.plugs.SdkWebChromeClient;
import com.solravio.sdk.framework.web.plugs.SdkWebJsInterface;
import com.solravio.sdk.framework.web.plugs.SdkWebveiwClient;
import com.solravio.sdk.framework.web.webview.WebViewBase;

public class PayWebDialog extends Dialog {
    private String url;
    private SdkWebChromeClient chromeClient = null;
    private SdkWebveiwClient webViewClient = null;
    private LoadingDialog loadingDialog;
    /**
     * Static and overwritten by each constructor, so results from an earlier dialog still open go
     * to the latest dialog's callback.
     */
    public static SdkResultCallback callback;
    /**
     * Package-private so PayResultHandler can stop loading. It stays null until onCreate runs.
     */
    WebViewBase webView;
    Context context;
    /**
     * Created during construction, so result messages run on the Looper of the thread that builds
     * the dialog.
     */
    private Handler handler = new PayResultHandler(this);
    private SdkWebCallback webCallback = new PayWebCallback(this);
    private String orderNo;

    /**
     * Each page-callable method first runs the base behaviour, then posts a code rather than
     * touching the dialog directly. JavaScript interface calls arrive off the main thread, and
     * posting moves the work onto the handler's thread.
     */
    public class PayJsInterface extends SdkWebJsInterface {
        PayWebDialog dialog;

        public PayJsInterface(PayWebDialog dialog, Context context) {
            // The context must be an Activity or the cast throws ClassCastException. The dialog's
            // webView must already exist, which is why onCreate builds this only after creating
            // webView.
            super((Activity) context, dialog.webView);
            this.dialog = dialog;
        }

        @Override
        @JavascriptInterface
        public void payClose() {
            super.payClose();
            dialog.postResult(2);
        }

        @Override
        @JavascriptInterface
        public void paySuccess() {
            super.paySuccess();
            dialog.postResult(1);
        }

        @Override
        @JavascriptInterface
        public void payFail() {
            super.payFail();
            dialog.postResult(0);
        }

        @Override
        public void payDismiss(int resultState) {
            super.payDismiss(resultState);
            dialog.postResult(resultState);
        }

    }

    public PayWebDialog(Context context, String url, SdkResultCallback callback, String orderNo) {
        super(context);
        this.context = context;
        this.url = url;
        PayWebDialog.callback = callback;
        this.orderNo = orderNo;
    }

    final void showLoading() {
        // Created on demand in case loading starts before onCreate has built one.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();
    }

    void updateLoadingText(String message) {
        // Only updates a spinner already on screen. Progress that arrives while it is hidden is
        // dropped.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.setMessage(message);
        }
    }

    final void hideLoading() {
        // Any exception from dismissing is caught and printed, so a late page event does not
        // propagate an error to its caller.
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void notifyFail(String message) {
        // With no callback registered, the message falls back to a toast. Success and cancel
        // follow the same pattern.
        if (callback != null
                )
            callback.onFail(message);
        else
            showToast(message);
    }

    final void notifySuccess() {
        if (callback != null) {
            Bundle bundle = new Bundle();
            // The success bundle carries only the order number passed to the constructor, under
            // the key "no". It is null if the caller passed null.
            bundle.putString("no", orderNo);
            callback.onSuccess(bundle);
        } else {
            showToast(CommonUtil.getStringByName("solravio_pay_state_success", context));
        }

    }

    final void notifyCancel(String message) {
        if (callback != null) {
            callback.onCancel(message);
        } else {
            showToast(message);
        }
    }

    final void showToast(String message) {
        ToastUtil.showToast(context, message);
    }

    final void logMessage(String message) {
        Logger.log("PayWeb--->" + message);
    }

    // 0 fail, 1 success, 2 cancel, 3 redirect (logged only)
    public void postResult(int code) {
        // Only queues the code. Dismissal and notification happen later on the handler's thread,
        // so script and listener threads can call this directly.
        handler.sendEmptyMessage(code);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme resource is looked up by name at run time, so a style with this name must
        // exist in the app's resources.
        this.getContext().setTheme(CommonUtil.getResourcesID("solravio_dialog_theme_main", "style", context));

        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(params);
        linearLayout.setBackgroundDrawable(null);

        webView = new WebViewBase(context);
        LinearLayout.LayoutParams webViewParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(webViewParam);
        linearLayout.addView(webView);
        this.setContentView(linearLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        chromeClient = new SdkWebChromeClient(context, webCallback);
        webViewClient = new SdkWebveiwClient(context, webCallback);

        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);

        // Page script reaches PayJsInterface through the global name "mayaWebUtils", so the page
        // must use exactly this string.
        webView.addJavascriptInterface(new PayJsInterface(this, context), "mayaWebUtils");

        webView.getSettings().setDomStorageEnabled(true);
        String ua = webView.getSettings().getUserAgentString();
        // String.replace changes every occurrence, so for example "(Linux; Android" becomes
        // "(Linux; Android SolravioWebView". A user agent without "Android" is left unchanged.
        ua = ua.replace("Android", "Android SolravioWebView");
        webView.getSettings().setUserAgentString(ua);

        loadingDialog = new LoadingDialog(context);
        // The spinner can be dismissed with back but not by touching outside it.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        // Loading starts here. The clients then report through webCallback, which shows this
        // dialog and hides the spinner once the page finishes.
        webView.loadUrl(url);
        webView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press opens the prompt. Returning true keeps the dialog
        // open until the user confirms, which posts code 2.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            String tipsText = CommonUtil.getStringByName("solravio_tips_exit_pay", context);
            final ConfirmDialog confirmDialog = new ConfirmDialog(context, tipsText);
            confirmDialog.setConfirmListener(new ConfirmCallback(this, confirmDialog));
            confirmDialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void show() {
        super.show();
    }
}
