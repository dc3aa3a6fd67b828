/*
 * First stage of the payment chain, receiving the create-order reply. ResponseParser.checkResponse
 * checks the raw data. If the data is accepted, PayOrderCallback handles it, carrying the context
 * and the game's pay info forward. A network failure reports only its message to the game
 * callback.
 */
package com.solravio.sdk.core;

import android.content.Context;

import com.solravio.sdk.framework.http.HttpCallBack;
import com.solravio.sdk.framework.interfaces.SdkResultCallback;
import com.solravio.sdk.framework.pay.PayInfo;

class PayHttpCallback implements HttpCallBack {
    final SdkManager manager;
    private final SdkResultCallback callback;
    private final Context context;
    private final PayInfo payOrder;

    PayHttpCallback(SdkManager manager, SdkResultCallback callback, Context context, PayInfo payOrder) {
        this.manager = manager;
        this.callback = callback;
        this.context = context;
        this.payOrder = payOrder;
    }

    @Override
    public void onFail(int statusCode, String msg) {
        this.callback.onFail(msg);
    }

    @Override
    public void onSuccess(String resultData) {
        this.manager.serverApi.checkResponse(resultData, new PayOrderCallback(this, this.context, this.callback, this.payOrder));
    }
}
