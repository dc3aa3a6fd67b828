/*
 * Finishes an init data request: a failure goes to MsdkManager.callHandleInitError with its
 * message, and a success schedules a handler message on the MsdkManager reached three outer links
 * up.
 */
package com.solravio.sdk.msdk.controller;

import com.solravio.sdk.framework.http.HttpCallBack;

/**
 * 初始化数据回调（延迟通知配置就绪）
 */
class InitDataCallback implements HttpCallBack {
    final InitVerifyCallback outer;
    private final boolean showSplash;

    InitDataCallback(InitVerifyCallback outer, boolean showSplash) {
        this.outer = outer;
        this.showSplash = showSplash;
    }

    @Override
    public void onFail(int code, String msg) {
        MsdkManager.callHandleInitError(outer.outer.outer, msg);
    }

    @Override
    public void onSuccess(String msg) {
        // The message has what 0 and the showSplash flag boxed as obj, and it is delivered 200 ms
        // later on the handler's thread.
        outer.outer.outer.handler.sendMessageDelayed(
                outer.outer.outer.handler.obtainMessage(0, Boolean.valueOf(showSplash)), 200);
    }
}
