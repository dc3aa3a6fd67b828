/*
 * Second stage of the payment chain. An accepted order response is parsed by parsePayResult, and
 * PayResultCallback then opens the payment page. A failure reports its message to the game
 * callback.
 */
package com.solravio.sdk.core;

import android.content.Context;

import com.solravio.sdk.framework.http.HttpCallBack;
import com.solravio.sdk.framework.interfaces.SdkResultCallback;
import com.solravio.sdk.framework.pay.PayInfo;
import com.solravio.sdk.framework.utils.ToastUtil;

class PayOrderCallback implements HttpCallBack {
    final PayHttpCallback payHttp;
    private final Context context;
    private final SdkResultCallback callback;
    private final PayInfo payOrder;

    PayOrderCallback(PayHttpCallback payHttp, Context context, SdkResultCallback callback, PayInfo payOrder) {
        this.payHttp = payHttp;
        this.context = context;
        this.callback = callback;
        this.payOrder = payOrder;
    }

    public void onFail(int statusCode, String msg) {
        // Status 5014 also shows its message as a toast before failing; every other code fails
        // with the message only.
        if (5014 == statusCode) {
            ToastUtil.showToast(this.context, msg);
            this.callback.onFail(msg);
        } else {
            this.callback.onFail(msg);
        }
    }

    public void onSuccess(String resultData) {
        this.payHttp.manager.serverApi.parsePayResult(resultData, new PayResultCallback(this, this.payOrder, this.context, this.callback));
    }
}
