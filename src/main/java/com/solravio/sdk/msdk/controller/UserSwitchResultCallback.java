/*
 * Reports an account switch straight to the game callback, with no login handling in between.
 * Success passes the Bundle on and failure its message; cancel becomes a switch failure with the
 * fixed switch-cancel constant, its own message dropped.
 */
package com.solravio.sdk.msdk.controller;

import android.os.Bundle;

import com.solravio.sdk.framework.interfaces.SdkResultCallback;
import com.solravio.sdk.m.model.constant.MsdkConstant;

/** SdkResultCallback for account switch */
class UserSwitchResultCallback implements SdkResultCallback {

    final PlatformBase outer;

    UserSwitchResultCallback(PlatformBase controller) {
        this.outer = controller;
    }

    @Override
    public void onSuccess(Bundle loginData) {
        outer.gameCallback.onUserSwitchSuccess(loginData);
    }

    @Override
    public void onFail(String msg) {
        outer.gameCallback.onUserSwitchFail(msg);
    }

    @Override
    public void onCancel(String msg) {
        outer.gameCallback.onUserSwitchFail(MsdkConstant.CALLBACK_SWITCH_CANCEL);
    }
}
