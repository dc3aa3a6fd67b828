/*
 * Final step of an account switch after login handling: reaches the game callback through
 * UserSwitchVerifyCallback's controller and reports the Bundle as switch success, or the message
 * as switch failure.
 */
package com.solravio.sdk.msdk.controller;

import android.os.Bundle;

import com.solravio.sdk.m.interfaces.MsdkCallback;

/** MsdkCallback for switch result */
class UserSwitchSdkCallback implements MsdkCallback {

    final UserSwitchVerifyCallback outer;

    UserSwitchSdkCallback(UserSwitchVerifyCallback svc) {
        this.outer = svc;
    }

    @Override
    public void onSuccess(Bundle data) {
        outer.outer.gameCallback.onUserSwitchSuccess(data);
    }

    @Override
    public void onFail(String msg) {
        outer.outer.gameCallback.onUserSwitchFail(msg);
    }
}
