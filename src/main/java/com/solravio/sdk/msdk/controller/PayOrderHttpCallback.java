/*
 * First step of the payment chain. An HTTP failure becomes onPayFail with its message. A response
 * body goes to apiClient.parseCodeResponse with a PayOrderVerifyCallback, which carries the same
 * params map and context to the later steps.
 */
package com.solravio.sdk.msdk.controller;

import android.content.Context;

import com.solravio.sdk.framework.http.HttpCallBack;

import java.util.HashMap;

/** PayOrderHttpCallback — first HTTP step of a payment */
class PayOrderHttpCallback implements HttpCallBack {

    final PlatformBase outer;
    private final HashMap<String, String> params;
    private final Context context;

    PayOrderHttpCallback(PlatformBase controller, HashMap<String, String> params, Context context) {
        this.outer = controller;
        this.params = params;
        this.context = context;
    }

    @Override
    public void onFail(int code, String msg) {
        outer.gameCallback.onPayFail(msg);
    }

    @Override
    public void onSuccess(String result) {
        outer.apiClient.parseCodeResponse(result, new PayOrderVerifyCallback(this, params, context));
    }
}
