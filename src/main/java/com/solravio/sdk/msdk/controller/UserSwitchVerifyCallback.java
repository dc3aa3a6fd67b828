package com.solravio.sdk.msdk.controller;

import android.os.Bundle;

import com.solravio.sdk.framework.interfaces.SdkResultCallback;
import com.solravio.sdk.m.model.constant.MsdkConstant;

/** UserSwitchVerifyCallback — account switch result, handled like a login before reporting */
class UserSwitchVerifyCallback implements SdkResultCallback {

    final PlatformBase outer;

    UserSwitchVerifyCallback(PlatformBase controller) {
        this.outer = controller;
    }

    /**
     * The game hears of the switch only after handleLoginResult finishes, through
     * UserSwitchSdkCallback.
     */
    @Override
    public void onSuccess(Bundle loginData) {
        // Same login result handling as normal login
        outer.handleLoginResult(loginData, new UserSwitchSdkCallback(this));
    }

    @Override
    public void onFail(String msg) {
        outer.gameCallback.onUserSwitchFail(msg);
    }

    @Override
    public void onCancel(String msg) {
        // A cancel is reported as a switch failure carrying the cancel constant.
        outer.gameCallback.onUserSwitchFail(MsdkConstant.CALLBACK_SWITCH_CANCEL);
    }
}
