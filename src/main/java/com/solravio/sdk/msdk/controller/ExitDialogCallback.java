/*
 * Relays the result of the exit dialog that PlatformBase.doExitGame opens on the new-SDK path:
 * failure calls onExitGameFail and success calls onExitGameSuccess on PlatformBase.gameCallback.
 */
package com.solravio.sdk.msdk.controller;

import com.solravio.sdk.framework.interfaces.ResultCallback;

/**
 * 退出对话框回调（新SDK路径）
 * <p>
 */
class ExitDialogCallback implements ResultCallback {
    final PlatformBase outer;

    ExitDialogCallback(PlatformBase outer) {
        this.outer = outer;
    }

    public void onFail(String error) {
        outer.gameCallback.onExitGameFail();
    }

    public void onSuccess() {
        outer.gameCallback.onExitGameSuccess();
    }
}
