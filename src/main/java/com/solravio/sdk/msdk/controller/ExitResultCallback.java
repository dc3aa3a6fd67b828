/*
 * ExitRunnable uses this when no platform is set. It passes the exit dialog's result to the game
 * callback of the MsdkManager, which it reaches through outer.outer.
 */
package com.solravio.sdk.msdk.controller;

import com.solravio.sdk.framework.interfaces.ResultCallback;

/**
 * 退出结果回调
 * <p>
 */
class ExitResultCallback implements ResultCallback {
    final ExitRunnable outer;

    ExitResultCallback(ExitRunnable outer) {
        this.outer = outer;
    }

    public void onFail(String error) {
        outer.outer.gameCallback.onExitGameFail();
    }

    public void onSuccess() {
        outer.outer.gameCallback.onExitGameSuccess();
    }
}
