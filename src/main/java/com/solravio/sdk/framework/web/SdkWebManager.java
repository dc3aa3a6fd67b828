/*
 * Provides static entry points that open web content as a payment dialog, an SdkWebActivity or an
 * SdkWebDialog. The "Sdk" variants add SDK parameters to the URL through ParamUtils, then call the
 * plain variants. An empty URL reports "地址为空" through onFail in the dialog variants. The activity
 * variants simply open nothing.
 */
package com.solravio.sdk.framework.web;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.solravio.sdk.framework.interfaces.ResultCallback;
import com.solravio.sdk.framework.interfaces.SdkResultCallback;
import com.solravio.sdk.framework.pay.PayInfo;
import com.solravio.sdk.framework.pay.PayWebDialog;
import com.solravio.sdk.framework.utils.ParamUtils;

/**
 * 网页显示
 */
public class SdkWebManager {

    /**
     * 添加sdk参数到url中
     */
    public static String addSdkParams(Context context, String pathUrl) {
        // Delegates directly to ParamUtils.appendSdkParams.
        return ParamUtils.appendSdkParams(context, pathUrl);
    }

    /**
     * 跳转支付网页
     */
    public static void showSdkPayDialog(Context context, String orderNo, PayInfo payInfo,
                                        SdkResultCallback listener) {
        // payInfo must be non-null because it supplies both the URL data and the order number
        // passed to PayWebDialog.
        String url = ParamUtils.buildPayUrl(context, orderNo, payInfo, true);
        PayWebDialog myWebDialog = new PayWebDialog(context, url,listener,payInfo.getOrderNoM());
        myWebDialog.show();
    }

    /**
     * 添加sdk参数后通过activity显示自定义web页面
     *
     * @param pathUrl URL
     */
    public static void showSdkWebActivity(Context context, String pathUrl) {
        // An empty path opens nothing and gives no callback.
        if (!TextUtils.isEmpty(pathUrl)) {
            pathUrl = ParamUtils.appendSdkParams(context, pathUrl);
            showWebActivity(context, pathUrl);
        }
    }

    /**
     * 显示自定义web页面
     *
     * @param context 上下文环境
     * @param cancelable 是否可被取消
     * @param pathUrl URL
     */
    public static void showSdkWebDialog(Context context, String pathUrl, boolean cancelable,
                                        boolean transparentBackground, ResultCallback listener) {
        // The empty check runs before the parameters are appended. showWebDialog checks the
        // appended URL again.
        if (TextUtils.isEmpty(pathUrl)) {
            if (listener != null) {
                listener.onFail("地址为空");
            }
            return;
        }
        String url = ParamUtils.appendSdkParams(context, pathUrl);
        showWebDialog(context, url, cancelable, transparentBackground, listener);
    }

    /**
     * 通过activity显示自定义web页面
     *
     * @param pathUrl URL
     */
    public static void showWebActivity(Context context, String pathUrl) {
        if (!TextUtils.isEmpty(pathUrl)) {
            Intent intent = new Intent(context, SdkWebActivity.class);
            // Needed because context may not be an Activity, and starting an activity from any
            // other context requires FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The key must match the "url" extra that SdkWebActivity reads.
            intent.putExtra("url", pathUrl);
            context.startActivity(intent);
        }
    }

    /**
     * 显示自定义web页面
     *
     * @param pathUrl URL
     */
    public static void showWebDialog(Context context, String pathUrl, boolean cancelable,
                                     boolean transparentBackground, ResultCallback listener) {
        if (TextUtils.isEmpty(pathUrl)) {
            if (listener != null) {
                listener.onFail("地址为空");
            }
            return;
        }
        SdkWebDialog myWebDialog = new SdkWebDialog(context);
        myWebDialog.setTransparentBackground(transparentBackground);
        // One flag controls the back key, system cancel and outside touches together.
        myWebDialog.setCancelableByBack(cancelable);
        myWebDialog.setUrl(pathUrl);
        myWebDialog.setCancelable(cancelable);
        myWebDialog.setCanceledOnTouchOutside(cancelable);
        // The caller's listener, which may be null, is wrapped in ResultDismissListener and
        // attached as the dismiss listener.
        myWebDialog.setOnDismissListener(new ResultDismissListener(listener));
        myWebDialog.setJsBridge(null);
        myWebDialog.show();
    }
}
