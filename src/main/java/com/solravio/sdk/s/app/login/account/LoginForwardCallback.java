/*
 * On success the caller is told before the dialog closes; on failure the dialog stays open, and
 * onCancel is ignored.
 */
package com.solravio.sdk.s.app.login.account;

import android.os.Bundle;

import com.solravio.sdk.framework.interfaces.SdkResultCallback;

/**
 * Callback forwarding wrapper for passing results up through the view hierarchy.
 */
class LoginForwardCallback implements SdkResultCallback {
    final LoginContainerView owner;

    LoginForwardCallback(LoginContainerView parent) {
        this.owner = parent;
    }

    @Override
    public void onSuccess(Bundle data) {
        owner.getLoginCallback().onSuccess(data);
        // Dismissal comes after notifying the caller, so the caller's onSuccess runs while the
        // dialog is still showing.
        owner.dismissDialog();
    }

    @Override
    public void onFail(String errorMsg) {
        owner.getLoginCallback().onFail(errorMsg);
    }

    @Override
    public void onCancel(String errorMsg) {}
}
