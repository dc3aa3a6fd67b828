/*
 * Hosts a web page inside the SDK screen. It builds the URL from its arguments, adding the payment
 * path when a TYPayParam is given, loads it with SDK and login headers, and exposes a TYWebViewJS
 * bridge named Tyysdkapp. Same-host link clicks are reloaded in place with the same headers and
 * pushed onto urls, while page titles are pushed onto titles. The back control pops both stacks,
 * or posts a ClosAllEvent once it can no longer go back. The page can show or hide a function
 * button through onCallBack, and that button's click calls back into the page's JavaScript.
 * initView must run before InitData, because InitData uses mWebView and mLeftTitle.
 */
package com.sdk.tysdk.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import com.sdk.tysdk.TYSDKManager;
import com.sdk.tysdk.bean.JSCallBackBean;
import com.sdk.tysdk.bean.TYPayParam;
import com.sdk.tysdk.event.ClosAllEvent;
import com.sdk.tysdk.event.WebViewFuncEvent;
import com.sdk.tysdk.interfaces.OnJSCallBack;
import com.sdk.tysdk.ui.ProgressWebView;
import com.sdk.tysdk.ui.TYAppService;
import com.sdk.tysdk.ui.TYWebViewJS;
import com.sdk.tysdk.utils.AppUtils;
import com.sdk.tysdk.utils.HttpUtils;
import com.sdk.tysdk.utils.LG;
import com.sdk.tysdk.utils.Ry;
import com.sdk.tysdk.utils.web.ReWebChomeClient;

import app.prefs.ActivityHelper;

import app.account.WebFileChooser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements OnJSCallBack so that the bridge built in InitData can pass page requests back through
 * onCallBack.
 */
public class WebViewFragment extends NewBaseF implements OnJSCallBack {
    public static final String TAG = WebViewFragment.class.getSimpleName();

    /**
     * Appends the current time in milliseconds to TAG, so calls made in different milliseconds
     * give different fragment tags.
     */
    public static String tag() {
        return TAG + System.currentTimeMillis();
    }

    public static WebViewFragment newInstance(String url, String title) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Payment variant: onCreateView appends the param's pay URL to url, and InitData turns on
     * caching and DOM storage when the param is present.
     */
    public static WebViewFragment newInstance(String url, String title, TYPayParam param) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        args.putSerializable("param", param);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //button 的功能
    private ImageView mFunc_icon;
    private TextView mFunc_text;
    /**
     * Container of the page-driven function button; it is shown, labelled and wired only when
     * onCallBack receives type 1.
     */
    private View mFunc;

    /**
     * Base URL of the page; it is also the reference host that decides whether a clicked link
     * stays in this view.
     */
    private String url;
    private String title;
    private TYPayParam mParam;

    public ProgressWebView mWebView;

    /*标题栏*/
    TextView mLeftTitle;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // newInstance sets title and url; param stays null for the two-argument variant, so the
        // plain page path is used.
        Bundle bundle = getArguments();
        title = bundle.getString("title", "");
        url = bundle.getString("url", "");
        mParam = (TYPayParam) bundle.getSerializable("param");
        if (mParam != null) {
            // Plain string concatenation: url "A" with pay URL "B" gives "AB", so url must already
            // end where the pay path begins.
            url += mParam.getPayUrl();
        }
        View view = inflater.inflate(Ry.layout.tysdkn_webview_f, null, false);
        initView(view);
        InitData();

