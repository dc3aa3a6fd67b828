/*
 * Final step of login: reaches the game callback through LoginVerifyCallback's controller and
 * reports the Bundle from login handling as success, or its message as failure.
 */
package com.solravio.sdk.msdk.controller;

import android.os.Bundle;

import com.solravio.sdk.m.interfaces.MsdkCallback;

/** MsdkCallback for login result */
class LoginSdkCallback implements MsdkCallback {

    final LoginVerifyCallback outer;

    LoginSdkCallback(LoginVerifyCallback resultCb) {
        this.outer = resultCb;
    }

    @Override
    public void onSuccess(Bundle data) {
        outer.outer.gameCallback.onLoginSuccess(data);
    }

    @Override
    public void onFail(String msg) {
        outer.outer.gameCallback.onLoginFail(msg);
    }
}
