/*
 * Wraps the callback passed to SdkManager.userSwitch, which hides the floating button first.
 * Cancel and failure notify the caller, then post a show request. Success sets the shared loggedIn
 * flag, shows visitor tips to visitor accounts or the button to others, and notifies the caller.
 * It then records a register or login event from the uid and is_reg values in the result bundle.
 */
package com.solravio.sdk.main.app;

import android.content.Context;
import android.os.Bundle;

import com.solravio.sdk.framework.interfaces.SdkResultCallback;
import com.solravio.sdk.core.settings.SdkSettings;

/**
 * Called when a user switch completes; shows the visitor tips or the
 * floating button before notifying the original callback.
 */
class SwitchResultCallback implements SdkResultCallback {
    final SdkManager owner;
    private final Context context;
    private final SdkResultCallback originalCallback;

    SwitchResultCallback(SdkManager owner, Context context, SdkResultCallback callBack) {
        this.owner = owner;
        this.context = context;
        originalCallback = callBack;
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
        SdkManager.loggedIn = true;
        if (SdkSettings.isVisitor(context)) {
            // Visitors get only the tips here, so the button stays hidden for them.
            owner.coreSdk.showVisitorTips(context);
        } else {
            owner.showFloat(context);
        }
        originalCallback.onSuccess(data);
        owner.trackAccount(data);
    }
}
