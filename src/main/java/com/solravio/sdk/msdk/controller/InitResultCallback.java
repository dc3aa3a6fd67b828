/*
 * Maps the platform's init result straight onto the game callback's onInitSuccess or onInitFail,
 * keeping the failure message.
 */
package com.solravio.sdk.msdk.controller;

import com.solravio.sdk.framework.interfaces.ResultCallback;

/** ResultCallback for init */
class InitResultCallback implements ResultCallback {

    final PlatformBase outer;

    InitResultCallback(PlatformBase controller) {
        this.outer = controller;
    }

    @Override
    public void onSuccess() {
        outer.gameCallback.onInitSuccess();
    }

    @Override
    public void onFail(String msg) {
        outer.gameCallback.onInitFail(msg);
    }
}
