/*
 * Adapts the parser's init result to the game's init callback. Success drops the result data and
 * reports a plain success. Failure drops the status code and passes on only the message.
 */
package com.solravio.sdk.core;

import com.solravio.sdk.framework.http.HttpCallBack;
import com.solravio.sdk.framework.interfaces.ResultCallback;

class InitCallback implements HttpCallBack {
    final SdkManager manager;
    private final ResultCallback callback;

    InitCallback(SdkManager manager, ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onFail(int statusCode, String msg) {
        this.callback.onFail(msg);
    }

    @Override
    public void onSuccess(String resultData) {
        this.callback.onSuccess();
    }
}
