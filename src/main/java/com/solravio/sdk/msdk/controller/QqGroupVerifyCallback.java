/*
 * Second step of the QQ group check. Once the code check passes, the response goes to
 * apiClient.parseGameActiveState, and QqGroupDialogCallback turns that result into a dialog or an
 * immediate success. The code id, group key, url and waiting callback are passed along unchanged,
 * and failures go to the callback directly.
 */
package com.solravio.sdk.msdk.controller;

import com.solravio.sdk.framework.http.HttpCallBack;
import com.solravio.sdk.m.interfaces.MResultCallback;

/** Second step of the QQ group flow: reads the status for the dialog check */
class QqGroupVerifyCallback implements HttpCallBack {

    final QqGroupCheckCallback outer;
    private final MResultCallback callback;
    private final String codeId;
    private final String qqGroupKey;
    private final String url;

    QqGroupVerifyCallback(QqGroupCheckCallback check, MResultCallback callback,
                           String codeId, String qqGroupKey, String url) {
        this.outer = check;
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
        outer.outer.apiClient.parseGameActiveState(result, new QqGroupDialogCallback(this, codeId, qqGroupKey, url,
                callback));
    }
}
