/*
 * Handles the amount picker. A chosen amount is written into the caller's params map and the
 * payment is restarted through userPay with that map. Closing the picker reports a pay failure
 * with the pay-cancel constant.
 */
package com.solravio.sdk.msdk.controller;

import android.content.Context;

import com.solravio.sdk.m.model.constant.MsdkConstant;
import com.solravio.sdk.m.views.MoneySelectDialog;

import java.util.HashMap;

/** MoneySelectCallback — user selects amount */
class MoneySelectCallback implements MoneySelectDialog.MoneyCallback {

    final PlatformBase outer;
    private final HashMap params;
    private final Context context;

    MoneySelectCallback(PlatformBase controller, HashMap params, Context context) {
        this.outer = controller;
        this.params = params;
        this.context = context;
    }

    @Override
    public void onConfirm(String money) {
        params.remove("money");
        // The map is changed in place, so the caller's own map also holds the new amount
        // afterwards.
        params.put("money", money);
        outer.userPay(context, params);
    }

    @Override
    public void onCancel() {
        outer.gameCallback.onPayFail(MsdkConstant.CALLBACK_PAY_CANCEL);
    }
}
