/*
 * Receives the raw login result and, on success, routes it through the controller's
 * handleLoginResult with a LoginSdkCallback. The game therefore learns of the login only after
 * that handling calls back.
 */
package com.solravio.sdk.msdk.controller;

import android.os.Bundle;

import com.solravio.sdk.framework.interfaces.SdkResultCallback;
import com.solravio.sdk.m.model.constant.MsdkConstant;

/** SdkResultCallback for login */
class LoginVerifyCallback implements SdkResultCallback {

    final PlatformBase outer;

    LoginVerifyCallback(PlatformBase controller) {
        this.outer = controller;
    }

    @Override
    public void onSuccess(Bundle loginData) {
        outer.handleLoginResult(loginData, new LoginSdkCallback(this));
    }

    @Override
    public void onFail(String msg) {
        outer.gameCallback.onLoginFail(msg);
    }

    @Override
    public void onCancel(String msg) {
        // The cancel message is dropped; the game sees a login failure carrying the fixed
        // login-cancel constant.
        outer.gameCallback.onLoginFail(MsdkConstant.CALLBACK_LOGIN_CANCEL);
    }
}
