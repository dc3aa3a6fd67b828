package com.solravio.sdk.msdk.controller;

import com.solravio.sdk.framework.http.HttpCallBack;

/**
 * 应用类型检查回调
 */
class AppActiveCheckCallback implements HttpCallBack {
    final GameHttpCallback outer;
    private final boolean isSwitch;

    AppActiveCheckCallback(GameHttpCallback outer, boolean isSwitch) {
        this.outer = outer;
        this.isSwitch = isSwitch;
    }

    @Override
    public void onFail(int code, String msg) {
        MsdkManager.callHandleInitError(outer.outer, msg);
    }

    @Override
    public void onSuccess(String msg) {
        outer.outer.gameHttp.parseInitResponse(msg, new DelayedLoginCallback(this, isSwitch));
    }
}
