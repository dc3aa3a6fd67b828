package com.solravio.sdk.msdk.controller;

import com.solravio.sdk.framework.http.HttpCallBack;

/**
 * 初始化结果检查回调
 */
class InitVerifyCallback implements HttpCallBack {
    final InitHttpCallback outer;
    private final boolean showSplash;

    InitVerifyCallback(InitHttpCallback outer, boolean showSplash) {
        this.outer = outer;
        this.showSplash = showSplash;
    }

    @Override
    public void onFail(int code, String msg) {
        MsdkManager.callHandleInitError(outer.outer, msg);
    }

    @Override
    public void onSuccess(String msg) {
        outer.outer.responseParser.parseInitResponse(msg, new InitDataCallback(this, showSplash));
    }
}
