/*
 * Second step of the payment chain. After the code check passes, the response is parsed by
 * apiClient.parsePayResult, and PayChannelCallback then decides how to pay. A failed check reports
 * onPayFail through PayOrderHttpCallback's controller.
 */
package com.solravio.sdk.msdk.controller;

import android.content.Context;

import com.solravio.sdk.framework.http.HttpCallBack;

import java.util.HashMap;

/** PayOrderVerifyCallback — parses the order response into a bundle */
class PayOrderVerifyCallback implements HttpCallBack {

    final PayOrderHttpCallback outer;
    private final HashMap<String, String> params;
    private final Context context;

    PayOrderVerifyCallback(PayOrderHttpCallback orderCb, HashMap<String, String> params, Context context) {
        this.outer = orderCb;
        this.params = params;
        this.context = context;
    }

    @Override
    public void onFail(int code, String msg) {
        outer.outer.gameCallback.onPayFail(msg);
    }

    @Override
    public void onSuccess(String result) {
        outer.outer.apiClient.parsePayResult(result, new PayChannelCallback(this, params, context));
    }
}
