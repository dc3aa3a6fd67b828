package com.solravio.sdk.msdk.controller;

import android.os.Bundle;

import com.solravio.sdk.framework.interfaces.SdkResultCallback;

class PayResultCallback2 implements SdkResultCallback {
    final PlatformBase outer;
    private final String orderNo;

    PayResultCallback2(PlatformBase outer, String orderNo) {
        this.outer = outer;
        this.orderNo = orderNo;
    }

    public void onCancel(String msg) {
        outer.gameCallback.onPayFail("pay_cancel");
    }

    public void onFail(String msg) {
        outer.gameCallback.onPayFail(msg);
    }

    public void onSuccess(Bundle data) {
        data.putString("moid", orderNo);
        outer.gameCallback.onPaySuccess(data);
    }
}
