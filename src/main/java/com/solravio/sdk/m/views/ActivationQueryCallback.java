/*
 * Second step of the activation chain, reaching the dialog through the first callback. A
 * successful result goes to initApi.parseUserActiveState with ActivationCodeCallback; a failure
 * shows with an activation-failed prefix.
 */
package com.solravio.sdk.m.views;

import com.solravio.sdk.framework.http.HttpCallBack;

class ActivationQueryCallback implements HttpCallBack {
    final ActivationInitCallback initCallback;

    ActivationQueryCallback(ActivationInitCallback initCallback) {
        this.initCallback = initCallback;
    }

    @Override
    public void onFail(int code, String msg) {
        initCallback.dialog.showError(true, "激活失败:" + msg);
    }

    @Override
    public void onSuccess(String url) {
        initCallback.dialog.initApi.parseUserActiveState(url, new ActivationCodeCallback(this));
    }
}
