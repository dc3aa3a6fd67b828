/*
 * Lets pages shown in a WebView drive native SDK behaviour by calling changeActivity with an
 * action name, a JSON string holding param1 to param4, and the name of a page function to call
 * back. Most actions only read their parameters and post an EventBus event for the hosting screens
 * to handle. Others open dialogs or start payments, and later return a result to the page through
 * AppUtils.loadFunc with that function name. Alipay goes through web2AliPay and its Handler; the
 * SwiftPass H5 payment is started inline. An optional OnJSCallBack is told about closewebview and
 * showbotton, and the public destroyed flag turns every call into a no-op.
 */
package com.sdk.tysdk.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;
import com.sdk.tysdk.bean.ErrorMsg;
import com.sdk.tysdk.bean.JSCallBackBean;
import com.sdk.tysdk.bean.TYPayParam;
import com.sdk.tysdk.event.AutoLoginEvent;
import com.sdk.tysdk.event.CallPhoneEvent;
import com.sdk.tysdk.event.DialogEvent;
import com.sdk.tysdk.event.ExitEvent;
import com.sdk.tysdk.event.FinishSDkEvent;
import com.sdk.tysdk.event.ForgetPassEvent;
import com.sdk.tysdk.event.GiftEvent;
import com.sdk.tysdk.event.NewMessageDialogEvent;
import com.sdk.tysdk.event.NewWebEvent;
import com.sdk.tysdk.event.OpenAppEvent;
import com.sdk.tysdk.event.OpenImagsEvent;
import com.sdk.tysdk.event.OpenNewApp;
import com.sdk.tysdk.event.OpenWebView;
import com.sdk.tysdk.event.QQEvent;
import com.sdk.tysdk.event.QQGroupEvent;
import com.sdk.tysdk.event.ReturnMainEvent;
import com.sdk.tysdk.event.SchemeOpenAppEvent;
import com.sdk.tysdk.event.SwitchUserEvent;
import com.sdk.tysdk.event.ToTybEvent;
import com.sdk.tysdk.event.VerEvent;
import com.sdk.tysdk.event.WFTPayEvent;
import com.sdk.tysdk.event.WebViewFuncEvent;
import com.sdk.tysdk.interfaces.NetCallBack;
import com.sdk.tysdk.interfaces.OnJSCallBack;
import com.sdk.tysdk.interfaces.OnLoad;
import com.sdk.tysdk.interfaces.PayPassCallBack;
import com.sdk.tysdk.utils.AppUtils;
import com.sdk.tysdk.utils.Dialogs;
import com.sdk.tysdk.utils.LG;
import com.sdk.tysdk.utils.PayResult;
import com.sdk.tysdk.utils.des.Base64;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提供给WebView中网页调用的JS接口.
 */
public final class TYWebViewJS {
    private static final String TAG = TYWebViewJS.class.getSimpleName();
    /**
     * Page functions are called back in this WebView, and the alert and input dialogs take their
     * Context from it.
     */
    private WebView webView;
    private Activity ctx;
    /**
     * May be null when one of the shorter constructors was used, so callBack checks it before each
     * use.
     */
    private OnJSCallBack onJSCallBack;
    private TYPayParam tyPayParam;

    /**
     * Without an OnJSCallBack, the callback notifications for closewebview and showbotton are
     * skipped; the EventBus events are still posted.
     */
    public TYWebViewJS(WebView webView, Activity ctx) {
        this.webView = webView;
        this.ctx = ctx;
    }

    public TYWebViewJS(WebView webView, Activity ctx, OnJSCallBack onJSCallBack) {
        this.webView = webView;
        this.ctx = ctx;
        this.onJSCallBack = onJSCallBack;
    }

    public TYWebViewJS(WebView webView, Activity ctx, TYPayParam tyPayParam, OnJSCallBack onJSCallBack) {
        this.webView = webView;
        this.ctx = ctx;
        this.onJSCallBack = onJSCallBack;
        this.tyPayParam = tyPayParam;
    }


    private TYWebViewJS() {
    }

    /**
     * Checked at the top of changeActivity, so once the owner sets it to true every later call
     * from the page does nothing.
     */
    public boolean destroyed = false;

