package com.solravio.sdk.msdk.controller;

import com.solravio.sdk.framework.http.HttpCallBack;

/**
 * 延迟登录回调
 */
class DelayedLoginCallback implements HttpCallBack {
    final AppActiveCheckCallback outer;
    private final boolean isSwitch;

    DelayedLoginCallback(AppActiveCheckCallback outer, boolean isSwitch) {
        this.outer = outer;
        this.isSwitch = isSwitch;
    }

    @Override
    public void onFail(int code, String msg) {
        MsdkManager.callHandleInitError(outer.outer.outer, msg);
    }

    @Override
    public void onSuccess(String msg) {
        outer.outer.outer.handler.sendMessageDelayed(
                outer.outer.outer.handler.obtainMessage(0, Boolean.valueOf(isSwitch)), 200);
    }
}
