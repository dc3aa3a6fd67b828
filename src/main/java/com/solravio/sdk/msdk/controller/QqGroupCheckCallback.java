/*
 * First HTTP step of the QQ group check. Failures go straight to the waiting callback, and a
 * response body is passed to apiClient.parseCodeResponse with a QqGroupVerifyCallback. The code
 * id, group key and url are carried along unchanged because the last step needs them to fill the
 * activation dialog.
 */
package com.solravio.sdk.msdk.controller;

import com.solravio.sdk.framework.http.HttpCallBack;
import com.solravio.sdk.m.interfaces.MResultCallback;

/** First HTTP step of the QQ group flow: hands the response on to the next step */
class QqGroupCheckCallback implements HttpCallBack {

    final PlatformBase outer;
    private final MResultCallback callback;
    private final String codeId;
    private final String qqGroupKey;
    private final String url;

    QqGroupCheckCallback(PlatformBase controller, MResultCallback callback,
                          String codeId, String qqGroupKey, String url) {
        this.outer = controller;
        this.callback = callback;
        this.codeId = codeId;
        this.qqGroupKey = qqGroupKey;
        this.url = url;
    }

    @Override
    public void onFail(int code, String msg) {
        callback.onFail(msg);
    }

    @Override
    public void onSuccess(String result) {
        outer.apiClient.parseCodeResponse(result, new QqGroupVerifyCallback(this, callback, codeId,
                qqGroupKey, url));
    }
}
