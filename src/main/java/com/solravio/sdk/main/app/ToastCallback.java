/*
 * Result callback that turns each outcome into a short toast. The toast uses the application
 * context of the activity reached through its PayRunnable owner's click listener. Cancel and
 * failure show the passed text with a prefix. Success shows a fixed message and ignores the
 * bundle.
 */
package com.solravio.sdk.main.app;

import android.os.Bundle;
import android.widget.Toast;

import com.solravio.sdk.framework.interfaces.SdkResultCallback;

/**
 * Shows a toast for each result.
 */
class ToastCallback implements SdkResultCallback {
    final PayRunnable owner;

    ToastCallback(PayRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(String data) {
        Toast.makeText(owner.clickListener.activity.getApplicationContext(), "cancel:" + data, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFail(String data) {
        Toast.makeText(owner.clickListener.activity.getApplicationContext(), "fail:" + data, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Bundle data) {
        Toast.makeText(owner.clickListener.activity.getApplicationContext(), "支付成功，请CP发货", Toast.LENGTH_SHORT).show();
    }
}