    @JavascriptInterface
    public void changeActivity(String action, String params, final String func) {
        if (destroyed) {
            return;
        }
        LG.d(TAG, "actionchangeActivity = [" + action + "], params = [" + params + "], func = [" + func + "]");
        // A null or empty action is logged and ignored before any JSON is parsed.
        if (TextUtils.isEmpty(action)) {
            Log.e(TAG, "action is null ");
            return;
        }
        // Parameters are read before anything is posted, so malformed params or a missing key
        // throws JSONException first; the catch below logs it and the action has no other effect.
        try {
            switch (action) {
                // The action name keeps the page's spelling. isSuc is true only when param4 is
                // exactly 1; any other integer gives the non-success dialog.
                case "dailog":
                    JSONObject dialogObj = new JSONObject(params);
                    String tipText = dialogObj.getString("param1");
                    String logText = dialogObj.getString("param2");
                    String okText = dialogObj.getString("param3");
                    boolean isSuc = dialogObj.getInt("param4") == 1;
                    EventBus.getDefault().post(new DialogEvent(isSuc, tipText, logText, okText));
                    break;
                case "messagedilog":
                    JSONObject messageObj = new JSONObject(params);
                    String messageTitle = messageObj.getString("param1");
                    String messageContent = messageObj.getString("param2");
                    String closeText = messageObj.getString("param3");
                    EventBus.getDefault().post(new NewMessageDialogEvent(messageTitle,messageContent,closeText));
                    break;
                case "gamefinished":
                    EventBus.getDefault().post(new ExitEvent());
                    break;
                case "gotoindex":
                    //返回首页
                    EventBus.getDefault().post(new ReturnMainEvent());
                    break;
                // param1 is the index of the image to show first, and param2 is the image list,
                // passed on unchanged as a string.
                case "showpicture":
                    JSONObject pictureObj = new JSONObject(params);
                    int urlIndex = pictureObj.getInt("param1");
                    String imgs = pictureObj.getString("param2");
                    EventBus.getDefault().post(new OpenImagsEvent(imgs, urlIndex));
                    break;
                case "viewhref":
                    JSONObject hrefObj = new JSONObject(params);
                    String href = hrefObj.getString("param2");
                    String title = "";
                    // The title is read only if the raw params text contains "param1" anywhere;
                    // otherwise the page gets an empty title.
                    if (params.contains("param1")) {
                        title = hrefObj.getString("param1");
                    }
                    EventBus.getDefault().post(new NewWebEvent(href, title));
                    break;
                case "newviewhref":
                    String url = new JSONObject(params).getString("param1");
                    EventBus.getDefault().post(new OpenWebView(url));
                    break;
                case "paytyb":
                    EventBus.getDefault().post(new ToTybEvent());
                    break;
                // The finish event is posted first, then the listener gets an empty
                // JSCallBackBean.
                case "closewebview":
                    EventBus.getDefault().post(new FinishSDkEvent());
                    callBack(new JSCallBackBean());
                    break;
                case "startqq":
                    String qq = new JSONObject(params).getString("param1");
                    EventBus.getDefault().post(new QQEvent(qq));
                    break;
                case "startqqgroup":
                    String qqGroup = new JSONObject(params).getString("param1");
                    EventBus.getDefault().post(new QQGroupEvent(qqGroup));
                    break;
                // The dialog shows param1 as the amount. An entered password is handed to the page
                // function func, and the forget button posts ForgetPassEvent instead.
                case "inputpaypassword":
                    JSONObject passObj = new JSONObject(params);
                    String payAmount = passObj.getString("param1");
                    Dialogs.showTYPayPassDialog(ctx, payAmount, new PayPassCallBack() {
                        @Override
                        public void pay(String pass) {
                            AppUtils.loadFunc(webView, func, pass);
                        }

                        @Override
                        public void forget() {
                            EventBus.getDefault().post(new ForgetPassEvent());
                        }
                    });
                    break;
                case "inputtext":
                    // param1 is the input type, param2 the hint, param3 the starting content and
                    // param4 the save button text. param3 is also passed a second time as the
                    // extra value returned with the input.
                    JSONObject inputObj = new JSONObject(params);//这个json代表输入框参数
                    int iType = inputObj.getInt("param1");
                    String inputHint = inputObj.getString("param2");
                    String inputContent = inputObj.getString("param3");
                    String saveText = inputObj.getString("param4");
                    String hints = inputObj.getString("param3");
                    inputText(webView, func, iType, inputContent, inputHint, saveText, hints);
                    break;
                case "checkdailog":
                    JSONObject checkobj = new JSONObject(params);
                    //弹窗按钮点击后,把按钮的tag回传给前端
                    String checktitle = checkobj.getString("param1");
                    String checktx1 = checkobj.getString("param2");
                    String checktx2 = checkobj.getString("param3");
                    alertSwitch(webView, func, checktitle, checktx1, checktx2);
                    break;
                // Works only when the host Activity is a TYActivity; otherwise nothing opens and
                // func is never called. param1 is passed through to the photo dialog.
                case "uploadfile":
                    int startUpload = new JSONObject(params).getInt("param1");
                    if (ctx instanceof TYActivity) {
                        TYActivity activity = (TYActivity) ctx;
                        activity.showSeletePhotoDialog(activity, startUpload, new OnLoad() {
                            @Override
                            public void onLoaded(List<String> urls, boolean success) {
                                // The uploaded URLs become a JSON array string, e.g. urls a and b
                                // give ["a","b"]. It goes to func whatever the success flag says.
                                JSONArray array = new JSONArray();
                                for (String url : urls) {
                                    array.put(url);
                                }
                                AppUtils.loadFunc(webView, func, array.toString());
                            }
                        });
                    }
                    break;
                case "calltelphone":
                    String phone=new JSONObject(params).getString("param1");
                    EventBus.getDefault().post(new CallPhoneEvent(phone));
                    break;
                // param1 is the Base64 order data and param2 the amount; both go to web2AliPay
                // along with func.
                case "alipay_pay":
                    JSONObject payjson = new JSONObject(params);
                    String orderId = payjson.getString("param1");
                    String money = payjson.getString("param2");
                    String productName = payjson.getString("param3");
                    web2AliPay(orderId, money, func);
                    break;
                case "showbotton":
                    JSONObject buttonObj = new JSONObject(params);
                    // With param1 equal to 1, a button is shown labelled param2 that runs page
                    // function param3. Any other value hides it. In both branches the same event
                    // object goes to the listener and then to EventBus.
                    if (buttonObj.getInt("param1") == 1) {
                        String buttonText = buttonObj.getString("param2");
                        String buttonFunc = buttonObj.getString("param3");
                        WebViewFuncEvent shownEvent = new WebViewFuncEvent(true, buttonText, buttonFunc, func);
                        callBack(new JSCallBackBean(shownEvent));
                        EventBus.getDefault().post(shownEvent);
                    } else {
                        WebViewFuncEvent hiddenEvent = new WebViewFuncEvent(false);
                        callBack(new JSCallBackBean(hiddenEvent));
                        EventBus.getDefault().post(hiddenEvent);
                    }
                    break;
                case "isautologin"://传入param1为 1,表示自动登录
                    int login = new JSONObject(params).getInt("param1");
                    EventBus.getDefault().post(new AutoLoginEvent(login == 1));
                    break;
                case "hastyyapp": //返回是否安装 0 代表 没有安装 1代表已经安装
                    // With no context, nothing is sent back, so the page gets no answer.
                    if (webView.getContext() != null) {
                        boolean tyapp = AppUtils.TYAPP(webView.getContext());
                        AppUtils.loadFunc(webView, func, (tyapp ? 1 : 0) + "");
                    }
                    break;
                case "webtoappordownload": //先判断是否安装,安装了就打开param1,没有安装就走下载地址
                    String appUrl = new JSONObject(params).getString("param1");
                    // When the app is not installed and no download URL is configured, nothing is
                    // opened.
                    if (AppUtils.TYAPP(webView.getContext())) {//直接打开param1
                        EventBus.getDefault().post(new OpenWebView(appUrl));
                    } else {
                        //判断是否是空
                        if (TYAppService.sNewInitSdkBean != null && !TextUtils.isEmpty(TYAppService.sNewInitSdkBean.tyyappdownloadurl)) {
                            EventBus.getDefault().post(new OpenWebView(TYAppService.sNewInitSdkBean.tyyappdownloadurl));
                        }
                    }
                    break;
                case "starttyyapp":
                    JSONObject appObj = new JSONObject(params);
                    int appType = appObj.getInt("param1");
                    String appData = appObj.getString("param2");
                    EventBus.getDefault().post(new OpenAppEvent(appType, appData));
                    break;
                case "versionupdate"://	传入param1, 前端版本号
                    String updateUrl = new JSONObject(params).getString("param1");
                    EventBus.getDefault().post(new VerEvent(updateUrl));
                    break;
                case "swichuser":
                    EventBus.getDefault().post(new SwitchUserEvent());
                    break;
                case "openappbyscheme":
                    JSONObject scheme = new JSONObject(params);
                    String schemeAction = scheme.getString("param1");
                    String schemeUri = scheme.getString("param2");
                    EventBus.getDefault().post(new SchemeOpenAppEvent(schemeAction, schemeUri));
                    break;
                // param1 is a query-style string holding token_id, param2 the amount in yuan, and
                // param3 the merchant trade number. Every validation failure below returns
                // silently, without calling func.
                case "spay_pay":
                    JSONObject payobj = new JSONObject(params);
                    String payKey = payobj.getString("param1");
                    String payMoney = payobj.getString("param2");
                    String strOutTradeNo = payobj.getString("param3");

                    // Example: "a=1&token_id=abc&b=2" splits into "a=1" and "abc&b=2". A key with
                    // no "&token_id=" gives one piece and returns here.
                    String[] tokenSplit = payKey.split("&token_id=");
                    if (tokenSplit.length < 2) {
                        return;
                    }
                    String tokenId = tokenSplit[1];
                    if (TextUtils.isEmpty(tokenId)) {
                        return;
                    }
                    // Continuing the example, "abc&b=2" yields "abc". A token that is only "&"
                    // splits into an empty array, which the length check catches.
                    String[] tokenIdSplit = tokenId.split("&");
                    if (tokenIdSplit.length < 1) {
                        return;
                    }
                    tokenId = tokenIdSplit[0];
                    if (TextUtils.isEmpty(tokenId)) {
                        return;
                    }
                    // The amount must parse as a double, or the payment is never started.
                    final double payMoneyDouble;
                    try {
                        payMoneyDouble = Double.parseDouble(payMoney);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        return;
                    }
                    // Builds a WeChat WAP request, starts the H5 payment, and then posts the
                    // amount and func so a listener can report the outcome to the page.
                    RequestMsg reqMsg = new RequestMsg();
                    reqMsg.setMoney(Double.valueOf(payMoney));//设置支付金额，单位元
                    reqMsg.setTokenId(tokenId);//设置令牌，必填
                    reqMsg.setOutTradeNo(strOutTradeNo);
                    reqMsg.setTradeType(MainApplication.PAY_WX_WAP);
                    PayPlugin.unifiedH5Pay(ctx, reqMsg);
                    EventBus.getDefault().post(new WFTPayEvent(payMoneyDouble, func));
                    break;
                case "closered":
                    // Sets the shared notice flag in TYAppService: it becomes true only when
                    // param1 is 1.
                    TYAppService.hasnewnotice = new JSONObject(params).getInt("param1") == 1;
                    break;
                case "toast":
                    String toastToxt = new JSONObject(params).getString("param1");
                    AppUtils.show(ctx, toastToxt);
                    break;
                case "giftdailog":
                    JSONObject gift = new JSONObject(params);
                    String giftTip = gift.getString("param1");
                    String giftLog = gift.getString("param2");
                    String giftOk = gift.getString("param3");
                    String giftCode = gift.getString("param4");
                    EventBus.getDefault().post(new GiftEvent(giftTip,giftLog,giftOk,giftCode));
                    break;
                // Passes the package name and one extra key/value pair through to the OpenNewApp
                // handler.
                case "opennewapp":
                    JSONObject opennewapp = new JSONObject(params);
                    String packageName = opennewapp.getString("param1");
                    String key = opennewapp.getString("param2");
                    String value = opennewapp.getString("param3");
                    EventBus.getDefault().post(new OpenNewApp(packageName, key,value));
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("JSONException", e.toString());
        }


    }

    /**
     * Forwards a notification to the optional listener and does nothing when none was given.
     */
    private void callBack(JSCallBackBean jsCallBackBean) {
        if (onJSCallBack != null) {
            onJSCallBack.onCallBack(jsCallBackBean);
        }
    }

    //弹窗按钮点击后,把按钮的tag回传给js方法
    private void alertSwitch(final WebView webView, final String func, String title, String txt1, String txt2) {
        // With a null WebView no dialog is shown and func is never called.
        if (webView != null) {
            Dialogs.showStatus(webView.getContext(), title, txt1, txt2,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The clicked view carries as its tag the value to return, and that
                            // value is passed to func as-is.
                            String tag = (String) v.getTag();
                            AppUtils.loadFunc(webView, func, tag);
                        }
                    });
        }
    }

    /**
     * Shows an input dialog and returns the entered text to the page function func, with hints as
     * an extra argument.
     */
    private void inputText(final WebView webView, final String func, int type, String content, String hint, String saveText, final String hints) {
        if (webView != null) {
            final Context context = webView.getContext();
            Dialogs.showInputLyaout(context, content, hint, type, saveText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tag = (String) v.getTag();
                    // Empty input only shows a toast ("cannot be empty") and calls nothing, so the
                    // user can try again.
                    if(TextUtils.isEmpty(tag)){
                        Toast.makeText(context, "不能为空", Toast.LENGTH_LONG).show();
                    }else {
                        AppUtils.loadFunc(webView, func, tag, hints);
                    }
                }
            });
        }
    }

    /**
     * data is the Base64-encoded Alipay order string and money the amount used for the success and
     * failure reports. Every outcome, except an empty decoded order, ends with one message sent to
     * func.
     */
    private void web2AliPay(String data, String money, final String func) {


        // The amount is parsed before any payment UI opens; a bad value immediately reports "支付失败"
        // (payment failed) to the page.
        final double veMoney;
        try {
            veMoney = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            AppUtils.loadFunc(webView, func, "支付失败");
            return;
        }


        // Receives the payment outcome from AppUtils.toAlipay. A message with what 1000 carries
        // the raw result string; any other what is reported as cancelled or interrupted.
        final Handler mHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1000: {
                        PayResult payResult = new PayResult((String) msg.obj);
                        // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                        payResult.getResult();

                        String resultInfo = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultInfo, "9000")) {
                            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                            AppUtils.onPayReqSuc(ctx, "支付成功", veMoney);
                            AppUtils.loadFunc(webView, func, "支付成功");
                        } else {
                            // Status 8000 means the result is still being confirmed. It is
                            // reported to the page as such but goes through the failure hook, not
                            // the success one.
                            if (TextUtils.equals(resultInfo, "8000")) {
                                AppUtils.loadFunc(webView, func, "支付结果确认中");
                                AppUtils.onPayReqFail(ctx, "支付结果确认中", veMoney);
                            } else {
                                // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                                AppUtils.loadFunc(webView, func, "支付失败");
                                AppUtils.onPayReqFail(ctx, "支付失败", veMoney);
                            }
                        }
                        break;
                    }
                    default:
                        AppUtils.loadFunc(webView, func, "支付取消或者支付过程供遇到的问题,中断了支付");
                        AppUtils.onPayReqFail(ctx, "支付取消或者支付过程供遇到的问题,中断了支付", veMoney);
                        break;
                }
            }
        };
        // The decoded order text has HTML-escaped ampersands restored, e.g. "a=1&amp;b=2" becomes
        // "a=1&b=2". If it decodes to an empty string, no payment starts and func is never called.
        byte[] decode = Base64.decode(data);
        String s = new String(decode);
        String jsoncdata = s.replace("&amp;", "&");
        if (!TextUtils.isEmpty(jsoncdata)) {
            // The success callback stays empty because the payment result arrives through
            // mHandler; only a setup failure is handled here.
            AppUtils.toAlipay(ctx, jsoncdata, mHandler, new NetCallBack() {
                @Override
                public <T> void onInitSuccess(T gameSDKBean) {

                }

                @Override
                public <T> void onInitFail(T errorMsg) {
                    // The error object is cast to ErrorMsg and its message goes to the page and
                    // the failure hook. A null error sends an empty string to the page and null to
                    // the hook.
                    if (errorMsg != null) {
                        String msg = ((ErrorMsg) errorMsg).msg;
                        AppUtils.loadFunc(webView, func, msg);
                        AppUtils.onPayReqFail(ctx, msg, veMoney);
                    } else {
                        AppUtils.loadFunc(webView, func, "");
                        AppUtils.onPayReqFail(ctx, null, veMoney);
                    }
                }
            });
        }

    }
}
