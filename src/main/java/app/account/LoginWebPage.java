/*
 * Configures a WebView to show a login page and passes session and SDK details both as request
 * headers and in the user agent. Same-host links are reloaded in this view with the same headers,
 * while other hosts open elsewhere through AppUtils. The page can call back through a JavaScript
 * bridge to close the screen, and page titles are copied into titleView. Everything is set up once
 * in the constructor, which starts loading the URL immediately.
 */
package app.account;

import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.prefs.ActivityHelper;

import com.sdk.tysdk.TYSDKManager;
import com.sdk.tysdk.bean.JSCallBackBean;
import com.sdk.tysdk.interfaces.OnJSCallBack;
import com.sdk.tysdk.ui.ProgressWebView;
import com.sdk.tysdk.ui.TYAppService;
import com.sdk.tysdk.ui.TYWebViewJS;
import com.sdk.tysdk.utils.AppUtils;
import com.sdk.tysdk.utils.LG;
import com.sdk.tysdk.utils.web.ReWebChomeClient;

import java.util.HashMap;
import java.util.Map;

public class LoginWebPage {
    private Activity activity;
    private ProgressWebView webView;
    private String url;
    private TextView titleView;
    private CloseListener closeListener;
    private String token;

    public LoginWebPage(Activity activity, ProgressWebView webView, String url, TextView titleView, String token, CloseListener closeListener) {
        this.activity = activity;
        this.webView = webView;
        this.titleView = titleView;
        this.url = url;
        this.closeListener = closeListener;
        this.token = token;
        setupWebView();
    }

    private void setupWebView() {
        // These headers go with the first load and every same-host navigation, because
        // shouldOverrideUrlLoading reuses this map.
        final Map<String, String> headers = new HashMap<>();
        // Header values are strings, so flags are sent as "1" or "0".
        headers.put("isautologin", ActivityHelper.isQuickLogin(activity) ? 1 + "" : 0 + "");
        headers.put("sdkversion", "v3.0.3");
        headers.put("token", token + "");
        headers.put("appid", TYAppService.appid + "");
        headers.put("agentid", TYAppService.agentid + "");
        headers.put("clientId", TYAppService.clientId + "");
        headers.put("clientKey", TYAppService.clientKey + "");
        // "1" when a switch-user callback is registered with the SDK manager.
        headers.put("switchuser", (TYSDKManager.sSwitchUserCallBack == null ? 0 : 1) + "");
        headers.put("istest", "0");
        // "1" when the activity is in landscape.
        headers.put("island", "" + (AppUtils.isLand(activity) ? 1 : 0));

        webView.setContext(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        // The cache is disabled so each load fetches fresh content.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        TYWebViewJS webViewJS = new TYWebViewJS(webView, activity, new OnJSCallBack() {
            @Override
            public void onCallBack(JSCallBackBean data) {
                // Only callback type 2 closes the page; other types are ignored.
                switch (data.type) {
                    case 2://关掉
                        if (closeListener != null) closeListener.onClose();
                        break;
                }
            }
        });

        // Page scripts reach the bridge under the global name "Tyysdkapp".
        webView.addJavascriptInterface(webViewJS, "Tyysdkapp");
        webView.setOnTitleGet(new ReWebChomeClient.OnTitleGet() {
            @Override
            public void get(String s) {
                titleView.setText(s + "");
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override                                                                                                                                                                           // 在webview 中显示html
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Same-host URLs load in this view with the custom headers, because the WebView
                // would not add them on its own. Other hosts are handed to AppUtils.openWebView,
                // and returning true stops the WebView from loading them too.
                if (AppUtils.isSameHost(LoginWebPage.this.url, url)) {
                    view.loadUrl(url, headers);
                } else {
                    AppUtils.openWebView(activity, url);
                }
                return true;
            }
        });
        String ua = webView.getSettings().getUserAgentString();
        // The token is also appended to the user agent string, after a marker and the SDK version
        // string.
        webView.getSettings().setUserAgentString(ua + ";tianyuyou_logininfo;tysdk:" + "v3.0.3" + ";" + "token" + "=" + token);
        webView.loadUrl(url, headers);
        LG.e("oprnUrl", url);
    }


    public interface CloseListener {
        void onClose();
    }
}
