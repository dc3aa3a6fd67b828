/*
 * Maps an SDK pay result for one order onto the game callback: a cancel becomes onPayFail with
 * CALLBACK_PAY_CANCEL, a failure passes its message through, and a success returns the SDK's
 * bundle to the game.
 */
package com.solravio.sdk.msdk.controller;

import android.os.Bundle;

import com.solravio.sdk.framework.interfaces.SdkResultCallback;
import com.solravio.sdk.m.model.constant.MsdkConstant;

class SdkPayResultCallback implements SdkResultCallback {
    final PlatformBase outer;
    private final String orderNo;

    SdkPayResultCallback(PlatformBase outer, String orderNo) {
        this.outer = outer;
        this.orderNo = orderNo;
    }

    public void onCancel(String msg) {
        outer.gameCallback.onPayFail(MsdkConstant.CALLBACK_PAY_CANCEL);
    }

    public void onFail(String msg) {
        outer.gameCallback.onPayFail(msg);
    }

    public void onSuccess(Bundle data) {
        // orderNo is the order_no value from the userPayS params, added to the SDK's bundle under
        // the key moid.
        data.putString("moid", orderNo);
        outer.gameCallback.onPaySuccess(data);
    }
}