        view.setClickable(true);//防止点击穿透
        return view;
    }

    private void initView(View view) {
        view.findViewById(Ry.id.tysdk_back_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back only while the WebView has history and urls still holds a recorded
                // same-host navigation. Popping urls and titles together keeps the header matched
                // to the page being returned to: titles [Home, Detail] becomes [Home] and Home is
                // shown. Any other case closes the SDK UI through ClosAllEvent.
                if (mWebView.canGoBack()) {
                    if (urls.size() > 0) {
                        mWebView.goBack();
                        urls.remove(urls.size() - 1);

                        if (titles.size() > 0) {
                            titles.remove(titles.size() - 1);
                            // If the pop emptied titles, the current header text stays unchanged.
                            if (titles.size() > 0)
                                mLeftTitle.setText(titles.get(titles.size() - 1));
                        }

                    } else {
                        EventBus.getDefault().post(new ClosAllEvent());
                    }

                } else {
                    EventBus.getDefault().post(new ClosAllEvent());
                }
            }
        });
        //按钮的功能 需要 网页jsbridge调用 才初始化
        mFunc_icon = (ImageView) view.findViewById(Ry.id.tysdkn_webview_icon);
        mFunc_text = (TextView) view.findViewById(Ry.id.tysdkn_webview_func_text);
        mFunc = view.findViewById(Ry.id.tysdkn_webview_func);
        mLeftTitle = (TextView) view.findViewById(Ry.id.tysdk_center_user_views_title);
        mWebView = (ProgressWebView) view.findViewById(Ry.id.tysdk_userinfo_progressweb);
        // Tapping this view calls the page's global webviewmuneclick function, so the page must
        // define it.
        View tysdkn_webview_click = view.findViewById(Ry.id.tysdkn_webview_click);
        tysdkn_webview_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView != null)
                    mWebView.loadUrl("javascript: webviewmuneclick()");
            }
        });


        mLeftTitle.setText(title);

    }


    /**
     * Builds the headers sent with the first load and with every same-host link. Flags are encoded
     * as the strings 1 or 0, and service values pass through "" + so that a null value becomes the
     * text null.
     */
    private void InitData() {
        final Map<String, String> extraHeaders = new HashMap<String, String>();
//      是否自动登录
        extraHeaders.put("isautologin", "" + (ActivityHelper.isQuickLogin(getActivity()) ? 1 : 0));
        extraHeaders.put("sdkversion", "v3.0.3");
        extraHeaders.put("token", "" + TYAppService.token);
        extraHeaders.put("appid", "" + TYAppService.appid);

        extraHeaders.put("agentid", "" + TYAppService.agentid);
        extraHeaders.put("clientId", "" + TYAppService.clientId);
        extraHeaders.put("clientKey", "" + TYAppService.clientKey);

        // switchuser is 1 only when TYSDKManager holds a switch-user callback.
        extraHeaders.put("switchuser", "" + (TYSDKManager.sSwitchUserCallBack == null ? 0 : 1));
        extraHeaders.put("istest", "0");
        //是否 横屏全屏
        extraHeaders.put("island", "" + "" + (AppUtils.isLand(getActivity()) ? 1 : 0));

        mWebView.setContext(getActivity());

        mWebView.getSettings().setJavaScriptEnabled(true);
        // A payment page gets a 20 MiB app cache (20 × 1024 × 1024 = 20971520 bytes), DOM storage
        // and normal caching; any other page bypasses the cache entirely.
        if (mParam != null) {
            mWebView.getSettings().setAppCacheMaxSize(20 * 1024 * 1024);
            mWebView.getSettings().setAppCacheEnabled(true);
            mWebView.getSettings().setDomStorageEnabled(true);
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        // The bridge receives this fragment as its OnJSCallBack, which is how page calls reach
        // onCallBack; it is kept in mWebViewJS so that onDestroy can mark it destroyed.
        mWebViewJS = new TYWebViewJS(mWebView, getActivity(), mParam, this);

        // Pages reach the bridge from JavaScript as the global object Tyysdkapp.
        mWebView.addJavascriptInterface(mWebViewJS, "Tyysdkapp");
        //标题
        mWebView.setOnTitleGet(new ReWebChomeClient.OnTitleGet() {
            @Override
            public void get(String _title) {
                // Every title the page reports is shown and pushed, so titles grows with each load
                // and is popped by the back control.
                mLeftTitle.setText(_title + "");
                titles.add(_title + "");
            }
        });
        //点击 网页二级 界面
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String _url) {
                // Links to another host open through AppUtils.openWebView instead of here.
                // Same-host links are reloaded with extraHeaders so they carry the headers too,
                // and are recorded in urls for the back control. Returning true in both cases
                // stops the WebView's own load.
                if (!AppUtils.isSameHost(url, _url)) {
                    AppUtils.openWebView(getActivity(), _url);
                    return true;
                }
                view.loadUrl(_url, extraHeaders);
                urls.add(_url);
                return true;
            }
        });
        // Appends an SDK marker, the version and the token to the default user agent, so the page
        // can also read them from it.
        String userAgent = mWebView.getSettings().getUserAgentString();
        String newUserAgent = userAgent + ";tianyuyou_logininfo;tysdk:"
                + "v3.0.3" + ";token=" + TYAppService.token;
        mWebView.getSettings().setUserAgentString(newUserAgent);
        mWebView.loadUrl(url, extraHeaders);

        LG.e("oprnUrl", url+"");

        /**
         *  处理网页中 file 标签的文件选择
         */
        mWebView.setWebViewOpenFile(new WebFileChooser(getActivity()));

    }


    @Override
    void onScreenOrientationChange(boolean isLandscape) {
    }


    /**
     * Only type 1 is handled: it either shows the function button with its text and optional icon,
     * or hides the button, clears its text and drops its listener. View changes run through
     * runOnUiThread and are skipped when getActivity is null.
     */
    @Override
    public void onCallBack(JSCallBackBean bean) {
        switch (bean.type) {
            case 1:
                WebViewFuncEvent mEvent = bean.mEvent;
                if (mEvent.isShow) {
                    final String func = mEvent.func;
                    final String text = mEvent.text;
                    final String icon_url = mEvent.icon_url;
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mFunc.setVisibility(View.VISIBLE);
                                mFunc_text.setText("" + text);
                                // The icon is fetched only when a URL is given; otherwise the
                                // image view is left untouched.
                                if (!TextUtils.isEmpty(icon_url)) {
                                    HttpUtils.onNetAcition(mFunc_icon, icon_url);
                                }
                            }
                        });
                    }
                    mFunc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A click runs func in the page with text as its single quoted
                            // argument: func share with text Go runs javascript: share('Go'). An
                            // empty func makes the click do nothing.
                            if (!TextUtils.isEmpty(func)) {
                                mWebView.loadUrl("javascript: " + func + "('" + text + "')");
                            }
                        }
                    });
                } else {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // INVISIBLE keeps the button's space in the layout, and removing
                                // the listener stops clicks from calling the old func.
                                mFunc.setVisibility(View.INVISIBLE);
                                mFunc.setOnClickListener(null);
                                mFunc_text.setText("");
                            }
                        });
                    }


                }
                break;
        }

    }

    /**
     * Marks the bridge destroyed and turns JavaScript off first. Destroying the WebView itself is
     * deferred by the zoom-controls timeout through a Handler on the calling thread's looper.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebViewJS != null) {
            mWebViewJS.destroyed = true;
        }
        if (mWebView != null) {
            mWebView.getSettings().setJavaScriptEnabled(false);
        }
        url = ""; //清空访问的地址   空白

        if (mWebView != null) {
            long timeout = ViewConfiguration.getZoomControlsTimeout();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mWebView.destroy();
                }
            }, timeout);
        }

    }

    //用于 记录 跳转 后 标题的修改   用于 点击 返回 修改 顶部的标题
    ArrayList<String> titles = new ArrayList<>();
    /**
     * Stack of same-host URLs loaded through shouldOverrideUrlLoading; its size decides whether
     * back navigates the page or closes the SDK UI.
     */
    ArrayList<String> urls = new ArrayList<>();
    private TYWebViewJS mWebViewJS;
}
