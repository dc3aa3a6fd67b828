/*
 * Wraps the caller's payment callback, which is created in SdkManager.userPay after that method
 * hides the floating button. Each outcome first notifies the caller and then posts a request to
 * show the button again. Success also reports the order id from the bundle's "no" key and the
 * PayInfo amount to payment tracking.
 */
package com.solravio.sdk.main.app;

import android.content.Context;
import android.os.Bundle;

import com.solravio.sdk.framework.interfaces.SdkResultCallback;
import com.solravio.sdk.framework.pay.PayInfo;

/**
 * Called when a payment ends; shows the floating button again and reports
 * successful payments before or after notifying the original callback.
 */
class PayResultCallback implements SdkResultCallback {
    final SdkManager owner;
    private final SdkResultCallback originalCallback;
    private final Context context;

    private final PayInfo payInfo;

    PayResultCallback(SdkManager owner, SdkResultCallback callBack, Context context, final PayInfo payInfo) {
        this.owner = owner;
        this.originalCallback = callBack;
        this.context = context;
        this.payInfo = payInfo;
    }

    @Override
    public void onCancel(String data) {
        originalCallback.onCancel(data);
        owner.showFloat(context);
    }

    @Override
    public void onFail(String data) {
        originalCallback.onFail(data);
        owner.showFloat(context);
    }

    @Override
    public void onSuccess(Bundle data) {
        originalCallback.onSuccess(data);
        owner.showFloat(context);
        // An amount that does not parse as a float is caught inside trackPayment, and by then the
        // caller has already been notified.
        owner.trackPayment(data.getString("no"), payInfo.getMoney());
    }
}
