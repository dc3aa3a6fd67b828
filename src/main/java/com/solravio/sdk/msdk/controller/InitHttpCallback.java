/*
 * Handles the init HTTP request. A failure goes to the manager's init-error handling and is then
 * shown as a toast with the same message; the numeric code is dropped. A response body is handed
 * to the response parser with an InitVerifyCallback that carries the showSplash flag forward.
 */
package com.solravio.sdk.msdk.controller;

import com.solravio.sdk.framework.http.HttpCallBack;

/** InitHttpCallback — on failure reports the error, on success hands the response on */
class InitHttpCallback implements HttpCallBack {

    final MsdkManager outer;
    private final boolean showSplash;

    InitHttpCallback(MsdkManager manager, boolean showSplash) {
        this.outer = manager;
        this.showSplash = showSplash;
    }

    @Override
    public void onFail(int code, String msg) {
        MsdkManager.callHandleInitError(outer, msg);
        MsdkManager.callShowToast(outer, msg);
    }

    @Override
    public void onSuccess(String result) {
        outer.responseParser.parseCodeResponse(result, new InitVerifyCallback(this, showSplash));
    }
}
