/*
 * Handles the result of a pay confirmation for MsdkManager. Success goes on to doPay with the
 * captured context and pay map. Failure reports CALLBACK_PAY_CANCEL to the game whatever the
 * message, so the game sees a cancel.
 */
package com.solravio.sdk.msdk.controller;

import android.content.Context;
import android.os.Bundle;

import com.solravio.sdk.m.interfaces.MsdkCallback;
import com.solravio.sdk.m.model.constant.MsdkConstant;

import java.util.HashMap;

/**
 * 支付确认回调
 * <p>
 */
class PayConfirmCallback implements MsdkCallback {
    final MsdkManager outer;
    private final Context context;
    private final HashMap map;

    PayConfirmCallback(MsdkManager outer, Context context, HashMap map) {
        this.outer = outer;
        this.context = context;
        this.map = map;
    }

    public void onFail(String msg) {
        outer.gameCallback.onPayFail(MsdkConstant.CALLBACK_PAY_CANCEL);
    }

    public void onSuccess(Bundle bundle) {
        outer.doPay(context, map);
    }
}
