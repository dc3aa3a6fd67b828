/*
 * Reports logout success or failure to the game callback. The success Bundle is not passed on, and
 * a cancel produces no call at all, so the game hears nothing.
 */
package com.solravio.sdk.msdk.controller;

import android.os.Bundle;

import com.solravio.sdk.framework.interfaces.SdkResultCallback;

/** SdkResultCallback for logout */
class LogoutResultCallback implements SdkResultCallback {

    final PlatformBase outer;

    LogoutResultCallback(PlatformBase controller) {
        this.outer = controller;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        outer.gameCallback.onLogoutSuccess();
    }

    @Override
    public void onFail(String msg) {
        outer.gameCallback.onLogoutFail(msg);
    }

    @Override
    public void onCancel(String msg) {
    }
}
