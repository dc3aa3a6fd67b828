/*
 * Reports the web pay dialog's outcome to the game callback, four hops up through the pay chain to
 * the controller. Success passes the Bundle and failure the message; cancel replaces its message
 * with the pay-cancel constant.
 */
package com.solravio.sdk.msdk.controller;

import android.os.Bundle;

import com.solravio.sdk.framework.interfaces.SdkResultCallback;
import com.solravio.sdk.m.model.constant.MsdkConstant;

/** SdkResultCallback for the pay dialog result */
class PayResultCallback implements SdkResultCallback {

    final PayChannelCallback outer;

    PayResultCallback(PayChannelCallback payCb) {
        this.outer = payCb;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        outer.outer.outer.outer.gameCallback.onPaySuccess(bundle);
    }

    @Override
    public void onFail(String msg) {
        outer.outer.outer.outer.gameCallback.onPayFail(msg);
    }

    @Override
    public void onCancel(String msg) {
        outer.outer.outer.outer.gameCallback.onPayFail(MsdkConstant.CALLBACK_PAY_CANCEL);
    }
}
